/*
 * Loads one page of circles through a service built by RetrofitManager. The request runs on an IO
 * thread and its result comes back on the main thread, where the response status picks the success
 * or the failure callback. Each failure also records a status on the RootViewModel through
 * setResponseStatus, so observers of that state see the failure as well as the caller.
 */
package com.solrinix.community.addpost.circle;

import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.CircleBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Circles a new post can be placed in: all circles (is_hot 0), 10 per page.
 */
public class CircleViewModel extends RootViewModel {

    /**
     * Status 1 reaches onSuccsess. Any other status toasts the server message, posts 0 and calls
     * onFailed; a request error posts -1 and calls onFailed.
     */
    public void getTopic(int page, final IResponseCallBack<CircleBean> responseCallBack) {
        // The user id is read from LoginManager each time getTopic runs, so the request uses
        // whoever is logged in at that moment. The page is passed through unchanged.
        RetrofitManager.getInstance().createService(ForumApi.getCircleList.class)
                .getCircleList(LoginManager.getInstance().getUserId(), 0, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleBean circleBean) {
                        // Only status 1 counts as success. For example, a response with status 2
                        // takes the else branch, which toasts its message and calls onFailed.
                        if (1 == circleBean.getStatus()) {
                            responseCallBack.onSuccsess(circleBean);
                        } else {
                            ToastUtils.showShort(circleBean.getMessage());
                            setResponseStatus(0);
                            responseCallBack.onFailed(circleBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors end up here instead of in onNext. The
                        // caller's onFailed receives the throwable's message, which can be null.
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
