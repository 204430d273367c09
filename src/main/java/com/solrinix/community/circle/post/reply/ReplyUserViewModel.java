/*
 * Sends three forum requests: load one reply, load a page of replies under it, and post a reply.
 * Each request carries the signed-in user's id from LoginManager, runs on an IO thread and
 * delivers on the Android main thread. A caller's success callback fires only when the response
 * status is 1. Other statuses and errors are handled per method.
 */
package com.solrinix.community.circle.post.reply;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.post.ReplyPost;
import com.solrinix.community.pojo.post.reply.UserReplyInfo;
import com.solrinix.community.pojo.post.reply.UserReplyListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class ReplyUserViewModel extends RootViewModel {
    /**
     * Hands the parsed UserReplyInfo back as JSON text, which the caller parses again. A non-1
     * status and a network error, whose onError is empty, both give no callback.
     */
    public void getHeader(String currentReplyId, final ILoadData iLoadData) {

        RetrofitManager.getInstance().createService(ForumApi.getUserReplyInfo.class)
                .getUserReplyInfo(LoginManager.getInstance().getUserId(), currentReplyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserReplyInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserReplyInfo userReplyInfo) {
                        if (1 == userReplyInfo.getStatus()) {
                            iLoadData.onInitData(GsonUtils.getInstance().toJson(userReplyInfo));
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
     * Page size is fixed at 10 and currentPage is sent as given; the activity counts from 1. A
     * non-1 status gives no callback. An error only prints its stack trace, so onFailed is never
     * called from here.
     */
    public void getOtherReply(String replyid, String postid, int currentPage, final IResponseCallBack<UserReplyListBean> iLoadData) {
        RetrofitManager.getInstance().createService(ForumApi.getStubReply.class)
                .getStubReply(LoginManager.getInstance().getUserId(), replyid, postid, currentPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserReplyListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserReplyListBean userReplyListBean) {
                        if ( 1 == userReplyListBean.getStatus()) {
                            iLoadData.onSuccsess(userReplyListBean);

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
     * Status 1 shows the server message and calls onSuccsess with a new Object that carries no
     * data. Any other status shows the message with no callback.
     */
    public void doReply(String postid, String replyId,String touserid,String text, final IResponseCallBack responseCallBack) {
        RetrofitManager.getInstance().createService(ForumApi.replyPost.class)
                .replyPost(LoginManager.getInstance().getUserId(),postid,replyId,touserid,text )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReplyPost>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReplyPost replyPost) {
                        if (1 == replyPost.getStatus()) {
                            ToastUtils.showShort(replyPost.getMessage());
                            responseCallBack.onSuccsess(new Object());

                        } else {
                            ToastUtils.showShort(replyPost.getMessage());

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a transport error reaches onFailed; getMessage can be null.
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
