/*
 * Two requests about one major, both built as RxJava Observables and passed to a private request
 * helper. The helper subscribes on io, delivers on the main thread and routes by status. The
 * detail call sends the major id with the current user id; the coupon call also sends a signature.
 * The shared response status is touched only on failure.
 */
package cn.solneza.com.major.detail;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.pojo.major.MajorDetailV2;
import cn.solneza.com.pojo.major.coupon.CouponBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.bean.ResponseStatusBean;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Major detail (major/detail) and claiming the major's coupon (coupons/receive).
 */
public class MajorDetailViewModel extends RootViewModel {

    public void onFetchDataV2(String majorId, IResponseCallBack<MajorDetailV2> responseCallBack) {
        // The user id is read at each call, so the request follows whoever is logged in at that
        // moment.
        request(RetrofitManager.getInstance().createService(CloudApi.getMojorDetailV2.class)
                .getMojorDetail(majorId, LoginManager.getInstance().getUserId()), responseCallBack);
    }

    /**
     * okey = md5("mooc" + "receive" + userId + couponId), the signature pattern of the other write
     * calls.
     */
    public void getCoupon(String couponId, IResponseCallBack<CouponBean> responseCallBack) {
        // Read once and used for both the request field and the signature, so the two always
        // agree.
        String userId = LoginManager.getInstance().getUserId();
        String sign = Md5Utils.md5(ConstantSet.MD5Header + "receive" + userId + couponId);
        request(RetrofitManager.getInstance().createService(CloudApi.getCoupon.class)
                .getCoupon(couponId, userId, sign), responseCallBack);
    }

    /**
     * Status 1 reaches onSuccsess. Any other status toasts the server message, posts 0 and calls
     * onFailed; a request error posts -1 and calls onFailed.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final IResponseCallBack<T> responseCallBack) {
        // subscribeOn runs the call on the io pool; observeOn brings the toast and every callback
        // onto the main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T bean) {
                        if (1 == bean.getStatus()) {
                            responseCallBack.onSuccsess(bean);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            // 0 marks a server-side rejection, as opposed to the -1 posted for a
                            // request error below.
                            setResponseStatus(0);
                            responseCallBack.onFailed(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setResponseStatus(-1);
                        // e.getMessage() may be null, so onFailed can receive null here.
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
