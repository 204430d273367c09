/*
 * Fetches one post, and pages of its replies, for the logged-in user, then hands each successful
 * response to the caller's ILoadData as a JSON string. Both methods build a Retrofit service, run
 * the request on the IO scheduler and deliver the result on the Android main thread. A response
 * counts only if its status is 1. Other statuses, errors and completion produce no callback, so
 * the caller gets nothing in those cases.
 */
package com.solrinix.community.circle.post;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.pojo.post.PostOne;
import com.solrinix.community.pojo.post.PostReply;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class PostOneViewModel extends RootViewModel {

    /**
     * The request sends the current user id from LoginManager along with the post id.
     */
    public void getPostOne(String id,ILoadData loadData){
        RetrofitManager.getInstance().createService(ForumApi.replyPostOne.class).replyPostOne(LoginManager.getInstance().getUserId(),id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostOne>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostOne postOne) {
                        // The parsed PostOne is turned back into JSON here, so whatever implements
                        // onInitData must parse the string again to use it.
                        if(1==postOne.getStatus()){
                            loadData.onInitData(GsonUtils.getInstance().toJson(postOne));
                        }
                    }

                    // Failures end here without touching loadData, so a screen waiting on
                    // onInitData keeps its current state.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取回复
     */
    public void getReply(String searchType, String postid, int page, ILoadData loadData){
        // The page size is fixed at 10 and the page number is passed through unchanged, so paging
        // depends entirely on what the caller passes in page.
        RetrofitManager.getInstance().createService(ForumApi.getreply.class)
                .getreply(LoginManager.getInstance().getUserId(),searchType,postid,page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostReply>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostReply postReply) {
                        // This uses the same status-1 rule as getPostOne; a reply page with any
                        // other status is dropped.
                        if(1==postReply.getStatus()){
                            loadData.onInitData(GsonUtils.getInstance().toJson(postReply));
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
