package com.solrinix.community.center.fg;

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
 * Circles followed by, and posts written by, a forum user (userIdb), seen by the logged-in user.
 */
public class FollowViewModel extends RootViewModel {

    /**
     * 10 per page; loadData gets CircleBean JSON.
     */
    public void getCircle(String userIdb, int page, ILoadData loadData) {
        request(RetrofitManager.getInstance().createService(ForumApi.getUserCircleList.class)
                .getUserCircleList(LoginManager.getInstance().getUserId(), userIdb, page, 10), loadData);
    }

    /**
     * barId "" means every circle; isMy is the is_my flag. 10 per page; loadData gets
     * PostListBean JSON.
     */
    public void getPostList(String userIdb, String barId, int isMy, int page, ILoadData loadData) {
        request(RetrofitManager.getInstance().createService(ForumApi.getUserPostlist.class)
                .getUserPostlist(LoginManager.getInstance().getUserId(), userIdb, barId, isMy, page, 10), loadData);
    }

    /**
     * Only status 1 reaches loadData, re-serialised to JSON. Any other status toasts the server
     * message and posts 0; a request error posts -1.
     */
    private <T extends ResponseStatusBean> void request(Observable<T> observable, final ILoadData loadData) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T bean) {
                        if (1 == bean.getStatus()) {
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
