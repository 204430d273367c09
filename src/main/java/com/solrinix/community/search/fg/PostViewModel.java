/*
 * Fetches one page of post search results for the logged-in user through Retrofit and RxJava and
 * passes the result to the caller as a JSON string. The request runs on the IO scheduler and the
 * callback runs on the main thread.
 */
package com.solrinix.community.search.fg;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.pojo.circle.PostListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class PostViewModel extends RootViewModel {

    public void doSearchPostList(String keyword, int page, ILoadData loadData){
        // The user id is read from LoginManager each time this is called, and the keyword, the
        // page and 10 are passed to the service.
        RetrofitManager.getInstance().createService(ForumApi.getSearchPostlist.class).getSearchPostlist(LoginManager.getInstance().getUserId(),keyword,page,10).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PostListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PostListBean postListBean) {
                // Only a response whose status is 1 reaches loadData; for other statuses and for
                // errors the caller gets no callback at all.
                if (1 == postListBean.getStatus()){
                    // The bean is turned back into JSON, which PostContent parses again into a
                    // PostListBean.
                    loadData.onInitData(GsonUtils.getInstance().toJson(postListBean));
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
