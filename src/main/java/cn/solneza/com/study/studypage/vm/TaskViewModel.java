/*
 * Loads what a course task page needs as one stream. Course info, the class's task packages and
 * the user's watch record are requested in parallel and zipped into a single TaskDataWrapper. Each
 * request subscribes on its own new thread, and the combined result is delivered on the Android
 * main thread. The user id comes from LoginManager at the moment the requests are built.
 */
package cn.solneza.com.study.studypage.vm;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.com.pojo.mooc.MoocInfo;
import cn.solneza.com.pojo.task.RecordParent;
import cn.solneza.com.pojo.task.TaskDataWrapper;
import cn.solneza.com.pojo.task.TaskPackageListWrapper;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.utils.CloudApi;
import cn.solneza.netimpl.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.viewmodel.RootViewModel;

public class TaskViewModel extends RootViewModel {



    public Observable<TaskDataWrapper> getAllData(String moocId, String classId) {
        // One wrapper is created per getAllData call and filled inside the zip function, so
        // subscribing to the same stream again reuses and overwrites it.
        TaskDataWrapper taskDataWrapper = new TaskDataWrapper();
        // zip waits for one value from each source. If getMoocInfo's filter drops a response whose
        // status is not 1, that source completes empty and the zipped stream emits nothing. An
        // error from any of the three sources ends the whole stream with that error.
        return Observable.zip(getMoocInfo(moocId), getTaskPackage(classId), fetchRecord(moocId), new Function3<MoocInfo, TaskPackageListWrapper, RecordParent, TaskDataWrapper>() {
            @Override
            public TaskDataWrapper apply(MoocInfo moocInfo, TaskPackageListWrapper taskPackageListWrapper, RecordParent recordParent) throws Exception {
                taskDataWrapper.setMoocInfo(moocInfo);
                taskDataWrapper.setTaskPackageListWrapper(taskPackageListWrapper);
                taskDataWrapper.setRecordBean(recordParent);
                return taskDataWrapper;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求课程名称，只保留 status 为 1 的结果
     */
    private Observable<MoocInfo> getMoocInfo(String moocId) {
        return RetrofitManager.getInstance().createService(CloudApi.getMoocNameAlbum.class)
                .getMoocNameAlbum(moocId).subscribeOn(Schedulers.newThread()).filter(new Predicate<MoocInfo>() {
                    @Override
                    public boolean test(MoocInfo moocInfo) throws Exception {
                        // For example, a status of 0 drops the value, and a status of 1 passes it
                        // through.
                        return moocInfo.getStatus() == 1;
                    }
                });
    }

    /**
     * 新拉取taskPacage接口任务列表
     */

    public Observable<TaskPackageListWrapper> getTaskPackage(String classId) {
        // The request sends the class id, the fixed ConstantSet.MajorId and the current user id,
        // and its result is not filtered.
        return RetrofitManager.getInstance().createService(APICollection.getNewTaskPacage.class)
                .getTaskPacage(classId,ConstantSet.MajorId, LoginManager.getInstance().getUserId()).subscribeOn(Schedulers.newThread());
    }


    //通过课程id与userId 获取观看记录
    private Observable<RecordParent> fetchRecord(String moocId) {
        // Unlike getMoocInfo, this result is not filtered, so whatever record the service returns
        // goes into the zip.
        return RetrofitManager.getInstance().createService(APICollection.getHistory.class).getData(moocId, LoginManager.getInstance().getUserId()).subscribeOn(Schedulers.newThread());
    }
}
