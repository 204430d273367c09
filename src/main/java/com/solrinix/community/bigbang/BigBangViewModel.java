/*
 * Each public method builds one endpoint call from RetrofitManager, using the current user id from
 * LoginManager, and hands the resulting Observable to request. The request helper owns threading
 * and result routing. It subscribes on an IO thread, observes on the main thread, and sends each
 * result to the caller's success or failure callback by its status. On failure it also records 0
 * or -1 through setResponseStatus. All five public calls share this helper, so a change to its
 * status handling changes all of them at once.
 */
package com.solrinix.community.bigbang;

import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.bigbang.AspectBangBean;
import com.solrinix.community.pojo.bigbang.BangActivityBean;
import com.solrinix.community.pojo.bigbang.BangBanner;
import com.solrinix.community.pojo.bigbang.BangPostBean;
import com.solrinix.community.pojo.bigbang.BangTagBean;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.bean.ResponseStatusBean;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * Experts (大咖) feed: banner, activities, recommended posts, and the expert list by field.
 */
public class BigBangViewModel extends RootViewModel {

    public void getBangBanner(IResponseCallBack<BangBanner> responseCallBack) {
        // The banner call takes only the user id. Nothing is sent until request subscribes to the
        // returned Observable.
        request(RetrofitManager.getInstance().createService(ForumApi.getBangBanner.class)
                .getBangBanner(LoginManager.getInstance().getUserId()), responseCallBack);
    }

    public void getActivity(IResponseCallBack<BangActivityBean> responseCallBack) {
        request(RetrofitManager.getInstance().createService(ForumApi.getRecommedActivity.class)
                .getRecommedActivity(LoginManager.getInstance().getUserId()), responseCallBack);
    }

    /**
     * 10 per page.
     */
    public void getPostData(int page, IResponseCallBack<BangPostBean> responseCallBack) {
        // The page is forwarded unchanged with a fixed size of 10; any page bounds are left to the
        // server.
        request(RetrofitManager.getInstance().createService(ForumApi.getBangList.class)
                .getBangList(LoginManager.getInstance().getUserId(), page, 10), responseCallBack);
    }

    /**
     * The fields (aspects) experts are grouped by.
     */
    public void getBangTag(IResponseCallBack<BangTagBean> responseCallBack) {
        // Takes only the user id and returns the field list used to group experts.
        request(RetrofitManager.getInstance().createService(ForumApi.getBigBangTag.class)
                .getBigBangTag(LoginManager.getInstance().getUserId()), responseCallBack);
    }

    /**
     * Experts of one field (aspect key), 10 per page.
     */
    public void getTagBang(int aspect, int page, IResponseCallBack<AspectBangBean> responseCallBack) {
        // The aspect and the page pass through unchanged, ahead of the fixed page size of 10.
        request(RetrofitManager.getInstance().createService(ForumApi.getTagBangList.class)
                .getTagBangList(LoginManager.getInstance().getUserId(), aspect, page, 10), responseCallBack);
    }

    /**
     * Status 1 reaches onSuccsess. Any other status toasts the server message, posts 0 and calls
     * onFailed; a request error posts -1 and calls onFailed.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final IResponseCallBack<T> responseCallBack) {
        // Subscribing here starts the request. subscribeOn moves the network call off the caller's
        // thread, and observeOn brings every callback back to the main thread, where the toast and
        // the caller's callbacks run.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T bean) {
                        // The bound T extends ResponseStatusBean is what lets this one check read
                        // the status of every response type, while the caller still receives its
                        // own typed bean.
                        if (1 == bean.getStatus()) {
                            responseCallBack.onSuccsess(bean);
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            setResponseStatus(0);
                            responseCallBack.onFailed(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors skip the status check entirely, and the caller's onFailed
                        // receives the throwable's message, which can be null.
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
