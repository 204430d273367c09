/*
 * Fetches a class's task packages from the network and keeps the last good result on disk as a
 * fallback. A status-1 response is converted to TaskPackageListBean, cached under the class id,
 * then passed to the callback. A network error, or an exception while handling the response,
 * replays the cached copy instead when one exists.
 */
package cn.solneza.com.study.studypage;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class PackageViewModel extends RootViewModel {
    //获取我的课程的任务包
    public void fetchTaksPackage(String classId, final IResponseCallBack<TaskPackageListBean> callBack) {
        // The request runs on the IO scheduler and results are observed on the main thread, so
        // callBack is invoked on the UI thread.
        RetrofitManager.getInstance().createService(APICollection.getMoocMajorTaskPacage.class)
                .getTaskPacage(classId, ConstantSet.MajorId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RootDataBean>() {
                    @Override
                    public void onNext(RootDataBean value) {
                        // This is set only after the fresh bean is cached, so an exception thrown
                        // by the caller's onSuccsess does not cause a second delivery from the
                        // cache.
                        boolean fresh = false;
                        try {
                            // Any other status delivers nothing and leaves the cache untouched.
                            if (value.status == 1) {
                                // Round-trips value.data through JSON to turn its generically
                                // parsed form into the typed bean.
                                TaskPackageListBean taskPackageListBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(value.data), TaskPackageListBean.class);
                                // The cache instance is named by user id and keyed by classId, so
                                // each user keeps a separate copy per class.
                                CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put(classId, GsonUtils.getInstance().toJson(taskPackageListBean));
                                fresh = true;
                                callBack.onSuccsess(taskPackageListBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An exception before fresh data is handed over falls back to the
                            // cached copy; with nothing cached the caller gets no callback.
                            String cacheData = CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(classId);
                            if (!fresh && cacheData != null) {
                                TaskPackageListBean taskPackageListBean = GsonUtils.getInstance().fromJson(cacheData, TaskPackageListBean.class);
                                callBack.onSuccsess(taskPackageListBean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // If nothing is cached for this user and class, the failure is swallowed
                        // and the caller gets no callback.
                        String cacheData = CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(classId);
                        if (cacheData != null) {
                            TaskPackageListBean taskPackageListBean = GsonUtils.getInstance().fromJson(cacheData, TaskPackageListBean.class);
                            callBack.onSuccsess(taskPackageListBean);
                        }
                    }

                    // Completion and subscription need no handling; results arrive only through
                    // onNext and onError.
                    @Override
                    public void onComplete() {

                    } @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


}
