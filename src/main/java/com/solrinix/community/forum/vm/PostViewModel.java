package com.solrinix.community.forum.vm;

import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.pojo.PostBean;
import com.solrinix.community.pojo.TopicBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.bean.ResponseStatusBean;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Forum home: hot topics, the recommended or followed post feed, and the "change" of recommended
 * circles.
 */
public class PostViewModel extends RootViewModel {

    /**
     * Hot topics (is_hot 1).
     */
    public void getHotList(IResponseCallBack<TopicBean> responseCallBack) {
        request(RetrofitManager.getInstance().createService(ForumApi.getHotTopic.class)
                .getHotTopic(LoginManager.getInstance().getUserId(), 1), responseCallBack);
    }

    /**
     * isMy 1 is the feed of followed circles, 0 the recommended feed. 10 per page.
     */
    public void getPostData(int isMy, int page, IResponseCallBack<PostBean> responseCallBack) {
        request(RetrofitManager.getInstance().createService(ForumApi.getRecommendPost.class)
                .getRecommendPost(isMy, LoginManager.getInstance().getUserId(), page, 10), responseCallBack);
    }

    /**
     * Same request as getPostData, for the next page.
     */
    public void loadMore(int isMy, int page, IResponseCallBack<PostBean> responseCallBack) {
        getPostData(isMy, page, responseCallBack);
    }

    /**
     * Other circles than the ids in notinId (comma-separated, or "").
     */
    public void changeCircle(int isHot, String notinId, IResponseCallBack<CircleBean> responseCallBack) {
        request(RetrofitManager.getInstance().createService(ForumApi.changeCircleList.class)
                .changeCircleList(LoginManager.getInstance().getUserId(), notinId, isHot), responseCallBack);
    }

    /**
     * Status 1 reaches onSuccsess. Any other status toasts the server message, posts 0 and calls
     * onFailed; a request error posts -1 and calls onFailed.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final IResponseCallBack<T> responseCallBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T bean) {
                        if (1 == bean.getStatus()) {
                            responseCallBack.onSuccsess(bean);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            setResponseStatus(0);
                            responseCallBack.onFailed(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setResponseStatus(-1);
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
