/*
 * Fetches task package data from the network for a title and id, adding the logged-in user's id,
 * and reports the result to a string callback. The request runs on an IO thread and the result
 * comes back on the Android main thread. On success the response's data field is turned back into
 * a JSON string; every failure reports an empty message.
 */
package cn.solneza.com.study.cache;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class CacheViewModel extends RootViewModel {

    /**
     * The callback gets one onSuccsess or onFailed call for each response or error the request
     * emits.
     */
    public void getPackageData(String title, String id, final IResponseCallBack<String> responseCallBack) {

        RetrofitManager.getInstance()
                .createService(APICollection.getTaskPacageDownLoad.class)
                .getTaskPacage(title, id, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {

                        // An exception raised here, including one thrown by the callback, is only
                        // printed, so the caller gets no failure call for it.
                        try {

                            // Only status 1 reaches onSuccsess. Any other status calls onFailed.
                            if (rootDataBean.status == 1) {
                                // The data object is re-serialized to JSON, so the caller parses
                                // it into its own type.
                                responseCallBack.onSuccsess(GsonUtils.getInstance().toJson(rootDataBean.data));

                            } else {
                                responseCallBack.onFailed("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // This guard keeps a null callback from throwing while a network or
                        // parsing error is being reported.
                        if (responseCallBack != null) {
                            responseCallBack.onFailed("");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
