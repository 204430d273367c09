/*
 * Fetches one page of the logged-in user's discussions over Retrofit, running the request on the
 * io scheduler and delivering the result on the Android main thread. Only status 1 reaches the
 * callback. Any other status shows the server message as a toast, and a network or parse error is
 * only printed, so in either case the caller hears nothing.
 */
package com.solrinix.community.user.vm;

import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.user.DiscussionBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class DisscussionViewModel extends RootViewModel {

    public void getDiscussList(int page, final IResponseCallBack<DiscussionBean> responseCallBack) {


        // The user id is read from LoginManager on each call and sent with the page and a fixed
        // 10.
        RetrofitManager.getInstance().createService(ForumApi.getDiscussionList.class)
                .getDiscussionList(LoginManager.getInstance().getUserId(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DiscussionBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DiscussionBean value) {
                        if (1 == value.getStatus()) {
                            // This runs on the main thread, so the callback may update views
                            // directly.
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
