/*
 * Fetches course category labels and filtered course lists over Retrofit with RxJava, running each
 * request on the io scheduler and delivering results on the main thread. Each method starts a
 * request and immediately returns one of three LiveData fields that the repository keeps for its
 * whole lifetime. The returned object stays empty until the response arrives, and every later call
 * to the same method pushes into the same instance. Network errors become a placeholder object
 * with status 0 and a message, so observers get a value on failure as well as on success.
 */
package cn.solneza.com.mooc.model;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.com.pojo.MoocContentData;
import cn.solneza.com.pojo.MoocType;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

class MoocRepository {
    /**
     * Shared by every fetchData call, so observers that register once keep receiving each later
     * label response.
     */
    MutableLiveData<MoocType> stringLiveData = new MutableLiveData<>();
    MutableLiveData<MoocContentData> moocContentData = new MutableLiveData<>();
    /**
     * Kept apart from moocContentData so that page loads and the initial load notify different
     * observers.
     */
    MutableLiveData<MoocContentData> loadMoocContentData = new MutableLiveData<>();

    @Inject
    public MoocRepository() {

    }


    MutableLiveData<MoocType> fetchData() {
        // A new service is created on each call. onSubscribe ignores the Disposable, so nothing
        // here stops the request once it has started.
        RetrofitManager.getInstance().createService(CloudApi.fetchMoocType.class).fetchMoocType("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MoocType>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MoocType moocType) {
                try {
                    // postValue schedules the update on the main thread. If several values are
                    // posted before that runs, observers may see only the last one.
                    stringLiveData.postValue(moocType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Status 0 marks the failure so observers can tell it apart from a server
                // response. The message asks the user to check the network connection.
                MoocType type = new MoocType();
                type.setStatus(0);
                type.setMessage("网络不通畅，请检查网络~");
                stringLiveData.postValue(type);
            }

            @Override
            public void onComplete() {

            }
        });
        return stringLiveData;
    }

    MutableLiveData<MoocContentData> fetchContentData(String categoryId, String subjectId, String order, String excelently, int type, int pageIndex, int pageSize) {
        // Calls the same filter endpoint as loadMoreContentData. pageIndex and pageSize are passed
        // straight through, so the caller decides which page to request.
        RetrofitManager.getInstance().createService(CloudApi.moocFilter.class).moocFilter(categoryId, subjectId, order, excelently, type, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MoocContentData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MoocContentData moocContentData1) {
                try {
                    moocContentData.postValue(moocContentData1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                MoocContentData data = new MoocContentData();
                data.setStatus(0);
                data.setMessage("网络不通畅，请检查网络~");
                moocContentData.postValue(data);
            }

            @Override
            public void onComplete() {

            }


        });
        return moocContentData;
    }

    MutableLiveData<MoocContentData> loadMoreContentData(String categoryId, String subjectId, String order, String excelently, int type, int pageIndex, int pageSize) {
        RetrofitManager.getInstance().createService(CloudApi.moocFilter.class).moocFilter(categoryId, subjectId, order, excelently, type, pageIndex, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MoocContentData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MoocContentData moocContentData1) {
                try {
                    loadMoocContentData.postValue(moocContentData1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                MoocContentData data = new MoocContentData();
                data.setStatus(0);
                data.setMessage("网络不通畅，请检查网络~");
                // A failed next-page load is posted only to loadMoocContentData, which leaves the
                // first-page data untouched.
                loadMoocContentData.postValue(data);
            }

            @Override
            public void onComplete() {

            }


        });
        return loadMoocContentData;
    }
}
