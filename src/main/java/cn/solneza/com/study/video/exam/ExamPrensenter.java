/*
 * Sends exam and practice answers to the server through Retrofit services from APICollection. Each
 * request is tagged with the logged-in user's ID from LoginManager. Both methods run the request
 * on the io scheduler and handle the RootDataBean on the Android main thread. Status 1 maps to
 * onSuccess with the data re-serialized as JSON; any other status maps to onFailed with the server
 * message. Errors from the call, or from inside the callback, end in onFailed("error").
 */
package cn.solneza.com.study.video.exam;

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

    /**
     * The four values go to the service in this order: id, examSetId, answer, then the current
     * user ID.
     */
    public void saveAnswer(String id,String examSetId,String answer,final IViewCallBack callBack){

        RetrofitManager.getInstance().createService(APICollection.saveAnswer.class)
                .saveAnswer(id,examSetId,answer, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    // The Disposable is not kept, so the request cannot be cancelled from here and
                    // will call back even after the view is gone.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {
                        try{
                            // If callBack is null, this line throws and the catch absorbs it; the
                            // null check there keeps the fallback from throwing again.
                            if(1==rootDataBean.status){
                                // The data is re-serialized, so callers always receive a JSON
                                // string whatever its shape.
                                callBack.onSuccess(GsonUtils.getInstance().toJson(rootDataBean.data));
                            }else {
                                callBack.onFailed(rootDataBean.message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // An exception thrown from inside onSuccess also lands here, so a
                            // caller can get onFailed after onSuccess has started.
                            if(callBack!=null){callBack.onFailed("error");}
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse errors are logged and passed to onFailed.
                        e.printStackTrace();
                        if(callBack!=null){callBack.onFailed("error");}
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as saveAnswer, but sent through the savePractise service.
     */
    public void savePractise(String id,String examSetId,String answer,final IViewCallBack callBack){

        RetrofitManager.getInstance().createService(APICollection.savePractise.class)
                .savePractise(id,examSetId,answer, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RootDataBean rootDataBean) {
                        try{
                            // The same rule applies: only status 1 counts as success.
                            if(1==rootDataBean.status){
                                callBack.onSuccess(GsonUtils.getInstance().toJson(rootDataBean.data));
                            }else {
                                callBack.onFailed(rootDataBean.message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if(callBack!=null){callBack.onFailed("error");}
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As above, the callback is told of the error through onFailed.
                        e.printStackTrace();
                        if(callBack!=null){callBack.onFailed("error");}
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
