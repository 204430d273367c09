/*
 * Loads reply data for the logged-in user and a caller-chosen type. The request runs on the io
 * scheduler and the result arrives on the main thread. A status of 1 hands the whole bean to the
 * callback's onSuccsess. Any other status only shows the server message as a toast, so the
 * callback gets neither onSuccsess nor onFailed.
 */
package cn.solneza.com.center.ques;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.pojo.user.UserQuesReplyBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class UserQuesViewModel extends RootViewModel {
    public UserQuesViewModel() {
    }




    /**
     * The user id is read from LoginManager at call time, and type is passed to the endpoint
     * unchanged.
     */
    public void getConfigList(String type, IResponseCallBack<UserQuesReplyBean> responseCallBack) {
        RetrofitManager.getInstance().createService(CloudApi.getUserQuesReply.class)
                .getUserQuesReply(LoginManager.getInstance().getUserId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserQuesReplyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserQuesReplyBean bean) {
                        // Only status 1 counts as success; the message field is shown for every
                        // other status.
                        if (1 == bean.getStatus()) {
                            responseCallBack.onSuccsess(bean);

                        } else {
                            ToastUtils.showShort(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse errors are printed and passed on through onFailed.
                        e.printStackTrace();
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
