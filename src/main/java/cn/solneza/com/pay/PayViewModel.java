/*
 * Sends the payment screen's three server calls and delivers each reply through one shared helper.
 * Every public method builds a Retrofit service from CloudApi, adds the logged-in user id from
 * LoginManager, and hands the resulting Observable to request. request runs the call on the io
 * scheduler and switches back to the main thread. A successful reply reaches the caller's
 * ILoadData as a JSON string, while failures show up only through the view model's response
 * status.
 */
package cn.solneza.com.pay;

import cn.solneza.bizlib.utils.GsonUtils;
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
 * Payment page requests: order info, completing a free order, and the Alipay order string.
 */
public class PayViewModel extends RootViewModel {

    /**
     * goodsType is passed through unchanged, and the user id is read when this method runs, so it
     * belongs to whoever is logged in at that moment.
     */
    public void getOrderInfo(String orderId, String goodsType, ILoadData loadData) {
        request(RetrofitManager.getInstance().createService(CloudApi.getOrderInfo.class)
                .getOrderInfo(orderId, goodsType, LoginManager.getInstance().getUserId()), loadData);
    }

    /**
     * Completes an order whose money_pay is "0.00" on the server (v3/order/complete).
     */
    public void doFreePay(String orderId, ILoadData loadData) {
        request(RetrofitManager.getInstance().createService(CloudApi.freePay.class)
                .freePay(orderId, LoginManager.getInstance().getUserId()), loadData);
    }

    /**
     * The PayInfo data is the order string for PayTask.payV2.
     */
    public void generatePayArguments(String orderId, ILoadData loadData) {
        request(RetrofitManager.getInstance().createService(CloudApi.generatePayArguments.class)
                .generatePayArguments(orderId, LoginManager.getInstance().getUserId()), loadData);
    }

    /**
     * Only status 1 reaches loadData, re-serialised to JSON. Any other status toasts the server
     * message and posts 0; a request error posts -1.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final ILoadData loadData) {
        // subscribeOn(io) keeps the network call off the UI thread. observeOn(mainThread) is
        // needed because onInitData, the toast and setResponseStatus all touch the screen.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T bean) {
                        if (1 == bean.getStatus()) {
                            // The whole bean is serialised, status and message included, so
                            // callers parse the string back into their own bean type.
                            loadData.onInitData(GsonUtils.getInstance().toJson(bean));
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            setResponseStatus(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // -1 marks a transport or parsing failure, which observers can tell apart
                        // from a server refusal, posted as 0.
                        setResponseStatus(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
