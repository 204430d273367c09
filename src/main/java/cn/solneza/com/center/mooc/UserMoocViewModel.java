/*
 * Fetches pages of the signed-in user's course list through Retrofit and RxJava, ten entries per
 * page, and hands each successful reply to the caller's IResponseCallBack. getMoocList and
 * getMoocListV4 call two different service interfaces with the same arguments. Both run the
 * request on the IO scheduler and deliver on the main thread, and both report request errors as
 * status -1 through setResponseStatus. Only getMoocListV4 also posts 0 when the server status is
 * not 1. The fragments watch that status through getResponseStatus.
 */
package cn.solneza.com.center.mooc;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.bean.user.mooc.UserMoocBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class UserMoocViewModel extends RootViewModel {
    /**
     * Exposed by getUserMoocBeanLiveData; the fetch methods here return their results through
     * callbacks rather than through this field.
     */
    private MutableLiveData<UserMoocBean> userMoocBeanLiveData=new MutableLiveData<>();

    public void getMoocList(String type,int page, IResponseCallBack<UserMoocBean> responseCallBack){

        // The user id is read from LoginManager at call time, so each request is made for whoever
        // is logged in then.
        RetrofitManager.getInstance().createService(CloudApi.getUserMoocList.class).getUserMoocList(
                LoginManager.getInstance().getUserId(),
                type,
                page,
               10
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserMoocBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserMoocBean userMoocBean) {

                        // A status of 1 is the only success and sends the reply to the callback.
                        // Any other status shows the server's message as a short toast, and the
                        // caller gets neither onSuccsess nor onFailed.
                        if(1==userMoocBean.getStatus()){
                            responseCallBack.onSuccsess(userMoocBean);
                        }else{
                            ToastUtils.showShort(userMoocBean.getMessage());

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // -1 marks a request or parsing error, as in getMoocListV4.
                        setResponseStatus(-1);

                    }

                    @Override
                    public void onComplete() {

                    }
                });



    }

    public void getMoocListV4(String type,int page, IResponseCallBack<UserMoocBean> responseCallBack){

        // Same request shape as getMoocList, but against the V4 service interface.
        RetrofitManager.getInstance().createService(CloudApi.getUserMoocListV4.class).getUserMoocList(
                LoginManager.getInstance().getUserId(),
                type,
                page,
               10
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserMoocBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserMoocBean userMoocBean) {

                        if(1==userMoocBean.getStatus()){
                            responseCallBack.onSuccsess(userMoocBean);
                        }else{
                            ToastUtils.showShort(userMoocBean.getMessage());
                            // Posts 0 so observers of getResponseStatus can react to a refusal
                            // from the server, apart from the -1 used for request errors.
                            setResponseStatus(0);

                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        e.printStackTrace();
                        // The callback is not invoked here, so only the status LiveData carries
                        // the failure to the fragments.
                        setResponseStatus(-1);

                    }

                    @Override
                    public void onComplete() {


                    }
                });



    }

    public MutableLiveData<UserMoocBean> getUserMoocBeanLiveData() {
        return userMoocBeanLiveData;
    }
}
