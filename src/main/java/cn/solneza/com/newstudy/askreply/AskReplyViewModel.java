/*
 * Wraps the two network calls behind the question-and-answer screen and reports their results
 * through IResponseCallBack. getReplyList runs an RxJava request on an IO thread and delivers the
 * result on the main thread. commitQuestion uses an asynchronous Retrofit call signed with an MD5
 * hash. Both send the logged-in user's id from LoginManager.
 */
package cn.solneza.com.newstudy.askreply;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.bean.newstudy.AskReply;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AskReplyViewModel extends RootViewModel {


    public void getReplyList(String classId, String itemId, String owns, String keyword, int page, IResponseCallBack<AskReply> callBack) {
        // postValue sets the shared response status from any thread before the request starts.
        getResponseStatus().postValue(-110);
        // The request sends itemId before classId, then the user id, owns, keyword, the page and a
        // fixed 10.
        RetrofitManager.getInstance().createService(APICollection.getStudyAskReply.class)
                .getStudyAskReply(itemId, classId, LoginManager.getInstance().getUserId(), owns, keyword, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AskReply>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AskReply askReply) {
                        // Only status 1 reaches the callback. Any other status shows the server
                        // message as a toast and calls neither onSuccsess nor onFailed.
                        if (1 == askReply.status) {
                            callBack.onSuccsess(askReply);
                        } else {
                            ToastUtils.showShort(askReply.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing errors are passed on as onFailed with the exception
                        // message.
                        callBack.onFailed(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    public void commitQuestion(String classId, String itemId, String content, String duration, IResponseCallBack<String> callBack) {
        // The signature is the MD5 of a fixed prefix joined with the user id, classId and itemId,
        // with no separators. The content and duration are not part of it.
        String sign = Md5Utils.md5("moocclass_add_question" +
                LoginManager.getInstance().getUserId() + classId + itemId);
        RetrofitManager.getInstance()
                .createService(APICollection.addQuestion.class)
                .addQuestion(classId, LoginManager.getInstance().getUserId(), itemId, content, duration,
                        sign
                ).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                // A missing body raises an exception here. The catch reports it as onFailed with
                // the HTTP status message.
                try {
                    if (response.body().status == 1) {
                        ToastUtils.showShort(response.body().message);
                        callBack.onSuccsess("提问成功");
                    } else {
                        callBack.onFailed(response.body().message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onFailed(response.message());
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                // A network failure before any response also ends in onFailed, with the
                // throwable's message.
                callBack.onFailed(t.getMessage());
            }
        });

    }
}
