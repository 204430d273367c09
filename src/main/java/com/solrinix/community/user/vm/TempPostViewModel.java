/*
 * Fetches one page from the getTempPostlist service for the logged-in user; the call runs on the
 * io scheduler and results arrive on the main thread. Status 1 goes to the callback, and any other
 * status toasts the server message. An error is only printed, so the callback is not called.
 */
package com.solrinix.community.user.vm;

import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.circle.PostListBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class TempPostViewModel extends RootViewModel {

    public void getTempPost(int page, final IResponseCallBack<PostListBean> responseCallBack) {


        // Sends the user id, the fixed values 1 and 2, the page and a fixed 10.
        RetrofitManager.getInstance().createService(ForumApi.getTempPostlist.class)
                .getTempPostlist(LoginManager.getInstance().getUserId(), 1, 2, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostListBean value) {
                        if (1 == value.getStatus()) {
                            // This runs on the main thread, so the callback may touch views.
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

}
