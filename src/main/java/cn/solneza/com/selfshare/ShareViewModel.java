/*
 * Fetches the logged-in user's invite share info and claims a prize, both through one request
 * helper that runs the call off the main thread and reports back on the main thread. Every
 * subscription joins a shared disposable set, and that set is cleared when the view model is
 * cleared, so pending calls are disposed before their callbacks can run.
 */
package cn.solneza.com.selfshare;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.bean.share.ShareInfo;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.bean.ResponseStatusBean;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Invite rewards of the logged-in user: the share info and claiming a prize.
 */
public class ShareViewModel extends RootViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void getData(IResponseCallBack<ShareInfo> responseCallBack) {
        // The user id is read at call time, so each request uses whoever is logged in at that
        // moment.
        request(RetrofitManager.getInstance().createService(CloudApi.getShareInfo.class)
                .getShareInfo(LoginManager.getInstance().getUserId()), responseCallBack);
    }

    /**
     * prizeId is a prize id of the share info.
     */
    public void getCoupon(String prizeId, IResponseCallBack<ShareInfo> responseCallBack) {
        // The claim response is parsed as ShareInfo, the same type the share info request uses.
        request(RetrofitManager.getInstance().createService(CloudApi.getShareCoupon.class)
                .getShareCoupon(LoginManager.getInstance().getUserId(), prizeId), responseCallBack);
    }

    /**
     * Status 1 reaches onSuccsess. Any other status toasts the server message, posts 0 and calls
     * onFailed; a request error posts -1 and calls onFailed.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final IResponseCallBack<T> responseCallBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(T bean) {
                        // RxJava 2 never emits null, so bean is non-null here. Only status 1
                        // counts as success, and the success path leaves the response status
                        // unchanged.
                        if (1 == bean.getStatus()) {
                            responseCallBack.onSuccsess(bean);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            // 0 marks a reply that the server rejected, as opposed to -1 for a
                            // request that failed.
                            setResponseStatus(0);
                            responseCallBack.onFailed(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setResponseStatus(-1);
                        // getMessage may be null, so onFailed can receive null here.
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every pending subscription but keeps the set usable, unlike dispose.
        disposables.clear();
    }
}
