/*
 * Sends one exam answer to the server and reports the result through a callback. saveAnswer builds
 * the saveAnswer Retrofit service and adds the logged-in user's id. The request runs on the io
 * scheduler and the result is delivered on the Android main thread. A response with status 1 has
 * its data field turned back into JSON for onSuccess. Any other status passes the server message
 * to onFailed.
 */
package cn.solneza.com.study.exam;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.presenter.BasePresenter;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.study.inter.IModelCallBack;
import cn.solneza.com.study.inter.IViewCallBack;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;

public class ExamPrensenter extends BasePresenter<IViewCallBack, IModelCallBack> {
    @Override
    public void start() {

    }

    /**
     * Results go to the callBack given here, so each call reports to its own listener.
     */
    public void saveAnswer(String examId, String questionId, String answerID, IViewCallBack callBack) {
        RetrofitManager.getInstance().createService(APICollection.saveAnswer.class)
                .saveAnswer(examId, questionId, answerID, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean bean) {
                        try {
                            if (1 == (bean.status)) {
                                // GsonUtils re-encodes bean.data, so onSuccess receives JSON text;
                                // for example, a data object with field a = 1 arrives as the
                                // string {"a":1}.
                                callBack.onSuccess(GsonUtils.getInstance().toJson(bean.data));
                            } else {
                                callBack.onFailed(bean.message);
                            }
                        } catch (Exception e) {
                            // Exceptions thrown while serializing or inside the callback's own
                            // handlers end up here and are reported as the generic message
                            // "error".
                            e.printStackTrace();
                            if (callBack != null) {
                                callBack.onFailed("error");
                            }
                        }
                    }

                    // Network errors are printed and reported to callBack through onFailed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callBack != null) {
                            callBack.onFailed("error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
