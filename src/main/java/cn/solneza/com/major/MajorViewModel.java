/*
 * Loads the list of major categories and the first page of majors for one category. Each is
 * exposed as a LiveData that every call returns and that a request on the IO scheduler later fills
 * on the main thread. Category responses with status 1 are cached on disk under one key and
 * replayed when a request fails. getMajorData tracks only its latest subscription, so a new call
 * cancels one still in flight. All tracked subscriptions are cleared in onCleared.
 */
package cn.solneza.com.major;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.pojo.major.MajorList;
import cn.solneza.com.pojo.major.MajorType;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class MajorViewModel extends RootViewModel {
    MutableLiveData<MajorType> tags = new MutableLiveData<>();
    MutableLiveData<MajorList> majorData = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Subscription of the most recent getMajorData request, or null before the first call.
     */
    private Disposable majorDisposable;

    public LiveData<MajorType> getTags() {
        RetrofitManager.getInstance().createService(CloudApi.getMajorTags.class)
                .getMajorTags("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MajorType>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MajorType majorType) {
                        tags.postValue(majorType);
                        // The check comes after posting, so observers get every response while the
                        // disk keeps only status 1 ones.
                        if(majorType.getStatus() == 1){
                            CacheDiskUtils.getInstance().put("majorType",GsonUtils.getInstance().toJson(majorType));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Null when no status 1 response has been cached yet. Then nothing is
                        // posted and observers keep their last value.
                        String result = CacheDiskUtils.getInstance().getString("majorType");
                        if(result!=null){
                            MajorType majorType = GsonUtils.getInstance().fromJson(result,MajorType.class);
                            tags.postValue(majorType);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return tags;
    }

    /**
     * Always asks for page 1 with 20 items, and this data is not cached.
     */
    public LiveData<MajorList> getMajorData(String MajorSYS){
        RetrofitManager.getInstance()
                .createService(CloudApi.getMajorData.class)
                .getMajorData(MajorSYS,1,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MajorList>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (majorDisposable != null) {
                            // CompositeDisposable.remove also disposes, so an older request still
                            // running is cancelled and its response never reaches majorData.
                            disposables.remove(majorDisposable);
                        }
                        majorDisposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MajorList majorList) {
                        // Failures below are only logged, leaving majorData unchanged.
                        majorData.postValue(majorList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return majorData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear() disposes the current subscriptions but, unlike dispose(), lets the container
        // take new ones afterwards.
        disposables.clear();
    }



}
