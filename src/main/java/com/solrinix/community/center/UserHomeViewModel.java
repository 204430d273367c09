/*
 * Requests one user's profile from the getUserInfo service built by RetrofitManager and reports
 * the result to a callback. The request runs on the io scheduler, and the result is delivered on
 * the main thread, so callbacks may update views directly.
 */
package com.solrinix.community.center;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.pojo.center.UserInfo;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * A forum user's public profile (sns/user/getone). A status other than 1 toasts the server's
 * message and goes to onFailed; a request error sets status -1.
 */
public class UserHomeViewModel extends RootViewModel {

    public void getUserInfo(String userId, final IResponseCallBack<UserInfo> callBack) {
        RetrofitManager.getInstance().createService(ForumApi.getUserInfo.class)
                .getUserInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfo userInfo) {
                        // Only status 1 passes, and onSuccsess receives the whole UserInfo rather
                        // than only its data.
                        if (1 == userInfo.getStatus()) {
                            callBack.onSuccsess(userInfo);
                        } else {
                            ToastUtils.showShort(userInfo.getMessage());
                            callBack.onFailed(userInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a request error neither callback method runs. Only the response
                        // status of -1 reports it, so screens that do not observe that status see
                        // nothing.
                        e.printStackTrace();
                        setResponseStatus(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
