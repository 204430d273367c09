/*
 * Issues the network calls behind a news detail screen: loading the news item, loading a page of
 * its replies, loading a short recommended list, and posting a reply. Each method builds a
 * Retrofit service from RetrofitManager and sends the logged-in user id from LoginManager as the
 * first argument. The three loaders turn the response bean back into a JSON string for
 * ILoadData.onInitData, so each receiver parses it again into its own type. The methods keep no
 * fields and share no state, so they can be called in any order.
 */
package com.solrinix.community.news.detail;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.news.NewsOneBean;
import com.solrinix.community.pojo.news.NewsReplyBean;
import com.solrinix.community.pojo.news.reply.ReplyNews;
import com.solrinix.community.pojo.search.NewsBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Every request here runs on the io scheduler and reports on the main thread. Only responses with
 * status 1 reach the caller. Other statuses and transport errors produce no callback, except in doReply.
 */
public class NewsOneViewModel  extends RootViewModel {

    /**
     * Loads one news item by newsId for the current user and hands the whole NewsOneBean back as
     * JSON.
     */
    public void getNewsOne(String newsId, ILoadData loadData){

            RetrofitManager.getInstance().createService(ForumApi.getNewsOne.class)
                    .getNewsOne(LoginManager.getInstance().getUserId(),newsId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NewsOneBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(NewsOneBean newsOneBean) {

                            if(1== newsOneBean.getStatus()){
                                // The bean is serialised again because ILoadData only carries a
                                // String, which lets one callback type serve every response class.
                                loadData.onInitData(GsonUtils.getInstance().toJson(newsOneBean));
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

    /**
     * Requests one page of replies to newsId with a fixed page size of 10. The userId argument is
     * sent alongside the logged-in user id, not in its place.
     */
    public void getReply(String newsId,String userId,int page, ILoadData loadData){

        RetrofitManager.getInstance().createService(ForumApi.getNewsReply.class)
                .getNewsReply(LoginManager.getInstance().getUserId(),newsId,userId,page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsReplyBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsReplyBean newsReplyBean) {
                        if(1==newsReplyBean.getStatus()) {
                            // As in getNewsOne, the caller must parse the JSON back into
                            // NewsReplyBean or a compatible class.
                            loadData.onInitData(GsonUtils.getInstance().toJson(newsReplyBean));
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

    /**
     * Takes no paging input and passes fixed arguments (an empty string, then 1, 1 and 4) after
     * the user id, so every call asks for the same slice.
     */
    public void getRecommendNewsList(ILoadData loadData){

        RetrofitManager.getInstance().createService(ForumApi.getNewsRecommendlist.class)
                .getNewsRecommendlist(LoginManager.getInstance().getUserId(),"",1,1,4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsBean newsBean) {

                        if(1 == newsBean.getStatus()){
                            loadData.onInitData(GsonUtils.getInstance().toJson(newsBean));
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

    /**
     * Posts content as a reply to newsId addressed to touserId. Unlike the loaders, it reports
     * through IResponseCallBack, so both a non-1 status and a transport error reach the caller.
     */
    public void doReply(String newsId,String content,String touserId, IResponseCallBack<ReplyNews> responseCallBack){

        RetrofitManager.getInstance().createService(ForumApi.replyNews.class)
                .replyNews(LoginManager.getInstance().getUserId(),newsId,content,touserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReplyNews>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReplyNews replyNews) {
                        // The server message is toasted before the status check, so the user sees
                        // it on success and on failure alike.
                        ToastUtils.showShort(replyNews.getMessage());
                        if(1 == replyNews.getStatus()){
                            responseCallBack.onSuccsess(replyNews);
                        }else{
                            // The same server message already shown in the toast is passed to
                            // onFailed.
                            responseCallBack.onFailed(replyNews.getMessage());
                        }
                    }

                    // A transport error prints the stack trace and is passed back through
                    // onFailed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // getMessage can be null for some throwables, and then null reaches
                        // onFailed.
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
