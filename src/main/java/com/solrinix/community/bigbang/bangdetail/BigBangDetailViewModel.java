/*
 * Wraps three server requests for the person detail screens. Each one builds a Retrofit service
 * for its ForumApi interface, sends the logged-in user id and ConstantSet.user's uid, runs on the
 * io scheduler and delivers on the Android main thread. Only responses with status 1 reach the
 * caller's onSuccsess. Other statuses and errors never reach the callback, and onFailed is never
 * called here. The two paged requests use a fixed page size of 10.
 */
package com.solrinix.community.bigbang.bangdetail;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.netimpl.RetrofitManager;

import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.bigbang.BangInfoBean;
import com.solrinix.community.pojo.bigbang.bang.BangHomeBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class BigBangDetailViewModel extends RootViewModel {



    /**
     * Requests the header data for the detail screen; no paging.
     */
    public void getBigBangHeader(IResponseCallBack<BangInfoBean> responseCallBack){
        // A fresh service is built on each call rather than kept.
        RetrofitManager.getInstance().createService(ForumApi.getBangInfo.class)
                .getBangInfo(LoginManager.getInstance().getUserId(), ConstantSet.user.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BangInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BangInfoBean bangTagBean) {
                        // Any other status is dropped, and the caller gets no callback at all.
                        if (1 == bangTagBean.getStatus()) {
                            responseCallBack.onSuccsess(bangTagBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors are only printed; the caller's onFailed is
                        // not called, so its failure handling never runs from here.
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends page as given, with a page size fixed at 10, and passes a status-1 response to the
     * callback.
     */
    public void getBangHome(int page, IResponseCallBack<BangHomeBean> responseCallBack) {

        RetrofitManager.getInstance().createService(ForumApi.getBangHome.class)
                .getBangHome(LoginManager.getInstance().getUserId(), ConstantSet.user.getUid(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BangHomeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BangHomeBean bangTagBean) {
                        // Same rule as the header request: only status 1 is passed on.
                        if (1 == bangTagBean.getStatus()) {
                            responseCallBack.onSuccsess(bangTagBean);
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
     * Same flow as getBangHome but on the getBangAct endpoint, returning the same BangHomeBean
     * type.
     */
    public void getBangAct(int page, IResponseCallBack<BangHomeBean> responseCallBack) {

        RetrofitManager.getInstance().createService(ForumApi.getBangAct.class)
                .getBangAct(LoginManager.getInstance().getUserId(), ConstantSet.user.getUid(), page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BangHomeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BangHomeBean bangTagBean) {
                        // Non-1 statuses are dropped without a callback.
                        if (1 == bangTagBean.getStatus()) {
                            responseCallBack.onSuccsess(bangTagBean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed and the callback is not called.
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
