/*
 * Fetches a circle's detail and pages of its posts over Retrofit with RxJava, running each call on
 * the io scheduler and delivering the result on the Android main thread. Each method takes an
 * ILoadData callback and calls it only when the response status is 1, passing the response
 * serialized back to a JSON string for the caller to parse. Errors and other statuses end without
 * any callback. Post-list subscriptions are kept in a CompositeDisposable that onCleared clears.
 */
package com.solrinix.community.circle.detail;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.pojo.circle.CircleOne;
import com.solrinix.community.pojo.circle.PostListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class CircleDetailViewModel extends RootViewModel {
    MutableLiveData<String> circle = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCleared() {
        // Clearing disposes pending post-list requests so their results are not delivered after
        // the owner is gone.
        disposables.clear();
        super.onCleared();
    }


    /**
     * Requests the given page with a page size of 10 for the user id from LoginManager; type is
     * passed through as given, and the detail screen uses 0.
     */
    public void getPostList(String circleId, int type, int page, ILoadData iLoadData) {
        RetrofitManager.getInstance()
                .createService(ForumApi.getPostlist.class)
                .getPostlist(LoginManager.getInstance().getUserId(), circleId, type, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PostListBean circleBean) {
                        // Only status 1 reaches the caller; the bean is turned back into JSON, so
                        // callers parse it again into their own class.
                        if (1 == circleBean.getStatus()) {
                            String result = GsonUtils.getInstance().toJson(circleBean);
                            iLoadData.onInitData(result);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getCircle(String circleId, ILoadData iLoadData) {
        RetrofitManager.getInstance()
                .createService(ForumApi.getCircleDetail.class)
                .getCircleDetail(LoginManager.getInstance().getUserId(), circleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleOne>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleOne circleBean) {

                        if (1 == circleBean.getStatus()) {
                            String result = GsonUtils.getInstance().toJson(circleBean);
                            iLoadData.onInitData(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
