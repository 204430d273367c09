/*
 * Loads a course's detail and a task package from the network and sends follow and unfollow
 * requests for a course. When a fetch fails, it falls back to a per-user disk cache. onFetchData
 * returns the shared classData LiveData at once and fills it later on the main thread, while the
 * other calls report through callbacks the caller supplies. Successful detail and package
 * responses are stored as JSON in a cache named after the current user id, so the error paths can
 * read back the last good copy under the same key. Every request reads the user id from
 * LoginManager at call time.
 */
package cn.solneza.com.mooc.detail;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cn.solneza.bizlib.cons.ApiCollection;
import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.pojo.User;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.utils.Md5Utils;
import cn.solneza.bizlib.view.interf.ICollectionStatus;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.pojo.MoocDetail;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.utils.CloudApi;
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

public class MoocDetailViewModel extends RootViewModel {
    /**
     * Shared by all onFetchData calls, so observers see the latest result from any call, whether
     * it came from the network or from the cache.
     */
    MutableLiveData<MoocDetail> classData = new MutableLiveData<>();

    /**
     * 获取课程信息
     * @param mooc_id
     * @return
     */
    public MutableLiveData<MoocDetail> onFetchData(String mooc_id) {
        // Replaces a null global user with an empty one before the request. The request itself
        // reads the user id from LoginManager, not from this object.
        if (ConstantSet.user == null) {
            ConstantSet.user = new User("", "", "");
        }
        // -110 is posted before the request starts, and both onComplete and onError post -111, so
        // an observer sees this pair around each fetch.
        getResponseStatus().postValue(-110);
        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) delivers
        // the callbacks on it, so toasts and postValue run on the main thread.
        RetrofitManager.getInstance().createService(CloudApi.fetchMoocDetail.class)
                .fetchMoocDetail(mooc_id, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoocDetail>() {
                    // The Disposable is not kept, so the request runs to its end once subscribed.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MoocDetail moocDetail) {
                        try {
                            // Only status 1 counts as success: the detail is posted and cached as
                            // JSON under the course id. Any other status shows the server message
                            // as a toast and leaves classData unchanged.
                            if(moocDetail.getStatus()==1){
                                classData.postValue(moocDetail);
                                // The cache is named after the user id, so two users on one device
                                // keep separate copies of the same course.
                                CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                        .put(mooc_id, GsonUtils.getInstance().toJson(moocDetail));
                            }else{
                                ToastUtils.showShort(moocDetail.getMessage());
                            }
                        }catch (Exception e){
                            // An exception here, such as a cache write error, is only printed.
                            // onComplete still posts -111 afterwards.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Posts -111 before trying the cache, so the loading state ends even when
                        // no cached copy exists.
                        getResponseStatus().postValue(-111);
                        try {
                            String fetchElectiveList = CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(mooc_id);
                            // isEmpty covers both a missing and an empty entry. In either case
                            // nothing is posted, so after a failed first fetch observers get no
                            // value.
                            if(!TextUtils.isEmpty(fetchElectiveList)){
                                MoocDetail response = GsonUtils.getInstance().fromJson(fetchElectiveList,MoocDetail.class);
                                // The cached copy is posted exactly like fresh data, so observers
                                // cannot tell the two apart.
                                classData.postValue(response);
                            }
                        }catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        getResponseStatus().postValue(-111);
                    }
                });
        // Returns before the response arrives, so callers must observe the LiveData rather than
        // read its value now.
        return classData;
    }

    /**
     * 收藏
     * @param moocId
     * @param changeCollectionStatus
     */
    public void setCollect(String moocId,ICollectionStatus changeCollectionStatus){
        String userId = LoginManager.getInstance().getUserId();
        // The sign is the MD5 of the literal prefix, the user id and the course id, in that order.
        // For example, user "u1" and course "m9" hash the string "moocfollowmooc" + "u1" + "m9".
        String sign = Md5Utils.md5("moocfollowmooc"+LoginManager.getInstance().getUserId()+moocId);
        RetrofitManager.getInstance().createService(ApiCollection.followmooc.class)
                .followmooc(moocId,userId,sign).
                enqueue(new Callback<RootDataBean>() {
                    @Override
                    public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response){
                        try {
                            // Both branches pass the server message to the caller, whatever the
                            // status. A null body, as on an HTTP error response, throws into the
                            // catch and shows the failure toast instead.
                            if(response.body().status==1){
                                changeCollectionStatus.onCollectionStatusChanged(response.body().message);
                            }else{
                                changeCollectionStatus.onCollectionStatusChanged(response.body().message);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.showShort("收藏失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<RootDataBean> call, Throwable t) {
                        t.printStackTrace();
                        // A network failure shows the same toast, and the caller's callback is not
                        // invoked.
                        ToastUtils.showShort("收藏失败");
                    }
                });
    }

    /**
     * 取消收藏
     * @param moocId
     * @param changeCollectionStatus
     */
    public void cancelCollect(String moocId,ICollectionStatus changeCollectionStatus){
        String userId = LoginManager.getInstance().getUserId();
        // Built the same way as the follow sign, but with the "moocunfollowmooc" prefix.
        String sign = Md5Utils.md5("moocunfollowmooc"+LoginManager.getInstance().getUserId()+moocId);
        RetrofitManager.getInstance().createService(ApiCollection.unfollowmooc.class)
                .unfollowmooc(moocId,userId,sign).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response){
                try {
                    if(response.body().status==1){
                        // On success the caller gets a fixed local string instead of the server
                        // message. Other statuses pass the server message on.
                        changeCollectionStatus.onCollectionStatusChanged("取消收藏");
                    }else{
                        changeCollectionStatus.onCollectionStatusChanged(response.body().message);
                    }
                }catch (Exception e){
                    // Unlike setCollect, failures here are only printed: no toast is shown and no
                    // callback is made.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Fetches a task package for a class, passing a fixed 1 as the third request argument. On
     * success it reports to callBack with fresh data, and on a network error it reports the cached
     * copy.
     */
    public void getPackageInfoV2(String classId, String packageId, IResponseCallBack<TaskPackageBean> callBack) {
        RetrofitManager.getInstance().createService(APICollection.getTaskPackageV3.class)
                .getTaskPackageV3(classId, packageId, 1, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskPackageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TaskPackageBean rootDataBean) {
                        try {
                            // The raw status is stored before it is checked, so a non-1 status is
                            // recorded too.
                            setResponseStatus(rootDataBean.status);
                            if (1 == rootDataBean.status) {
                                callBack.onSuccsess(rootDataBean);
                                CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId())
                                        .put(classId + "_" + packageId, GsonUtils.getInstance().toJson(rootDataBean));
                            } else {
                                ToastUtils.showShort(rootDataBean.message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        try {
                            // Sets status 1 before reading the cache, so an offline fallback is
                            // reported as success even when nothing is cached.
                            setResponseStatus(1);
                            String fetchPackageList = CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(classId + "_" + packageId);
                            // Only null is skipped here, whereas onFetchData also skips an empty
                            // string.
                            if (fetchPackageList != null) {
                                TaskPackageBean response = GsonUtils.getInstance().fromJson(fetchPackageList, TaskPackageBean.class);
                                callBack.onSuccsess(response);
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

}
