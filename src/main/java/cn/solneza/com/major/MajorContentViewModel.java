/*
 * Supplies the major list for one category and page as LiveData, fed by requests that run on the
 * IO scheduler and are observed on the main thread. getMajorData fills majorData and writes each
 * status 1 response to a disk cache keyed by category and page. When its request fails, it posts
 * the cached copy instead. loadMoreMajor fills the separate moreMajorData and does no caching.
 * Each method returns the same LiveData instance on every call, so a caller observes it once and
 * later calls only push new values. Only getMajorData's subscriptions are collected for disposal
 * in onCleared.
 */
package cn.solneza.com.major;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.pojo.major.MajorList;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class MajorContentViewModel extends RootViewModel {
    /**
     * Shared by every getMajorData call, so the first load and later refreshes reach the same
     * observers.
     */
    MutableLiveData<MajorList> majorData = new MutableLiveData<>();
    MutableLiveData<MajorList> moreMajorData = new MutableLiveData<>();
    /**
     * Collects getMajorData subscriptions so onCleared can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<MajorList> getMajorData(String MajorSYS,int page){
        // Example: category "a", page 1 gives the key "majora_1" prefixed as "majorList", that is
        // "majorLista_1". Each page of each category is cached separately.
        final String cacheKey = "majorList" + MajorSYS + "_" + page;
        // Each request asks for 20 items per page.
        RetrofitManager.getInstance()
                .createService(CloudApi.getMajorData.class)
                .getMajorData(MajorSYS,page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MajorList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MajorList majorList) {
                        // Posted before the status check, so observers also get non-1 responses.
                        // Only status 1 ones are cached.
                        majorData.postValue(majorList);
                        if(majorList.getStatus()==1){
                            CacheDiskUtils
                                    .getInstance()
                                    .put(cacheKey, GsonUtils.getInstance().toJson(majorList));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On a network error, falls back to the last status 1 list cached for
                        // this MajorSYS and page. If nothing was cached, nothing is posted.
                        String result = CacheDiskUtils
                                .getInstance()
                                .getString(cacheKey);
                        if(result!=null){
                            MajorList majorList =  GsonUtils.getInstance().fromJson(result,MajorList.class);
                            majorData.postValue(majorList);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returned at once, before the request completes. The value arrives later through
        // postValue.
        return majorData;
    }

    public LiveData<MajorList> loadMoreMajor(String MajorSYS,int page){
        RetrofitManager.getInstance()
                .createService(CloudApi.getMajorData.class)
                .getMajorData(MajorSYS,page,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MajorList>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MajorList majorList) {
                        // Every response is posted whatever its status. Failures are only logged,
                        // so observers get nothing on error.
                        moreMajorData.postValue(majorList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // Always the same instance, which lets the fragment observe it just once.
        return moreMajorData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // dispose() cancels requests still running, and the container immediately disposes
        // anything added to it afterwards.
        disposables.dispose();
    }



}
