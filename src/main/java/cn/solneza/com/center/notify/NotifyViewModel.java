/*
 * Four user-scoped requests, each built as an RxJava Observable from a Retrofit service and handed
 * to the one request helper. The helper runs the call on the io scheduler, delivers on the main
 * thread and routes by status. The user id is read from LoginManager when each method is called.
 * Callers get either the typed bean through onSuccsess or a message through onFailed, and the view
 * model's response status changes only on failure.
 */
package cn.solneza.com.center.notify;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.bean.notify.NotifyConfigBean;
import cn.solneza.com.bean.notify.SaveConfig;
import cn.solneza.com.bean.notify.UserNotifyBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.bean.ResponseStatusBean;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Notification list and notification settings of the logged-in user.
 */
public class NotifyViewModel extends RootViewModel {

    /**
     * type "" is the "all" tab. The page size is fixed at 10.
     */
    public void getNotifyList(String type, int page, IResponseCallBack<UserNotifyBean> responseCallBack) {
        // Example: type "" and page 2 request the all tab's second page of 10 items; the page
        // number is passed through unchanged.
        request(RetrofitManager.getInstance().createService(CloudApi.getNotifyList.class)
                .getNotifyList(LoginManager.getInstance().getUserId(), type, page, 10), responseCallBack);
    }

    public void getConfigList(IResponseCallBack<NotifyConfigBean> responseCallBack) {
        request(RetrofitManager.getInstance().createService(CloudApi.fetchNotifyConfig.class)
                .fetchNotifyConfig(LoginManager.getInstance().getUserId()), responseCallBack);
    }

    /**
     * typeList holds the checked message types only.
     */
    public void saveConfig(List<String> typeList, IResponseCallBack<SaveConfig> responseCallBack) {
        // The list is sent as given; an empty list still sends a request.
        request(RetrofitManager.getInstance().createService(CloudApi.saveNotifyConfig.class)
                .saveNotifyConfig(LoginManager.getInstance().getUserId(), typeList), responseCallBack);
    }

    public void clearNotify(IResponseCallBack<SaveConfig> responseCallBack) {
        // Result type is SaveConfig, the same as saveConfig, so one bean shape serves both calls.
        request(RetrofitManager.getInstance().createService(CloudApi.clearNotify.class)
                .clearNotify(LoginManager.getInstance().getUserId()), responseCallBack);
    }

    /**
     * Status 1 reaches onSuccsess. Any other status toasts the server message, posts 0 and calls
     * onFailed; a request error posts -1 and calls onFailed.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final IResponseCallBack<T> responseCallBack) {
        // subscribeOn moves the network work to the io pool; observeOn makes every callback below,
        // including the toast and the IResponseCallBack calls, run on the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T bean) {
                        // The ResponseStatusBean bound is what lets every response type here be
                        // checked through getStatus and getMessage.
                        if (1 == bean.getStatus()) {
                            responseCallBack.onSuccsess(bean);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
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
