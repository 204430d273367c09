/*
 * Wraps the three think-question requests: fetching the question, paging its replies ten at a
 * time, and submitting an answer. Each builds its Retrofit service, adds the logged-in user id,
 * runs the call on the IO scheduler and delivers the result on the main thread. A response reaches
 * the callback's success method only when its status is 1; any other status shows the server
 * message as a toast, and the callback hears nothing. Network errors reach onFailed for the
 * question and the submit, while reply-list errors are dropped.
 */
package cn.solneza.com.newstudy.think;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.bean.newstudy.ThinkInfo;
import cn.solneza.com.bean.newstudy.ThinkReply;
import cn.solneza.com.pojo.study.think.ThinkReplyResponse;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class ThinkViewModel extends RootViewModel {

    public void getThinkInfo(String itemId, final IResponseCallBack<ThinkInfo> responseCallBack) {
        RetrofitManager.getInstance().createService(APICollection.getThinkInfo.class)
                .getThinkInfo(itemId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThinkInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThinkInfo t) {
                        // Status 1 is the success code for all three requests here. Other statuses
                        // never call the callback, so the caller's screen stays as it was.
                        if (1 == t.status) {
                            responseCallBack.onSuccsess(t);
                        } else {
                            ToastUtils.showShort(t.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getThinkReplyList(String itemId, String thinkId, int currentPage, final IResponseCallBack<ThinkReply> responseCallBack) {
        // Always asks for pages of 10; the page number is passed through as the activity counts
        // it, starting at 1.
        RetrofitManager.getInstance().createService(APICollection.getThinkReplyList.class)
                .getThinkReplyList(itemId, thinkId, LoginManager.getInstance().getUserId(), currentPage, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThinkReply>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ThinkReply t) {
                        if (1 == t.status) {
                            responseCallBack.onSuccsess(t);
                        } else {
                            ToastUtils.showShort(t.message);
                        }
                    }

                    // Errors are swallowed here, so the caller's onFailed is never called by this
                    // method.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void commitReply(String itemId, String thinkId, String content, final IResponseCallBack<ThinkReplyResponse> responseCallBack) {
        RetrofitManager.getInstance().createService(APICollection.commitThinkReply.class)
                .commitThinkReply(itemId, thinkId, LoginManager.getInstance().getUserId(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThinkReplyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThinkReplyResponse t) {
                        if (1 == t.status) {
                            responseCallBack.onSuccsess(t);
                        } else {
                            ToastUtils.showShort(t.message);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
