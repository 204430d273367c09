/*
 * Fetches the logged-in user's questions for the view through several endpoints, reading the user
 * id from LoginManager each time a request starts. Most methods turn the response's data back into
 * a JSON string and pass it to IViewCallBack.onSuccess, either the presenter's attached mView or a
 * callback given by the caller. getUserQuesV3 instead hands the typed UserQuesBeanV3 to an
 * IResponseCallBack, and UserQuestionFgV3 uses this path. Several methods ask for page 1 with size
 * 9999 so the whole list arrives in one response.
 */
package cn.solneza.com.center.ques;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.bizlib.view.presenter.BasePresenter;
import cn.solneza.com.pojo.user.UserQuesBeanV3;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.study.inter.IModelCallBack;
import cn.solneza.com.study.inter.IViewCallBack;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;

/**
 * Every request runs on the io scheduler and reports on the main thread. Status 1 is success,
 * other statuses toast the server message, and transport errors are printed.
 */
public class UserQuestionPresenter extends BasePresenter<IViewCallBack, IModelCallBack> {


    /**
     * Sends the result to mView, so a view should be attached before this is called.
     */
    public void fetchQuestionList() {
        // Appending an empty string turns 9999 into the string page size that this endpoint takes.
        RetrofitManager.getInstance().createService(APICollection.loadMoreUserQues.class)
                .loadMoreUserQues(LoginManager.getInstance().getUserId(), "1", 9999 + "")

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean bean) {
                        // Exceptions from JSON conversion or from the view's callback are caught
                        // and printed here, so they do not escape onNext.
                        try {
                            if (bean.status == 1) {
                                // bean.data is turned back into JSON, and the receiver parses the
                                // string itself.
                                mView.onSuccess(GsonUtils.getInstance().toJson(bean.data));
                            } else {
                                ToastUtils.showShort(bean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error the view gets no call, so it stays in whatever
                        // state it was in.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Deprecated
    public void fetchQuestionList(IViewCallBack callBack) {
        RetrofitManager.getInstance().createService(APICollection.getUserQuestionList.class)
                .getUserQuestionList(LoginManager.getInstance().getUserId())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean bean) {
                        try {
                            if (bean.status == 1) {
                                callBack.onSuccess(GsonUtils.getInstance().toJson(bean.data));
                            } else {
                                ToastUtils.showShort(bean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Page and page size are strings chosen by the caller and passed to the endpoint unchanged.
     */
    public void loadMoreUserQues(String page, String pageSize, IViewCallBack callBack) {
        RetrofitManager.getInstance().createService(APICollection.loadMoreUserQues.class)
                .loadMoreUserQues(LoginManager.getInstance().getUserId(), page, pageSize)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean bean) {
                        try {
                            if (bean.status == 1) {
                                callBack.onSuccess(GsonUtils.getInstance().toJson(bean.data));
                            } else {
                                ToastUtils.showShort(bean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Filters by type and asks for page 1 with size 9999, with the result going to mView.
     */
    public void getUserQuestionList(String type) {
        RetrofitManager.getInstance().createService(APICollection.getUserQuesList.class)
                .getUserQuesList(LoginManager.getInstance().getUserId(), type, "1", 9999 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean bean) {
                        try {
                            if (bean.status == 1) {
                                mView.onSuccess(GsonUtils.getInstance().toJson(bean.data));
                            } else {
                                ToastUtils.showShort(bean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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


    // Always requests the first page with a large page size.
    public void loadMoreUserQuesV2(String type, IViewCallBack callBack) {
        // Same request as getUserQuestionList, but it reports to the caller's callback instead of
        // mView.
        RetrofitManager.getInstance().createService(APICollection.getUserQuesList.class)
                .getUserQuesList(LoginManager.getInstance().getUserId(), type, "1", 9999 + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean bean) {
                        try {
                            if (bean.status == 1) {
                                callBack.onSuccess(GsonUtils.getInstance().toJson(bean.data));
                            } else {
                                ToastUtils.showShort(bean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Requests page 1 with size 9999 as int arguments and hands the typed bean to the callback
     * without JSON conversion. Transport errors are also passed to onFailed.
     */
    public void getUserQuesV3(IResponseCallBack<UserQuesBeanV3> responseCallBack) {
        RetrofitManager.getInstance().createService(CloudApi.getUserQuesV3.class)
                .getUserQuesV3(LoginManager.getInstance().getUserId(), 1, 9999)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserQuesBeanV3>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserQuesBeanV3 bean) {
                        try {
                            // For any status other than 1, neither onSuccsess nor onFailed is
                            // called, and only the toast appears.
                            if (bean.getStatus() == 1) {
                                responseCallBack.onSuccsess(bean);
                            } else {
                                ToastUtils.showShort(bean.getMessage());
                            }
                        } catch (Exception e) {
                            // Exceptions thrown inside the caller's onSuccsess, such as while the
                            // fragment builds its list, are caught and printed here.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        responseCallBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void start() {

    }
}
