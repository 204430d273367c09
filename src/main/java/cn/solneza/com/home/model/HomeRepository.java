/*
 * Fetches home data over Retrofit with RxJava and publishes the result into one LiveData that
 * callers observe. On an error it publishes a made-up failure record instead. The request runs on
 * the io scheduler and the callbacks run on the Android main thread.
 */
package cn.solneza.com.home.model;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.com.pojo.HomeData;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

class HomeRepository {
    /**
     * One instance per repository, returned by every fetchData call, so repeated fetches post into
     * the same LiveData.
     */
    MutableLiveData<HomeData> stringLiveData = new MutableLiveData<>();

    @Inject
    public HomeRepository() {
    }


    MutableLiveData<HomeData> fetchData(int page, int pageSize) {
        // The service method gets an empty string as its only argument, whatever page and pageSize
        // are.
        RetrofitManager.getInstance().createService(CloudApi.fetchHomeData.class).fetchHomeData("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HomeData homeData) {
                        try {
                            stringLiveData.postValue(homeData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On an error, observers still get a value: a HomeData with status 0 and a
                        // network-failure message.
                        HomeData homeData = new HomeData();
                        homeData.setStatus(0);
                        homeData.setMessage("网络不通畅，请检查网络~");
                        stringLiveData.postValue(homeData);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returned at once, before the response arrives; postValue fills it in later.
        return stringLiveData;
    }
}
