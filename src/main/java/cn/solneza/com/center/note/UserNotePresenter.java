/*
 * Network calls for the user's notes. getNote, loadMore and updataNote run on the io scheduler and
 * deliver on the main thread. Each unwraps RootDataBean: status 1 passes data, turned back into a
 * JSON string, to onSuccess, and any other status passes the message to onFailed. getNote reports
 * to the presenter's view, while the other two report to a callback the caller supplies, so full
 * reloads and paging can be handled apart. editNote is a plain Retrofit call that sends an MD5
 * signature built from a fixed prefix and the user id.
 */
package cn.solneza.com.center.note;

import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.CommenCallBack;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserNotePresenter extends BasePresenter<IViewCallBack, IModelCallBack> {

    public void getNote(String ownerid) {
        // The current user id comes from LoginManager; ownerid chooses whose notes are listed.
        RetrofitManager.getInstance().createService(APICollection.getUserNote.class).getUserNote(LoginManager.getInstance().getUserId(), ownerid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RootDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RootDataBean rootDataBean) {
                try {
                    if (rootDataBean.status == 1) {
                        // The data is turned back into a JSON string so the view can parse it into
                        // its own bean type.
                        mView.onSuccess(GsonUtils.getInstance().toJson(rootDataBean.data));
                    } else {
                        mView.onFailed(rootDataBean.message);
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from the view callback are only printed; the view
                    // gets no failure call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Transport and HTTP errors also go to onFailed, with the exception message.
                mView.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Page and page size are sent as strings; the caller chooses the page number.
     */
    public void loadMore(String ownerid, String page, String pagesize, IViewCallBack iViewCallBack) {
        RetrofitManager.getInstance().createService(APICollection.loadMoreNote.class).loadMoreNote(LoginManager.getInstance().getUserId(), ownerid, page, pagesize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RootDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RootDataBean rootDataBean) {
                try {
                    if (rootDataBean.status == 1) {
                        iViewCallBack.onSuccess(GsonUtils.getInstance().toJson(rootDataBean.data));
                    } else {
                        iViewCallBack.onFailed(rootDataBean.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iViewCallBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same endpoint as getNote, but the result goes to the caller's callback instead of the
     * presenter's view.
     */
    public void updataNote(String ownerid, IViewCallBack iViewCallBack) {
        RetrofitManager.getInstance().createService(APICollection.getUserNote.class).getUserNote(LoginManager.getInstance().getUserId(), ownerid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RootDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RootDataBean rootDataBean) {
                try {
                    if (rootDataBean.status == 1) {
                        iViewCallBack.onSuccess(GsonUtils.getInstance().toJson(rootDataBean.data));
                    } else {
                        iViewCallBack.onFailed(rootDataBean.message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                iViewCallBack.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void editNote(String noteId, String noteContent, CommenCallBack commenCallBack) {
        // The signature is the MD5 of the fixed prefix joined with the user id and is sent with
        // the edit.
        String mooceditnote = Md5Utils.md5("mooceditnote" + LoginManager.getInstance().getUserId());
        // enqueue runs the request asynchronously; on Android, Retrofit delivers these callbacks
        // on the main thread.
        RetrofitManager.getInstance().createService(APICollection.editNote.class).editNote(LoginManager.getInstance().getUserId(), noteId, noteContent, mooceditnote).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    // body() is null on a non-2xx response. The NullPointerException is caught
                    // below and reported with the HTTP status message.
                    if (1 == response.body().status) {
                        commenCallBack.onSuccess(response.body().message);
                    } else {
                        commenCallBack.onFaliar(response.body().message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    commenCallBack.onFaliar(response.message());
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
                // Network failures reach the caller through the same onFaliar path, with the
                // exception message.
                commenCallBack.onFaliar(t.getMessage());
            }
        });
    }

    @Override
    public void start() {

    }
}
