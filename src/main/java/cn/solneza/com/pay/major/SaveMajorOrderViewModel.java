/*
 * Loads a major's purchase page and creates its order, delivering replies through a private
 * request helper. Both calls build a Retrofit service from CloudApi and take the user id from
 * LoginManager. generateMajorOrder also signs its request with an MD5 of a fixed prefix, the
 * action name, the user id and the major id. request subscribes on the io scheduler, observes on
 * the main thread, and passes status-1 replies to ILoadData as JSON; otherwise it posts 0 or -1.
 */
package cn.solneza.com.pay.major;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.interf.ILoadData;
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
 * Major order page: the major's courses, price and coupons (v3/order/buymajor) and creating the
 * order.
 */
public class SaveMajorOrderViewModel extends RootViewModel {

    public void getMajorList(String majorId, ILoadData loadData) {
        request(RetrofitManager.getInstance().createService(CloudApi.getMajorList.class)
                .getMajorList(majorId, LoginManager.getInstance().getUserId()), loadData);
    }

    /**
     * isCheckCoupon is 1 with the chosen couponId, or 0 with "". The CreateOrderBean data is the
     * new order id. okey = md5("mooc" + "generatemajororder" + userId + majorId).
     */
    public void generateMajorOrder(String majorId, int isCheckCoupon, String couponId, ILoadData loadData) {
        // The user id is read once, so the value that is signed and the userId that is sent are
        // the same string.
        String userId = LoginManager.getInstance().getUserId();
        // The parts are joined with no separators in the order prefix, action, user id, major id.
        // isCheckCoupon and couponId are not part of the sign.
        String sign = Md5Utils.md5(ConstantSet.MD5Header + "generatemajororder" + userId + majorId);
        request(RetrofitManager.getInstance().createService(CloudApi.generateMajorOrder.class)
                .generateMajorOrder(majorId, userId, isCheckCoupon, couponId, sign), loadData);
    }

    /**
     * Only status 1 reaches loadData, re-serialised to JSON. Any other status toasts the server
     * message and posts 0; a request error posts -1.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final ILoadData loadData) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T bean) {
                        // Status 1 is the only success value; any other status, 0 included, takes
                        // the toast branch.
                        if (1 == bean.getStatus()) {
                            loadData.onInitData(GsonUtils.getInstance().toJson(bean));
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            setResponseStatus(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // -1 marks a request that failed before any status arrived, distinct from
                        // the 0 posted when the server refuses.
                        setResponseStatus(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
