/*
 * Fetches home data for the logged-in user through Retrofit and RxJava, running the request on an
 * IO thread and delivering results on the main thread to an IResponseCallBack. A response with
 * status 1 goes to the callback and is then cached on disk as JSON under the key "homedata". On a
 * network error, the last cached copy, if any, is replayed through the same success callback.
 */
package cn.solneza.com.version3.home;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.com.version3.pojo.HomeDataV4;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class HomeViewModel extends  RootViewModel {


    public void fetchHomeDataV4(IResponseCallBack<HomeDataV4> responseCallBack){
        RetrofitManager.getInstance().createService(CloudApi.fetchHomeDataV4.class)
                .fetchHomeData(LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeDataV4>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeDataV4 homeDataV4) {
                        try {
                            // A response with any status other than 1 is dropped without calling
                            // the callback.
                            if(1 == homeDataV4.getStatus()){

                                responseCallBack.onSuccsess(homeDataV4);

                                // The cache is written only after the callback returns, so an
                                // exception thrown by the callback skips the write and is
                                // swallowed by the catch below.
                                CacheDiskUtils.getInstance().put("homedata", GsonUtils.getInstance().toJson(homeDataV4));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // If nothing is cached, no callback runs at all; this method never calls
                        // onFailed.
                        String result = CacheDiskUtils.getInstance().getString("homedata");
                        if(result != null && responseCallBack != null){
                            responseCallBack.onSuccsess(GsonUtils.getInstance().fromJson(result,HomeDataV4.class));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
