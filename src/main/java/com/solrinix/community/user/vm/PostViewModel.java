/*
 * Three fetchers for the logged-in user's posts, collected posts and collected news, each built
 * the same way. Each reads the user id from LoginManager, runs the Retrofit call on the io
 * scheduler and delivers on the main thread. Status 1 responses go to the callback, and any other
 * status toasts the server message. Errors are only printed, so a failed request never calls the
 * callback and any loading state must end elsewhere.
 */
package com.solrinix.community.user.vm;

import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.circle.PostListBean;
import com.solrinix.community.pojo.search.NewsBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class PostViewModel extends RootViewModel {

    public void getPostList(int page, final IResponseCallBack<PostListBean> responseCallBack) {


        // Sends the user id, an empty string, a fixed 1, the page and a fixed 10.
        RetrofitManager.getInstance().createService(ForumApi.getPostlist.class).getPostlist(LoginManager.getInstance().getUserId(), "", 1, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostListBean value) {
                        if (1 == value.getStatus()) {
                            // Called on the main thread because of the observeOn above.
                            responseCallBack.onSuccsess(value);
                        } else {
                            ToastUtils.showShort(value.getMessage());
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }

    public void getCollectedPostList(int page, final IResponseCallBack<PostListBean> responseCallBack) {


        // Calls getUserPostlist on the collected-posts service and sends the user id twice, then
        // the page and a fixed 2 where the other lists send 10.
        RetrofitManager.getInstance().createService(ForumApi.getCollectedPostlist.class).getUserPostlist(LoginManager.getInstance().getUserId(), LoginManager.getInstance().getUserId(), page, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostListBean value) {
                        if (1 == value.getStatus()) {
                            responseCallBack.onSuccsess(value);
                        } else {
                            ToastUtils.showShort(value.getMessage());
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }

    /**
     * Delivers a NewsBean rather than a PostListBean, so its callback is typed separately.
     */
    public void getCollectedNewsList(int page, final IResponseCallBack<NewsBean> responseCallBack) {


        // Also sends the user id twice, then the page and a fixed 10.
        RetrofitManager.getInstance().createService(ForumApi.getCollectedNewslist.class).getCollectedNewslist(LoginManager.getInstance().getUserId(), LoginManager.getInstance().getUserId(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsBean value) {
                        // Any status other than 1 shows the server message, as in the other
                        // lists.
                        if (1 == value.getStatus()) {
                            responseCallBack.onSuccsess(value);
                        } else {
                            ToastUtils.showShort(value.getMessage());
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        // Only the stack trace is printed; nothing reaches responseCallBack or the
                        // screen.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }


                });

    }

}
