/*
 * Two overloads named onFetchData fetch learning data for a major. They differ in service and in
 * how results leave: one turns the typed MajorLearnDetail back into a JSON string for an
 * ILoadData, the other passes MajorLearnDetailV2 to an IResponseCallBack. Both subscribe on the io
 * scheduler, observe on the main thread and read the user id from LoginManager at call time. The
 * shared response status is set only on failure: 0 for a non-1 status, -1 for a request error.
 */
package cn.solneza.com.major.paid;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetail;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetailV2;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Learning data of a bought major: the v3 user-centre form (JSON to an ILoadData) and the
 * major/learn form (typed callback).
 */
public class PaidMajorViewModel extends RootViewModel {

    /**
     * v3/ucenter/major_learn. Only status 1 reaches loadData, re-serialised to JSON; any other
     * status toasts the server message and posts 0.
     */
    public void onFetchData(String majorId, final ILoadData loadData) {
        // Java picks this overload when the second argument is an ILoadData.
        RetrofitManager.getInstance().createService(CloudApi.learMajor.class)
                .learMajor(majorId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MajorLearnDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MajorLearnDetail bean) {
                        if (1 == bean.getStatus()) {
                            // The parsed bean is serialised back to JSON because onInitData takes
                            // a string; the field names follow Gson's mapping of MajorLearnDetail.
                            loadData.onInitData(GsonUtils.getInstance().toJson(bean));
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            // loadData is not told about this failure; the caller sees only the
                            // toast and the status.
                            setResponseStatus(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Nothing reaches loadData on a request error; only the status becomes -1.
                        setResponseStatus(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * major/learn. Status 1 reaches onSuccsess; any other status toasts the message, posts 0 and
     * calls onFailed, and a request error posts -1 and calls onFailed.
     */
    public void onFetchData(String majorId, final IResponseCallBack<MajorLearnDetailV2> responseCallBack) {
        // Same major id and user id as the overload above, but from the learMajorV2 service, whose
        // result is delivered as the parsed object.
        RetrofitManager.getInstance().createService(CloudApi.learMajorV2.class)
                .learMajor(majorId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MajorLearnDetailV2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MajorLearnDetailV2 bean) {
                        if (1 == bean.getStatus()) {
                            responseCallBack.onSuccsess(bean);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            // 0 marks a server-side rejection, unlike the -1 set for a request
                            // error.
                            setResponseStatus(0);
                            responseCallBack.onFailed(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setResponseStatus(-1);
                        // e.getMessage() may be null, so onFailed can receive null on this path.
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
