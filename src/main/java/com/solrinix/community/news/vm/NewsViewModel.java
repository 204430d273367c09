/*
 * Fetches the news tab's banner and one page of its news list, each as its own request on an IO
 * thread with the result delivered on the main thread. The banner comes back in a new
 * MutableLiveData, while the list is handed to an ILoadData callback as a JSON string. Both paths
 * treat status 1 as success. For any other status or a failed request, they report through
 * RootViewModel's setResponseStatus. No state is shared between calls, so they can run in any
 * order or overlap.
 */
package com.solrinix.community.news.vm;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.pojo.news.NewsBannerBeanV2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.bean.ResponseStatusBean;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * News tab of the forum: the banner and the news list.
 */
public class NewsViewModel extends RootViewModel {

    /**
     * Banner of the news tab. page is unused by the endpoint. Each call returns its own LiveData,
     * so observing it on every refresh never stacks observers.
     */
    public MutableLiveData<NewsBannerBeanV2> getPostData(int page) {
        // Created before the request starts so the observer can post into it; the caller gets it
        // at once, and it stays empty until a successful response arrives.
        final MutableLiveData<NewsBannerBeanV2> bannerLiveData = new MutableLiveData<>();
        // The signed-in user's id from LoginManager is the only argument sent, read again on every
        // call.
        RetrofitManager.getInstance().createService(ForumApi.getNewsV2.class)
                .getNews(LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsBannerBeanV2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsBannerBeanV2 bean) {
                        // Status 1 is the only success value; 0, negative or any other number
                        // takes the else branch.
                        if (1 == bean.getStatus()) {
                            // postValue queues the bean for the main thread, so observers see it
                            // on a later main-loop pass rather than inside this call.
                            bannerLiveData.postValue(bean);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            // 0 marks a response the server refused, kept apart from the -1 used
                            // below for a request that failed outright.
                            setResponseStatus(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A network or parsing failure never reaches the LiveData, so observers of
                        // the banner simply see no value; only the response status reports it.
                        setResponseStatus(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Returned before the network call completes.
        return bannerLiveData;
    }

    /**
     * One page of all news (no title, is_hot 0), 10 per page; loadData gets NewsBean JSON.
     */
    public void getNewLsit(int page, ILoadData loadData) {
        // page is passed through unchanged as the fourth query value, so the first page is
        // whatever number the caller starts from.
        request(RetrofitManager.getInstance().createService(ForumApi.getNewsRecommendlist.class)
                .getNewsRecommendlist(LoginManager.getInstance().getUserId(), "", 0, page, 10), loadData);
    }

    /**
     * Only status 1 reaches loadData, re-serialised to JSON. Any other status toasts the server
     * message and posts 0; a request error posts -1.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final ILoadData loadData) {
        // The ResponseStatusBean bound lets one observer read getStatus and getMessage from any
        // response bean type.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T bean) {
                        if (1 == bean.getStatus()) {
                            // The whole bean, status included, is serialised again, so loadData
                            // receives the full response and must parse the JSON itself.
                            loadData.onInitData(GsonUtils.getInstance().toJson(bean));
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            setResponseStatus(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setResponseStatus(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
