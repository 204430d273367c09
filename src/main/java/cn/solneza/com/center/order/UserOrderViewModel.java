/*
 * Loads one page of the current user's orders, 20 per page, for a given type and page number. The
 * result goes either to a callback or into the response status inherited from RootViewModel.
 */
package cn.solneza.com.center.order;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.bean.user.order.OrderList;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class UserOrderViewModel extends RootViewModel {

    /**
     * The request runs on the io scheduler and is observed on the main thread, so the callback can
     * update views. Success means status 1: the response is turned back into JSON and passed to
     * onInitData. With no callback the status is set to 100 instead, and any status other than 1
     * sets 0.
     */
    public void getOrderList(int type, int page, ILoadData loadData) {
        RetrofitManager.getInstance().createService(CloudApi.getOrder.class)
                .getOrder(type, LoginManager.getInstance().getUserId(), page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderList orderList) {
                        // The try also covers the callback, so an exception thrown inside
                        // onInitData, such as a null list met while the caller parses the JSON,
                        // ends up here and sets the status to 0.
                        try {
                            if (1 == orderList.getStatus()) {
                                if (loadData != null){
                                    loadData.onInitData(GsonUtils.getInstance().toJson(orderList));
                                }else {
                                    setResponseStatus(100);
                                }
                            } else {
                                setResponseStatus(0);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            setResponseStatus(0);
                        }
                    }

                    // Network errors are printed and the status is set to 0. The callback is never
                    // called.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setResponseStatus(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
