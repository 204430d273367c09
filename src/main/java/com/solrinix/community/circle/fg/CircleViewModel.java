/*
 * Loads pages of circles for the logged-in user from the getCircleList service, 10 per page. The
 * callback overload makes the request and checks the status. The LiveData overload wraps it and
 * forwards only successes into one shared MutableLiveData field. Results are observed on the main
 * thread, so both paths deliver there.
 */
package com.solrinix.community.circle.fg;

import androidx.lifecycle.MutableLiveData;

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
 * Circle lists of the circle tabs (isHot 1 = hot circles, 0 = all), 10 per page.
 */
public class CircleViewModel extends RootViewModel {

    /**
     * The LiveData is created once per ViewModel and kept across calls, so an observer registered
     * once receives every later successful page.
     */
    private final MutableLiveData<CircleBean> circleLiveData = new MutableLiveData<>();

    /**
     * Every call posts its status-1 answer to the same LiveData, which is returned so the first
     * caller can observe it once.
     */
    public MutableLiveData<CircleBean> getCircle(int isHot, int page) {
        // The LiveData path has an empty failure branch. A failed page posts nothing, and callers
        // learn of it only from the response status.
        getCircle(isHot, page, new IResponseCallBack<CircleBean>() {
            @Override
            public void onSuccsess(CircleBean circleBean) {
                // postValue delivers later on the main thread. Reading getValue right after
                // getCircle returns still gives the previous page, or null before the first
                // success.
                circleLiveData.postValue(circleBean);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
        // The LiveData is returned at once, before the request finishes.
        return circleLiveData;
    }

    /**
     * Status 1 reaches onSuccsess. Any other status toasts the server message, posts 0 and calls
     * onFailed; a request error posts -1 and calls onFailed.
     */
    public void getCircle(int isHot, int page, final IResponseCallBack<CircleBean> responseCallBack) {
        // The user id is read from LoginManager on each call, so a change of login between calls
        // changes what the next page requests.
        RetrofitManager.getInstance().createService(ForumApi.getCircleList.class)
                .getCircleList(LoginManager.getInstance().getUserId(), isHot, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CircleBean circleBean) {
                        if (1 == circleBean.getStatus()) {
                            responseCallBack.onSuccsess(circleBean);
                        } else {
                            ToastUtils.showShort(circleBean.getMessage());
                            // Status 0 here and -1 on a request error let observers tell a server
                            // refusal from a request failure.
                            setResponseStatus(0);
                            responseCallBack.onFailed(circleBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setResponseStatus(-1);
                        // onFailed gets the throwable's message, which can be null.
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
