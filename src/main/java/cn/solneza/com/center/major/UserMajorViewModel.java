/*
 * Loads the user's majors, 20 per page, for the logged-in user id on an IO thread and delivers
 * them on the main thread into two LiveData. One LiveData holds page-1 refreshes and the other
 * holds load-more pages. A successful first-page response is also cached on disk as JSON under the
 * user id. If that request fails, the cached copy is posted instead. Both methods return the same
 * LiveData instance on every call, so callers observe once and just call again to reload.
 */
package cn.solneza.com.center.major;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.pojo.center.UserMajorBean;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class UserMajorViewModel extends RootViewModel {
    /**
     * Receives refresh results, either fresh or restored from the disk cache.
     */
    private MutableLiveData<UserMajorBean> majorData = new MutableLiveData<>();

    /**
     * Receives only successful load-more pages; failures post nothing.
     */
    private MutableLiveData<UserMajorBean> moreData = new MutableLiveData<>();

    public MutableLiveData<UserMajorBean> fetchUserMajor(int page) {
        int pageSize = 20;
        RetrofitManager.getInstance().createService(CloudApi.getUserMajor.class)
                .getUserMajor(LoginManager.getInstance().getUserId(), page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserMajorBean>() {
                    @Override
                    public void accept(UserMajorBean userMajorBean) throws Exception {

                        // Status 1 counts as success; any other status posts no data and reports
                        // status 0 instead.
                        if (userMajorBean.getStatus() == 1) {
                            majorData.postValue(userMajorBean);
                            // Keeps the latest successful response per user for the error fallback
                            // below.
                            CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put("my_major", GsonUtils.getInstance().toJson(userMajorBean));
                        } else {
                            setResponseStatus(0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // fall back to the cached copy of the last successful response
                        try {
                            // Any parse or cache exception is caught and printed, leaving
                            // majorData unchanged.
                            UserMajorBean userMajorBean = GsonUtils.getInstance().fromJson(CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString("my_major"), UserMajorBean.class);
                            majorData.postValue(userMajorBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

        // Returned before the response arrives, so it still holds the previous value at this
        // point.
        return majorData;
    }

    public MutableLiveData<UserMajorBean> loadMoreUserMajor(int page) {
        RetrofitManager.getInstance().createService(CloudApi.getUserMajor.class)
                .getUserMajor(LoginManager.getInstance().getUserId(), page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserMajorBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserMajorBean userMajorBean) {
                        // A non-1 status is dropped silently here, unlike in fetchUserMajor, so
                        // the activity sees no change.
                        if (userMajorBean.getStatus() == 1) {
                            moreData.postValue(userMajorBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; no status is reported and moreData keeps its
                        // last value.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return moreData;
    }
}
