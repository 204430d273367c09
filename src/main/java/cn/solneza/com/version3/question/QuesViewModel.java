/*
 * Fetches question data through a Retrofit service obtained from RetrofitManager. Each request
 * runs on the RxJava io scheduler and its result is delivered on the Android main thread, so the
 * callbacks can touch views. Both methods follow one pattern: a response with status 1 goes to
 * onSuccsess, any other status passes the response's message to onFailed, and a thrown error
 * prints its stack trace and then passes its message to onFailed. Each call creates the service
 * and a new subscription.
 */
package cn.solneza.com.version3.question;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.com.version3.pojo.center.QuesData;
import cn.solneza.com.version3.pojo.center.QuesListData;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.simpleview.viewmodel.RootViewModel;

public class QuesViewModel extends RootViewModel {
    public void getQuesData(final IResponseCallBack<QuesData> responseCallBack) {
        RetrofitManager.getInstance().createService(CloudApi.getQuesData.class).getQuesData("")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QuesData>() {
            @Override
            public void accept(QuesData quesData) throws Exception {

                // Only a status of exactly 1 counts as success; 0 or any other value goes to
                // onFailed, carrying the server message.
                if (quesData.status == 1) {
                    responseCallBack.onSuccsess(quesData);
                } else {
                    responseCallBack.onFailed(quesData.message);
                }
            }
        }, new Consumer<Throwable>() {
            // Network or parse errors print the stack trace and are passed to onFailed.
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // Throwable.getMessage can return null, so onFailed may receive null here.
                responseCallBack.onFailed(throwable.getMessage());
            }
        });
    }

    /**
     * quesId is passed to getQuesList unchecked; results and errors are handled the same way as in
     * getQuesData, only with QuesListData.
     */
    public void getQuesDataList(String quesId, final IResponseCallBack<QuesListData> responseCallBack) {
        RetrofitManager.getInstance().createService(CloudApi.getQuesList.class).getQuesList(quesId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QuesListData>() {
            @Override
            public void accept(QuesListData quesData) throws Exception {

                // As in getQuesData, any status other than 1 is reported as a failure even when a
                // body was parsed.
                if (quesData.status == 1) {
                    responseCallBack.onSuccsess(quesData);
                } else {
                    responseCallBack.onFailed(quesData.message);
                }
            }
        }, new Consumer<Throwable>() {
            // As above, an error here is passed to responseCallBack.onFailed.
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                responseCallBack.onFailed(throwable.getMessage());
            }
        });
    }
}
