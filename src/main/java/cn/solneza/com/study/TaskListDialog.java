/*
 * Drives a slide-in panel that lists a class's task packages and their items, and turns a chosen
 * item into a typed task bean for the host. The constructor binds views and starts a fetch. Each
 * response fills packageListBean; when a request fails, the per-user disk cache keyed by classid
 * fills it instead. checkLastTaskStatus, the item lookups and the RecyclerView rows all share
 * packageListBean. Items reach the host through ItemCallBack: onItemClick when opened on load,
 * from the list or by doNextTask, and onRefreshMiddleData for doRefreshPackage. Every request goes
 * through track so onDestory can cancel it.
 */
package cn.solneza.com.study;

import android.app.Activity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.pojo.RootDataBean;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.task.ExamTaskBean;
import cn.solneza.com.pojo.task.MicorBean;
import cn.solneza.com.pojo.task.PdfMicor;
import cn.solneza.com.pojo.task.TaskBase;
import cn.solneza.com.pojo.task.VideoTaskBean;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.com.study.inter.IViewCallBack;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.bizlogin.check.LoginManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskListDialog {
    private ImageView closeIv;
    private RecyclerView sessionRv;
    private ItemCallBack itemCallBack;
    /**
     * Rows handed to the adapter by initRecycler: one entry per package, with each package's items
     * attached to it as sub-items rather than listed here.
     */
    ArrayList<MultiItemEntity> list;
    public static final String TAG = "TaskListController";
    TaskAdapter adapter;
    FrameLayout frameLayout;
    private String classid;
    private String itemId;
    Activity mContext;
    private TaskPackageListBean packageListBean;
    /**
     * Every request started through track; kept until onDestory cancels and clears them, so it
     * grows by one per fetch in between.
     */
    private final List<Call<RootDataBean>> calls = new ArrayList<>();


    private  final String noNetWork="当前处于离线状态，无法进行在线任务！";

    /**
     * Set by openSheet and closeSheet to mirror whether the panel is visible.
     */
    public boolean isShow = false;


    /**
     * Views are looked up before the fetch starts and the close listener is set, since initEvent
     * and the later initRecycler use them. The response arrives asynchronously, so the auto-open
     * in doRecordTask reaches a listener only if setItemCallBack ran before then; otherwise the
     * null checks drop it.
     */
    public TaskListDialog(String classid, String itemId, FrameLayout frameLayout, Activity mContext) {
        this.frameLayout = frameLayout;
        this.mContext = mContext;
        this.classid = classid;
        this.itemId = itemId;
        initView();
        initData();
        initEvent();

    }

    /**
     * Opens the first item of the package after the one whose package_id equals bind_id (ignoring
     * case) and stores that item's id in itemId. packageListBean must already be loaded. Example:
     * with packages P1, P2, P3 and bind_id "p2", P3's first item goes to ferformClick; with
     * bind_id "P3" a toast reports the last section.
     */
    public void doNextTask(String bind_id) {
        int packageCount = packageListBean.getList().size();
        for (int i = 0; i < packageCount; i++) {
            if (packageListBean.getList().get(i).getPackage_id().equalsIgnoreCase(bind_id)) {
                if (i + 1 >= packageCount) {
                    ToastUtils.showShort("已经最后一节");
                    return;
                } else {
                    TaskPackageListBean.ListBean nextDataBean = packageListBean.getList().get(i + 1);
                    // If the next package has no items nothing is opened, and the loop goes on
                    // comparing later package ids with bind_id.
                    if (!nextDataBean.getPackage_datasArr().isEmpty()) {
                        itemId = nextDataBean.getPackage_datasArr().get(0).getItem_id();
                        ferformClick(nextDataBean, nextDataBean.getPackage_datasArr().get(0));
                        return;
                    }
                }
            }
        }

    }


    private void initView() {
        closeIv = frameLayout.findViewById(R.id.close_iv);
        sessionRv = frameLayout.findViewById(R.id.session_rv);
    }

    private void initData() {
        fetchTaksPackage(classid);
    }

    /**
     * 刷新数据
     */
    public void doRefreshPackage(String classid, String itemMessage) {
        // Refetches the list for a refresh: recomputes lastTask flags, sends the item whose id
        // equals itemMessage to onRefreshMiddleData and rebuilds the rows. It neither writes nor
        // reads the disk cache, leaves the itemId field unchanged, and only logs a failure.
        track(RetrofitManager.getInstance().createService(APICollection.getTaskPacageMajor.class).
                getTaskPacage(classid, ConstantSet.MajorId, LoginManager.getInstance().getUserId())).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    // Only status 1 is handled; other statuses leave the previous data and rows
                    // untouched, and exceptions are printed and swallowed.
                    if (response.body().status==1){
                        // The data field is converted to TaskPackageListBean by a JSON round trip
                        // through the shared Gson instance.
                        packageListBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(response.body().data), TaskPackageListBean.class);
                        // Flags must be set before the lookup, because the video bean built for
                        // the callback copies lastTask from the row.
                        checkLastTaskStatus();
                        doRefreshMiddleData(itemMessage);
                        initRecycler();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();

            }
        });

    }

    public void fetchTaksPackage(String classid) {
        // Initial load for classid. On success the parsed list is cached as JSON under classid in
        // a disk cache named by the user id, so a later failed request can still show it.
        track(RetrofitManager.getInstance().createService(APICollection.getTaskPacageMajor.class).
                getTaskPacage(classid, ConstantSet.MajorId, LoginManager.getInstance().getUserId())).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    if (response.body().status==1){
                        packageListBean = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(response.body().data), TaskPackageListBean.class);
                        CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put(classid, GsonUtils.getInstance().toJson(packageListBean));

                        //标记最后一个视频任务
                        checkLastTaskStatus();
                        // Reopens the item whose id equals the itemId field, then builds the rows.
                        doRecordTask();
                        initRecycler();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
                // A cancel from onDestory also lands here; returning early keeps a destroyed panel
                // from loading the cache and dispatching an item.
                if (call.isCanceled()) {
                    return;
                }
                // Any other failure falls back to the cached JSON for this class and user; with no
                // cache entry the panel stays empty.
                String json= CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(classid);
                
                if (json!=null){
                    packageListBean = GsonUtils.getInstance().fromJson(json, TaskPackageListBean.class);
                    //标记最后一个视频任务
                    checkLastTaskStatus();
                    doRecordTask();
                    initRecycler();
                }
            }
        });

    }

    /**
     * Scans packages, then items, in order and passes the first item whose item_id equals itemId
     * (ignoring case) to ferformClickRefreshMiddleData; no match does nothing. The parameter
     * shadows the field of the same name.
     */
    private void doRefreshMiddleData(String itemId) {

        if (packageListBean.getList().isEmpty()) {
            return;
        }
        int packageCount = packageListBean.getList().size();
        for (int i = 0; i < packageCount; i++) {

            int taskDataCount = packageListBean.getList().get(i).getPackage_datasArr().size();
            TaskPackageListBean.ListBean parentDataBean = packageListBean.getList().get(i);
            for (int j = 0; j < taskDataCount; j++) {

                TaskPackageListBean.ListBean.PackageDatasArrBean taskDataBean=packageListBean.getList().get(i).getPackage_datasArr().get(j);
                if (itemId.equalsIgnoreCase(taskDataBean.getItem_id())) {
                    ferformClickRefreshMiddleData(parentDataBean,taskDataBean);
                    return;
                }
            }
        }
    }

    /**
     * Same type mapping as ferformClick, but reports through onRefreshMiddleData.
     */
    private void ferformClickRefreshMiddleData(TaskPackageListBean.ListBean parentDataBean, TaskPackageListBean.ListBean.PackageDatasArrBean taskDataBean) {
        String micorBean = GsonUtils.getInstance().toJson(taskDataBean);
        if (TaskType.VIDEO.equalsIgnoreCase(taskDataBean.getItem_type())) {
            VideoTaskBean videoTaskBean = GsonUtils.getInstance().fromJson(micorBean,
                    VideoTaskBean.class);

            videoTaskBean.setBind_id(taskDataBean.getBind_id());
            if (taskDataBean.isLastTask()) {
                videoTaskBean.setLastTask(true);
            }
            videoTaskBean.setTaskType(TaskType.VIDEO);
            if (itemCallBack != null) {
                itemCallBack.onRefreshMiddleData(parentDataBean,taskDataBean, videoTaskBean);
            }
        } else if (TaskType.EXAM.equalsIgnoreCase(taskDataBean.getItem_type())) {
            ExamTaskBean examTaskBean = GsonUtils.getInstance().fromJson(micorBean, ExamTaskBean.class);
            examTaskBean.setTaskType(TaskType.EXAM);
            if (itemCallBack != null) {
                itemCallBack.onRefreshMiddleData(parentDataBean,taskDataBean, examTaskBean);
            }
        } else if (TaskType.MICOR.equalsIgnoreCase(taskDataBean.getItem_type())) {
            MicorBean t = GsonUtils.getInstance().fromJson(micorBean, MicorBean.class);
            t.setTaskType(TaskType.MICOR);
            if (itemCallBack != null) {
                itemCallBack.onRefreshMiddleData(parentDataBean,taskDataBean, t);
            }
        } else if (TaskType.Project.equalsIgnoreCase(taskDataBean.getItem_type())) {

            ToastUtils.showShort("作业请至PC端完成！");

        } else {
            PdfMicor examTaskBean = GsonUtils.getInstance().fromJson(micorBean, PdfMicor.class);
            examTaskBean.setTaskType(TaskType.PDFMICOR);
            if (itemCallBack != null) {
                itemCallBack.onRefreshMiddleData(parentDataBean,taskDataBean, examTaskBean);
            }
        }

    }

    /**
     * Same search as doRefreshMiddleData, driven by the itemId field and ending in ferformClick.
     */
    private void doRecordTask() {

        if (packageListBean.getList().isEmpty()) {
            return;
        }
        int packageCount = packageListBean.getList().size();
        for (int i = 0; i < packageCount; i++) {

            int taskDataCount = packageListBean.getList().get(i).getPackage_datasArr().size();
            TaskPackageListBean.ListBean parentDataBean = packageListBean.getList().get(i);
            for (int j = 0; j < taskDataCount; j++) {

                TaskPackageListBean.ListBean.PackageDatasArrBean taskDataBean=packageListBean.getList().get(i).getPackage_datasArr().get(j);
                if (itemId.equalsIgnoreCase(taskDataBean.getItem_id())) {
                    ferformClick(parentDataBean,taskDataBean);
                    return;
                }
            }
        }

    }

    /**
     * Maps a row to a bean by a JSON round trip. "section" gives a VideoTaskBean, which also gets
     * bind_id and a true lastTask flag copied from the row. "exam" gives an ExamTaskBean, "micor"
     * a MicorBean, and any unmatched type a PdfMicor tagged PDFMICOR. "work" items only show a
     * toast and reach no callback here.
     */
    private void ferformClick(TaskPackageListBean.ListBean parentDataBean, TaskPackageListBean.ListBean.PackageDatasArrBean taskDataBean) {
        String micorBean = GsonUtils.getInstance().toJson(taskDataBean);
        if (TaskType.VIDEO.equalsIgnoreCase(taskDataBean.getItem_type())) {
            VideoTaskBean videoTaskBean = GsonUtils.getInstance().fromJson(micorBean,
                    VideoTaskBean.class);

            videoTaskBean.setBind_id(taskDataBean.getBind_id());
            if (taskDataBean.isLastTask()) {
                videoTaskBean.setLastTask(true);
            }
            videoTaskBean.setTaskType(TaskType.VIDEO);
            if (itemCallBack != null) {
                itemCallBack.onItemClick(parentDataBean,taskDataBean, videoTaskBean);
            }
        } else if (TaskType.EXAM.equalsIgnoreCase(taskDataBean.getItem_type())) {
            ExamTaskBean examTaskBean = GsonUtils.getInstance().fromJson(micorBean, ExamTaskBean.class);
            examTaskBean.setTaskType(TaskType.EXAM);
            if (itemCallBack != null) {
                itemCallBack.onItemClick(parentDataBean,taskDataBean, examTaskBean);
            }
        } else if (TaskType.MICOR.equalsIgnoreCase(taskDataBean.getItem_type())) {
            MicorBean t = GsonUtils.getInstance().fromJson(micorBean, MicorBean.class);
            t.setTaskType(TaskType.MICOR);
            if (itemCallBack != null) {
                itemCallBack.onItemClick(parentDataBean,taskDataBean, t);
            }
        } else if (TaskType.Project.equalsIgnoreCase(taskDataBean.getItem_type())) {

            ToastUtils.showShort("作业请至PC端完成！");

        } else {
            PdfMicor examTaskBean = GsonUtils.getInstance().fromJson(micorBean, PdfMicor.class);
            examTaskBean.setTaskType(TaskType.PDFMICOR);
            if (itemCallBack != null) {
                itemCallBack.onItemClick(parentDataBean,taskDataBean, examTaskBean);
            }
        }

    }

    /**
     * Flags at most one item as the last video. Scanning packages and items from the end, the
     * first item whose type is "section" (TaskType.VIDEO) gets lastTask true; every other item
     * gets false. Example: packages [A: section, exam] and [B: section, section, micor] flag only
     * B's second item. An exception, such as an item with no type, is printed and leaves the flags
     * partly updated.
     */
    private void checkLastTaskStatus() {
        try {
            int lastIndex = packageListBean.getList().size() - 1;
            boolean findFirstTask = false;
            for (int i = lastIndex; i >= 0; i--) {
                List<TaskPackageListBean.ListBean.PackageDatasArrBean> listBeans = packageListBean.getList().get(i).getPackage_datasArr();
                int bIndex = listBeans.size() - 1;
                for (int j = bIndex; j >= 0; j--) {
                    if (listBeans.get(j).getItem_type().equalsIgnoreCase("section") && !findFirstTask) {
                        packageListBean.getList().get(i).getPackage_datasArr().get(j).setLastTask(true);
                        findFirstTask = true;
                    } else {
                        packageListBean.getList().get(i).getPackage_datasArr().get(j).setLastTask(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new adapter and layout manager on each call, passing empty ids to setSelectedFlag;
     * an empty package list leaves the current adapter in place. Child clicks go straight to
     * onItemClick with the bean the adapter supplies, bypassing ferformClick's type mapping.
     */
    private void initRecycler() {

        if (packageListBean.getList().isEmpty()) {
            return;
        }

        list = setSelectedFlag("", "");
        adapter = new TaskAdapter(list);
        adapter.setChildItemClicked(new TaskAdapter.ChildItemClicked() {
            @Override
            public void onChildItemClicked(TaskPackageListBean.ListBean parentDataBean, TaskPackageListBean.ListBean.PackageDatasArrBean taskDataBean, TaskBase t) {
                if (itemCallBack != null)
                    itemCallBack.onItemClick(parentDataBean,taskDataBean, t);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        sessionRv.setAdapter(adapter);
        sessionRv.setLayoutManager(linearLayoutManager);


    }

    /**
     * Runs each time the sheet opens: reparses the list from the server or the cache, recomputes
     * lastTask flags and swaps the rows into the existing adapter. It opens no item, and before
     * any adapter exists it only stores the data.
     */
    private void updata() {

        fetchTaksPackage(classid, new IViewCallBack() {
            @Override
            public void onSuccess(String response) {
                packageListBean = GsonUtils.getInstance().fromJson(response, TaskPackageListBean.class);
                checkLastTaskStatus();
                if (adapter != null) {
                    adapter.setNewData(setSelectedFlag("", ""));
                }

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * A package is selected when its package_id equals clickItemId, an item when its item_id
     * equals clickBindId, and a selected item also selects its package; matching ignores case.
     * Items are attached to their package through addSubItem, so the returned list holds only
     * packages. Example: clickBindId "t7" inside package P2 selects that item and P2.
     */
    private ArrayList<MultiItemEntity> setSelectedFlag(String clickItemId, String clickBindId) {
        int packageCount = packageListBean.getList().size();
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < packageCount; i++) {
            TaskPackageListBean.ListBean packageItem = packageListBean.getList().get(i);
            if (clickItemId.equalsIgnoreCase(packageItem.getPackage_id())) {
                packageItem.setSelected(true);
            } else {
                packageItem.setSelected(false);
            }

            int subCount = packageItem.getPackage_datasArr().size();
            for (int j = 0; j < subCount; j++) {
                TaskPackageListBean.ListBean.PackageDatasArrBean item = packageItem.getPackage_datasArr().get(j);
                if (clickBindId.equalsIgnoreCase(item.getItem_id())) {
                    item.setChildSelected(true);
                    packageItem.setSelected(true);
                } else {
                    item.setChildSelected(false);
                }
                packageItem.addSubItem(item);
            }
            list.add(packageItem);
        }
        return list;
    }


    private void initEvent() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSheet();
            }
        });
    }


    /**
     * Hides the panel and plays the slide-out animation; pending requests keep running.
     */
    public void closeSheet() {
        isShow = false;
        frameLayout.setVisibility(View.GONE);
        frameLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ab_list_out));
    }

    /**
     * Shows the panel and refetches through updata, so each opening shows fresh data.
     */
    public void openSheet() {
        isShow = true;
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ab_list_in));
        updata();
    }

    /**
     * Cancels pending package requests and releases the adapter; the adapter is null if no list
     * was ever loaded.
     */
    public void onDestory() {

        // Cancelled calls reach onFailure with isCanceled true, which the fetch methods check so
        // no cache fallback runs afterwards.
        for (Call<RootDataBean> call : calls) {
            call.cancel();
        }
        calls.clear();
        if (adapter != null) {
            adapter.onDestory();
        }
    }

    /**
     * Records the call before it is enqueued so onDestory can cancel it, and returns it unchanged
     * for chaining.
     */
    private Call<RootDataBean> track(Call<RootDataBean> call) {
        calls.add(call);
        return call;
    }

    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    /**
     * Host hooks: onItemClick when an item is opened on load, from the list or by doNextTask;
     * onRefreshMiddleData when doRefreshPackage finds its item.
     */
    public interface ItemCallBack {
        void onItemClick( TaskPackageListBean.ListBean parentDataBean, TaskPackageListBean.ListBean.PackageDatasArrBean taskDataBean, TaskBase item);
      //刷新portal数据

        void onRefreshMiddleData( TaskPackageListBean.ListBean parentDataBean,TaskPackageListBean.ListBean.PackageDatasArrBean taskDataBean, TaskBase item);
    }

    /**
     * 刷新portal数据
     */
    public void fetchTaksPackage(String classid,IViewCallBack callBack ) {
        // Used by updata. On status 1 the data JSON goes to onSuccess first and is then cached
        // under classid for this user, so an exception in onSuccess skips the cache write. On a
        // non-cancel failure the cached JSON, if present, goes to onSuccess; onFailed is never
        // called.
        track(RetrofitManager.getInstance().createService(APICollection.getTaskPacageMajor.class).
                getTaskPacage(classid, ConstantSet.MajorId, LoginManager.getInstance().getUserId())).enqueue(new Callback<RootDataBean>() {
            @Override
            public void onResponse(Call<RootDataBean> call, Response<RootDataBean> response) {
                try {
                    if (response.body().status==1){
                        callBack.onSuccess(GsonUtils.getInstance().toJson(response.body().data));
                        CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put(classid, GsonUtils.getInstance().toJson(response.body().data));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<RootDataBean> call, Throwable t) {
                t.printStackTrace();
               if (call.isCanceled()) {
                   return;
               }
               String json= CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString(classid);
               if(json!=null){
                   callBack.onSuccess(json);
               }
            }
        });

    }

}
