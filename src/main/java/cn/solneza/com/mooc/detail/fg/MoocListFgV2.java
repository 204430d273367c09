/*
 * Shows the expandable task-package list for one course and major. viewCreated reads the course
 * id, optional major id and status from the arguments, then subScribUI calls onFetchData.
 * onFetchData loads the course detail, keeps the first class and chains into fetchTaksPackage for
 * that class and major. Each successful reply is cached on disk as JSON, and on a network error
 * the cached copy is used instead, so the list can still be built. initRecyclerView builds the
 * adapter, and a child click forwards the item id and the status argument to JoinClass.goToClass
 * as the route type. Every subscription sits in one CompositeDisposable that onDestroy clears.
 */
package cn.solneza.com.mooc.detail.fg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.mooc.detail.fg.adapter.TaskAdapter;
import cn.solneza.com.pojo.MoocDetail;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;
import cn.solneza.com.study.api.APICollection;
import cn.solneza.netimpl.RetrofitManager;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalFragment;

/**
 * 选择Major后的课程列表
 */

public class MoocListFgV2 extends NormalFragment {


    /**
     * Defaults to empty so the package request and its cache key still have a major value when no
     * majorId argument is given.
     */
    String majorId="";
    String mMoocId;
    /**
     * Used as the route type in goToClass; -1 matches neither route, so clicks open nothing unless
     * the argument sets 0 or 1.
     */
    int status = -1;
    /**
     * Membership value of the first class in the detail, passed to TaskAdapter.
     */
    private  String isMember;
    private MoocDetail moocDetailBean;
    private String classId,className;
    private TaskAdapter adapter;
    private RecyclerView normalRecycler;
    private SmartRefreshLayout smartLayout;
    /**
     * Last loaded package list; it must be set before initRecyclerView or setSelectedFlag read it.
     */
    TaskPackageBean packageListBean;
    /**
     * Collects every request subscription so onDestroy can dispose any still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();



    @Override
    protected void viewCreated(View fragmentRoot, Bundle savedInstanceState) {
            try{
                // A missing argument bundle throws NullPointerException, which is caught and
                // leaves the field defaults in place.
                mMoocId= getArguments().getString("mooc_id");
                if(getArguments().containsKey("majorId"))
                    majorId=getArguments().getString("majorId");
                if(getArguments().containsKey("status"))
                    status=getArguments().getInt("status");
            }catch (NullPointerException e){
                e.printStackTrace();
            }

        normalRecycler =fragmentRoot.findViewById(R.id.recyclerview);
        smartLayout =fragmentRoot.findViewById(R.id.smartLayout);
        // Pull-to-refresh and auto load-more are turned off, so the layout only hosts the list.
        smartLayout.setEnableRefresh(false);
        smartLayout.setEnableAutoLoadMore(false);
    }


    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        onFetchData(mMoocId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_moocsessionlist_ly;
    }

    @Override
    protected void initEvent() {

    }

    public void onFetchData(String mMoocId) {
        // The request runs on the IO scheduler and delivers on the main thread, so the callbacks
        // may touch views.
        RetrofitManager.getInstance().createService(APICollection.getMoocDetailNew.class)
                .getMoocDetailNew(mMoocId, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoocDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MoocDetail moocDetail) {
                        try{
                            // Only status-1 replies are used; other statuses are ignored with no
                            // message.
                            if(moocDetail.status==1){
                                moocDetailBean=moocDetail;
                                // Only the first class is read; an empty class list throws here,
                                // is caught below, and no package request is made.
                                isMember=moocDetail.getData().getClassList().get(0).getIs_member();
                                classId=moocDetail.getData().getClassList().get(0).getClass_id();
                                className=moocDetail.getData().getClassList().get(0).getClass_name();
                                fetchTaksPackage(classId);
                                // The cache key is per course, e.g. "MoocDetailBean_12"; it is
                                // written after the package request has started.
                                CacheDiskUtils.getInstance().put("MoocDetailBean_" + mMoocId,GsonUtils.getInstance().toJson(moocDetail));
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure, the cached detail for the same course is parsed and used the
                        // same way; with no cache entry nothing is shown.
                        String content= CacheDiskUtils.getInstance().getString("MoocDetailBean_" + mMoocId);
                        if(!TextUtils.isEmpty(content)){
                            moocDetailBean= GsonUtils.getInstance().fromJson(content,MoocDetail.class);
                            isMember=moocDetailBean.getData().getClassList().get(0).getIs_member();
                            classId=moocDetailBean.getData().getClassList().get(0).getClass_id();
                            className=moocDetailBean.getData().getClassList().get(0).getClass_name();
                            fetchTaksPackage(classId);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }




    public void fetchTaksPackage(String clsId) {

         // The package request uses the class id and the major id from the arguments.
         RetrofitManager.getInstance().createService(APICollection.getTaskPackageV3.class)
                .getTaskPackageV3(clsId, majorId, 1, LoginManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskPackageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(TaskPackageBean packgeList) {
                        // A status-1 reply is stored and shown; any other status shows the server
                        // message.
                        if (1 == packgeList.status) {
                            packageListBean=packgeList;
                            initRecyclerView();
                            // This cache is the one for the current user, keyed by class and
                            // major, e.g. "TaskPackageListBean_7_3".
                            CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).put("TaskPackageListBean_" + clsId + "_" + majorId, GsonUtils.getInstance().toJson(packgeList));
                        } else {
                            ToastUtils.showShort(packgeList.message);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure, the list cached for the same user, class and major is used;
                        // if none exists the list stays as it was.
                        String type=CacheDiskUtils.getInstance(LoginManager.getInstance().getUserId()).getString("TaskPackageListBean_" + clsId + "_" + majorId);
                        if(type!=null){
                            packageListBean=GsonUtils.getInstance().fromJson(type,TaskPackageBean.class);
                            initRecyclerView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Reused across rebuilds and cleared each time, so the adapter never shows packages twice.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<>();
    private void initRecyclerView() {
        // An empty package list returns early and leaves any earlier adapter on screen.
        if (packageListBean.getData().getList().isEmpty()) {
            return;
        }

        list.clear();
        // With empty ids, a package or item is flagged only if its own id is also empty.
        list.addAll(setSelectedFlag("",""));
        adapter = new TaskAdapter(list, isMember);
        adapter.setChildItemClicked(new TaskAdapter.ChildItemClicked() {
            @Override
            public void onChildItemClicked(TaskPackageBean.DataBean.ListBean bean, TaskPackageBean.DataBean.ListBean.ItemListBean itemBean) {
                // The route uses the first class of the stored detail, not the class id passed to
                // fetchTaksPackage, and status as the route type.
                JoinClass.getInstance().goToClass(getActivity(),
                        moocDetailBean.getData().getClassList().get(0).getClass_id(),
                        moocDetailBean.getData().getClassList().get(0).getClass_name(),
                        itemBean.getItem_id(), mMoocId,status);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        normalRecycler.setAdapter(adapter);
        normalRecycler.setLayoutManager(linearLayoutManager);
        // Called after the adapter is attached so every package shows its children at once.
        adapter.expandAll();

    }

    /**
     * @param packId 指定选中
     */
    private ArrayList<MultiItemEntity> setSelectedFlag(String packId,String itemId) {
        // Marks a package selected when its id matches packId ignoring case, or when any of its
        // items matches itemId. It then attaches each item as a sub-item and returns the packages
        // in server order.
        int packCount=packageListBean.getData().getList().size();
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i <packCount ; i++) {
            TaskPackageBean.DataBean.ListBean mlistBean= packageListBean.getData().getList().get(i);

                //判断任务包是否相等
                if(packId.equalsIgnoreCase(mlistBean.getPackage_id())){
                    //设置任务包选中
                    mlistBean.setSelected(true);
                }else {
                    //设置任务包未选中
                    mlistBean.setSelected(false);
                }

                //遍历子任务列表
                int childCount=mlistBean.getItemList().size();
                for (int j = 0; j <childCount ; j++) {
                    TaskPackageBean.DataBean.ListBean.ItemListBean itemListBean=mlistBean.getItemList().get(j);

                    if(itemId.equalsIgnoreCase(itemListBean.getItem_id())){
                        itemListBean.setChildSelected(true);
                        // A matching item also selects its parent package, even when the package
                        // id did not match.
                        mlistBean.setSelected(true);
                    }else{
                        itemListBean.setChildSelected(false);
                    }
                    // Items are appended to the bean's own sub-item list, which the expandable
                    // adapter shows under the package.
                    mlistBean.addSubItem(itemListBean);
                }
                res.add(mlistBean);
            }
        return res;
    }

    /**
     * 加载fg
     */
    public void loadData() {

        // Refetches only when a non-empty course id was read from the arguments.
        if (null != mMoocId && !"".equalsIgnoreCase(mMoocId)) {
            onFetchData(mMoocId);
        }
    }



    @Override
    public void onDestroy() {
        // Clearing disposes pending requests, so their callbacks do not run after the fragment is
        // destroyed.
        disposables.clear();
        super.onDestroy();

    }
}
