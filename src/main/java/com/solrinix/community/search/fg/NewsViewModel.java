/*
 * Runs the news search. doSearchNewsList builds a ForumApi.getSearchNewslist call for the
 * logged-in user, keyword and page. request runs it on a background thread and handles the reply
 * on the main thread. Successful replies reach the caller's ILoadData as JSON; other replies and
 * errors only toast or set the response status that RootViewModel keeps.
 */
package com.solrinix.community.search.fg;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;
import com.solrinix.community.constants.ForumApi;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.bean.ResponseStatusBean;
import org.solrinix.simpleview.viewmodel.RootViewModel;

/**
 * News search of the forum search screen.
 */
public class NewsViewModel extends RootViewModel {

    /**
     * One page of news whose title matches keyword, 10 per page; loadData gets NewsBean JSON.
     */
    public void doSearchNewsList(String keyword, int page, ILoadData loadData) {
        // Ten results per page are always asked for; page goes to the server as given, and the
        // user id is read at the moment of the call.
        request(RetrofitManager.getInstance().createService(ForumApi.getSearchNewslist.class)
                .getSearchNewslist(LoginManager.getInstance().getUserId(), keyword, page, 10), loadData);
    }

    /**
     * Only status 1 reaches loadData, re-serialised to JSON. Any other status toasts the server
     * message and posts 0; a request error posts -1.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final ILoadData loadData) {
        // The call runs on the io scheduler, while onNext and onError run on the main thread,
        // where the toast and loadData may update views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T bean) {
                        if (1 == bean.getStatus()) {
                            // The caller gets the full bean re-encoded, including status and
                            // message, and decodes its own news type from it.
                            loadData.onInitData(GsonUtils.getInstance().toJson(bean));
                        } else {
                            ToastUtils.showShort(bean.getMessage());
                            setResponseStatus(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setResponseStatus(-1);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
