/*
 * Fetches one page of coupons for the logged-in user through a Retrofit service. The request runs
 * on the io scheduler and its result is delivered on the Android main thread. A response with
 * status 1 goes to the caller's onSuccsess. Any other status shows the server message as a toast
 * and posts response status 0. Stream errors, and exceptions thrown while handling a response,
 * post -1. The callback's onFailed is never called here.
 */
package cn.solneza.com.center.coupon;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.bean.user.coupon.CouponBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class CouponViewModel extends RootViewModel {

    /**
     * Sends the user id, cardId, the page number and a fixed page size of 10. CouponFg passes its
     * tab status as cardId.
     */
    public void getCoupon(int cardId, int currentPage, IResponseCallBack<CouponBean> responseCallBack) {
        RetrofitManager.getInstance().createService(CloudApi.fetchCoupons.class)
                .fetchCoupons(LoginManager.getInstance().getUserId(),
                        cardId, currentPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CouponBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CouponBean couponBean) {
                // The try also covers the caller's onSuccsess. An exception thrown there, such as
                // from a null getData(), is reported as status -1.
                try {
                    if (1 == couponBean.getStatus()) {
                        responseCallBack.onSuccsess(couponBean);
                    } else {
                        ToastUtils.showShort(couponBean.getMessage());
                        setResponseStatus(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    setResponseStatus(-1);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                setResponseStatus(-1);

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
