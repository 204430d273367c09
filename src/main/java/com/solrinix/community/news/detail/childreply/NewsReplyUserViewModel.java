/*
 * Wraps three child-reply endpoints used by NewsChildReplyActvity: the reply heading the screen, a
 * page of its child replies, and posting a child reply. Each call builds its service from
 * RetrofitManager and sends the logged-in user id from LoginManager first. The view model keeps no
 * fields, so its calls are independent. The activity supplies the ordering by calling
 * getOtherReply only from inside the getHeader result.
 */
package com.solrinix.community.news.detail.childreply;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.news.child.NewsUserReplyInfo;
import com.solrinix.community.pojo.news.child.NewsUserReplyListBean;
import com.solrinix.community.pojo.news.reply.ReplyNews;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Loads a single reply, its child replies, and posts child replies. Results arrive on the main
 * thread. Only status 1 reaches a success callback. A transport error is ignored for the header,
 * goes to onFailed for child replies, and shows a toast for a reply post.
 */
public class NewsReplyUserViewModel extends RootViewModel {

    /**
     * Returns the reply as re-serialised JSON through ILoadData, so the caller parses it back with
     * its own class.
     */
    public void getHeader(String id, ILoadData loadData) {

        RetrofitManager.getInstance().createService(ForumApi.getNewsReplyInfo.class)
                .getNewsReplyInfo(LoginManager.getInstance().getUserId(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsUserReplyInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsUserReplyInfo userReplyInfo) {

                        if (1 == userReplyInfo.getStatus()) {
                            loadData.onInitData(GsonUtils.getInstance().toJson(userReplyInfo));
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
     * Passes news_id and reply_id by position to getChildNewsReply with a fixed page size of 10.
     * The bean goes to the caller as is, without a JSON round trip.
     */
    public void getOtherReply(String news_id,String reply_id,int page, IResponseCallBack<NewsUserReplyListBean> callBack){
        RetrofitManager.getInstance().createService(ForumApi.getChildNewsReply.class)
                .getChildNewsReply(LoginManager.getInstance().getUserId(),news_id,reply_id,page,10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsUserReplyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NewsUserReplyListBean newsUserReplyListBean) {
                        // A status other than 1 calls nothing; only a transport error reaches
                        // onFailed.
                        if(1 == newsUserReplyListBean.getStatus()){
                          callBack.onSuccsess(newsUserReplyListBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null, and then null reaches onFailed.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * The arguments are reordered for the endpoint: the logged-in user id, then dataId, news_id,
     * touser_id and content.
     */
    public void doReply(String news_id,String dataId,String  touser_id,String content ,IResponseCallBack callBack){
        RetrofitManager.getInstance().createService(ForumApi.replyChildNews.class)
                .replyChildNews(LoginManager.getInstance().getUserId(),dataId,news_id,touser_id,content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReplyNews>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReplyNews replyNews) {
                        // On success the caller receives a bare new Object, so the callback
                        // carries no reply data and the activity reloads instead. A non-1 status
                        // only toasts the server message and never calls onFailed.
                        if(1==replyNews.getStatus()){
                            ToastUtils.showShort(replyNews.getMessage());
                            callBack.onSuccsess(new Object());
                        }else{
                            ToastUtils.showShort(replyNews.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so the toast
                        // always receives a string.
                        ToastUtils.showShort(String.valueOf(e.getMessage()));

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

}
