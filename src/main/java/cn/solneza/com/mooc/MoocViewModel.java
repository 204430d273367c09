/*
 * Builds Retrofit requests for course labels and filtered course pages, each run on the IO
 * scheduler and observed on the Android main thread. The LiveData methods subscribe themselves and
 * post results into fields. The label and first-page variants cache successful JSON on disk and
 * fall back to it on error. The Observable methods only return the chain, so nothing is sent until
 * a caller such as MoocListFg subscribes, and that caller handles errors. Every filter request
 * sends the fixed pageSize.
 */
package cn.solneza.com.mooc;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.pojo.MoocContentData;
import cn.solneza.com.pojo.MoocType;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class MoocViewModel extends RootViewModel {

    /**
     * Each LiveData is created once and returned by every call of its method, so observers
     * registered after an earlier call still receive later results.
     */
    MutableLiveData<MoocType> labelData = new MutableLiveData<>();
    MutableLiveData<MoocContentData> contentData = new MutableLiveData<>();
    MutableLiveData<MoocContentData> moreData = new MutableLiveData<>();//加载更多
    /**
     * Items per page, sent with every filter request, including the v4 one.
     */
    int pageSize = 20;

    /**
     * 获取标签
     */
    public LiveData<MoocType> fetchLableData() {

        // Each call starts a new request; the response is posted to labelData, whose observers
        // receive it on the main thread.
        RetrofitManager.getInstance().createService(CloudApi.fetchMoocType.class).fetchMoocType("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MoocType>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MoocType typeData) {

                try {
                    // Every response is posted whatever its status, but only status 1 is cached
                    // under mooclable, so a failed status never overwrites the cached set.
                    labelData.postValue(typeData);
                    if (typeData.getStatus() == 1) {
                        CacheDiskUtils.getInstance().put("mooclable", GsonUtils.getInstance().toJson(typeData));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On a network error the cached labels are decoded and posted, so the last good
                // set is shown offline. With no cache, nothing is posted and observers keep their
                // previous value.
                String catchcourse = CacheDiskUtils.getInstance().getString("mooclable");
                if (catchcourse != null) {
                    MoocType typeData = GsonUtils.getInstance().fromJson(catchcourse, MoocType.class);
                    labelData.postValue(typeData);
                }


            }

            @Override
            public void onComplete() {

            }
        });

        return labelData;
    }

    /**
     * 过滤课程列表
     *
     * @param category   分类id
     * @param keyWord    搜索关键词
     * @param orderField 排序关键字
     * @param sortFun    升去asc,desc
     * @param freeType   是否免费
     * @param page       page
     */
    public LiveData<MoocContentData> fetchContentData(String category, String keyWord, String orderField, String sortFun, int freeType, int page) {
        // Same flow as the labels, but under the moocContent cache key.
        RetrofitManager.getInstance().createService(CloudApi.moocFilter.class)
                .moocFilter(category, keyWord, orderField, sortFun, freeType, page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoocContentData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MoocContentData moocContentData) {
                        try {
                            contentData.postValue(moocContentData);
                            if (moocContentData.getStatus() == 1) {
                                // A single entry is kept, overwritten by each successful response
                                // whatever its filters or page; onError posts that entry back.
                                CacheDiskUtils.getInstance().put("moocContent", GsonUtils.getInstance().toJson(moocContentData));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String catchcourse = CacheDiskUtils.getInstance().getString("moocContent");
                        if (catchcourse != null) {
                            MoocContentData moocContentData = GsonUtils.getInstance().fromJson(catchcourse, MoocContentData.class);
                            contentData.postValue(moocContentData);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return contentData;


    }

    /**
     * 过滤课程列表
     *
     * @param category   分类id
     * @param keyWord    搜索关键词
     * @param orderField 排序关键字
     * @param sortFun    升去asc,desc
     * @param freeType   是否免费
     * @param page       page
     */
    public LiveData<MoocContentData> loadMoreContentData(String category, String keyWord, String orderField, String sortFun, int freeType, int page) {
        // Load-more variant with no caching. Results go to moreData rather than contentData, so
        // first pages and appended pages are observed separately.
        RetrofitManager.getInstance().createService(CloudApi.moocFilter.class)
                .moocFilter(category, keyWord, orderField, sortFun, freeType, page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoocContentData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MoocContentData moocContentData) {
                        try {
                            moreData.postValue(moocContentData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On error, a status-0 response carrying a network message is posted, so
                        // observers see a failure instead of no update.
                        MoocContentData moocContentData = new MoocContentData();
                        moocContentData.setStatus(0);
                        moocContentData.setMessage("网络不通畅，请检查网络~");
                        moreData.postValue(moocContentData);

                    }

                    @Override
                    public void onComplete() {

                    }
                });


        return moreData;

    }

    /**
     * Returns the chain without subscribing; each subscribe sends its own request, and no cache is
     * read or written.
     */
    public Observable<MoocType> fetchLable() {
       return RetrofitManager.getInstance().createService(CloudApi.fetchMoocType.class).fetchMoocType("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                ;
    }

    /**
     * Observable form of fetchContentData without caching; MoocListFg subscribes to it for both
     * refresh and load-more and tells them apart by page.
     */
    public Observable<MoocContentData> getContentData(String category, String keyWord, String orderField, String sortFun, int freeType, int page) {
        return RetrofitManager.getInstance().createService(CloudApi.moocFilter.class)
                .moocFilter(category, keyWord, orderField, sortFun, freeType, page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }
    public Observable<MoocContentData> getContentDataV4(String category, String keyWord,
                                                        String orderField, String sortFun, int freeType,
                                                        int page,int mooc_type) {
        // The v4 endpoint takes an extra mooc_type, passed before pageSize in the service call.
        return RetrofitManager.getInstance().createService(CloudApi.moocFilterv4.class)
                .moocFilter(category, keyWord, orderField,
                        sortFun, freeType, page, mooc_type,pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }


}
