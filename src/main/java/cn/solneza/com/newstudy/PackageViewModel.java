/*
 * Loads study task data for a class from the server and passes it to a caller-supplied
 * IResponseCallBack, falling back to a per-user disk cache when the request fails. A response with
 * status 1 goes to the callback and is then saved as JSON in a CacheDiskUtils instance named by
 * the current user id. On a network failure the same key is read back and, if present, delivered
 * through the same onSuccsess call, so callers cannot tell fresh data from cached data. In the V2
 * and item methods, a status other than 1 shows the server message as a toast and does not call
 * the callback.
 */
package cn.solneza.com.newstudy;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.bean.newstudy.ItemTaskInfo;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;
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

public class PackageViewModel extends RootViewModel {

    /**
     * Holds the last package list parsed by getPackageInfo, which is the only method that writes
     * it.
     */
    private TaskPackageListBean packageListBean;

    private TaskPackageBean taskPackageBean;


    @Deprecated
    public void getPackageInfo(String classId, String packageTime, IResponseCallBack<TaskPackageListBean> responseCallBack) {
        // Sends ConstantSet.MajorId and the logged-in user id along with classId. This method uses
        // Retrofit's enqueue callbacks rather than RxJava.
        RetrofitManager.getInstance().createService(APICollection.getTaskPacageMajor.class).getTaskPacage(classId, ConstantSet.MajorId, LoginManager.getInstance().getUserId()).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    // A null body throws here, the exception is only logged, and the callback is
                    // not called.
                    int responseStatus = response.body().status;
                    if (responseStatus == 1) {
                        // data arrives as a generic object, so it is serialized back to JSON and
                        // parsed again to produce a TaskPackageListBean.
                        packageListBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(response.body().data), TaskPackageListBean.class);
                        responseCallBack.onSuccsess(packageListBean);
                        // Cached under the bare classId after the callback runs. getPackageInfoV2
                        // uses classId_packageId as its key, so the two caches never share
                        // entries.
                        CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put(classId, GsonUtils.getInstance().toJson(packageListBean));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
                // Only network failures fall back to the cache. A status other than 1 in
                // onResponse leaves the callback uncalled.
                String cacheData = CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(classId);
                if (cacheData != null) {
                    packageListBean = GsonUtils.getInstance().fromJson(cacheData, TaskPackageListBean.class);
                    responseCallBack.onSuccsess(packageListBean);
                }
            }
        });
    }


    /**
     * 获取学习任务信息  V2 无 Deprecated
     */
    public void getPackageInfoV2(String classId, String packageId, IResponseCallBack<TaskPackageBean> responseCallBack) {
        // The request runs on the io scheduler and delivers on the main thread, so onSuccsess and
        // the toast both run on the UI thread.
        RetrofitManager.getInstance().createService(APICollection.getTaskPackageV3.class).getTaskPackageV3(classId, packageId, 1, LoginManager.getInstance().getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TaskPackageBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(TaskPackageBean packageListBean) {
                if (1 == packageListBean.status) {
                    responseCallBack.onSuccsess(packageListBean);
                    // Keyed by classId and packageId, so an offline load returns only this package.
                    CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put(classId + "_" + packageId, GsonUtils.getInstance().toJson(packageListBean));
                } else {
                    ToastUtils.showShort(packageListBean.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // Wrapped in a try because a malformed cache entry would make fromJson throw
                // inside onError.
                try {
                    String cacheData = CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(classId + "_" + packageId);
                    if (cacheData != null) {
                        TaskPackageBean packageListBean = GsonUtils.getInstance().fromJson(cacheData, TaskPackageBean.class);
                        responseCallBack.onSuccsess(packageListBean);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取条目信息
     */
    public void getItemTaskInfo(String classId, String itemId, IResponseCallBack<ItemTaskInfo> responseCallBack) {
        RetrofitManager.getInstance().createService(APICollection.getItemTaskInfo.class).getItemTaskInfo(itemId, classId, LoginManager.getInstance().getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ItemTaskInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ItemTaskInfo itemTaskInfo) {
                if (1 == itemTaskInfo.status) {
                    responseCallBack.onSuccsess(itemTaskInfo);
                    // Cached by itemId alone, unlike the package cache, so the same item id in two
                    // classes shares one entry.
                    CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put(itemId, GsonUtils.getInstance().toJson(itemTaskInfo));
                } else {
                    ToastUtils.showShort(itemTaskInfo.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                // When nothing is cached, the lookup returns null and the callback is not called.
                String cacheData = CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(itemId);
                if (cacheData != null) {
                    ItemTaskInfo itemTaskInfo = GsonUtils.getInstance().fromJson(cacheData, ItemTaskInfo.class);
                    responseCallBack.onSuccsess(itemTaskInfo);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
