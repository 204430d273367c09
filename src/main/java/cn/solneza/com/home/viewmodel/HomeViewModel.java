/*
 * Fetches the home screen data over the network and passes it to a callback supplied by the
 * caller. A JSON copy is kept on disk so a later failed request can still show content. The
 * request runs on the IO scheduler, and its callbacks arrive on the main thread. A status 1
 * response is both delivered and cached under one fixed key, and an error replays the cached copy
 * if there is one.
 */
package cn.solneza.com.home.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.pojo.HomeData;
import cn.solneza.com.pojo.home.HomeDataV3;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class HomeViewModel extends RootViewModel {
    MutableLiveData<HomeData> liveData = new MutableLiveData<>();


    /**
     * Each call starts a new request. The subscription is not kept, so nothing here can cancel the
     * request or tie it to the ViewModel's lifetime.
     */
    public void fetchHomeDataV3(final IResponseCallBack<HomeDataV3> responseCallBack) {
        RetrofitManager.getInstance().createService(CloudApi.fetchHomeDataV3.class)
                .fetchHomeData("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeDataV3>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeDataV3 homeData) {
                        try{
                            // Only status 1 reaches the callback and the cache. Any other status
                            // ends here without a callback.
                            if(1== homeData.getStatus()){
                                // The callback runs before the cache write, so if it throws, the
                                // catch below skips the write and the previous disk copy stays.
                                responseCallBack.onSuccsess(homeData);
                                CacheDiskUtils.getInstance().put("homedata", GsonUtils.getInstance().toJson(homeData));
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Reads the JSON that onNext stored under the same key. This is null until
                        // a status 1 response has been cached, and in that case the callback is
                        // never called.
                        String result = CacheDiskUtils.getInstance().getString("homedata");
                        if(result!=null&&responseCallBack!=null){
                            HomeDataV3 homeData = GsonUtils.getInstance().fromJson(result,HomeDataV3.class);
                            responseCallBack.onSuccsess(homeData);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }




    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void saveData(){

    }
}
