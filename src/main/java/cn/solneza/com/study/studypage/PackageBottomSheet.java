/*
 * Bottom sheet that lists a class's task packages, each expandable into its items, and starts the
 * task for a chosen item. newInstance stores the class and item ids as arguments, and onAttach
 * reads them back. When the sheet is hosted in a parent fragment, onCreateView builds the list and
 * subscribes to TaskViewModel.getTaskPackage. Each result replaces listBeanList, marks the last
 * section item and rebuilds the adapter data. Item clicks go out through ItemCallBack. doNextTask
 * runs the next package's first item through TaskTypePoolManager with the TaskCallBack. onStart
 * stretches the sheet to full height and keeps it collapsed at a fixed peek height.
 */
package cn.solneza.com.study.studypage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.task.TaskBase;
import cn.solneza.com.pojo.task.TaskPackageListWrapper;
import cn.solneza.com.study.TaskAdapter;
import cn.solneza.com.study.studypage.pool.TaskTypePoolManager;
import cn.solneza.com.study.studypage.vm.TaskHelper;
import cn.solneza.com.study.studypage.vm.TaskViewModel;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public class PackageBottomSheet extends BottomSheetDialogFragment {

    private ImageView closeIv;
    private RecyclerView sessionRv;
    private NestedScrollView nestedView;
    private String mClassId = "";
    private String mItemId = "";
    private TaskCallBack taskCallBack;
    private ItemCallBack itemCallBack;

    private BottomSheetBehavior<View> mBottomSheetBehavior;
    /**
     * A drag is answered by forcing STATE_COLLAPSED, so the sheet snaps back to the peek height
     * set in onStart instead of expanding or closing.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                /**

                 * 禁止拖动

                 */

                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
    View view;

    /**
     * The ids travel in the arguments Bundle, which Android restores when it recreates the
     * fragment; onAttach reads them back into fields.
     */
    public static PackageBottomSheet newInstance(String classId, String itemId) {
        Bundle args = new Bundle();
        args.putString("classId", classId);
        args.putString("itemId", itemId);
        PackageBottomSheet fragment = new PackageBottomSheet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // If the fragment was built without arguments, getArguments is null and the catch keeps
        // both ids as empty strings. If only a key is missing, getString stores null instead.
        try {
            mClassId = bundle.getString("classId");
            mItemId = bundle.getString("itemId");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ab_taskbottom_sheet, container, false);
        // initViews also starts the package load, so the data request begins as soon as the view
        // is built.
        initViews(view, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // The container is allowed to fill the window; the peek height set below decides how
            // much of it is shown.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        }
        final View view = getView();
        // Posted so it runs after layout, when the fragment view sits inside the bottom sheet
        // container whose CoordinatorLayout params hold the BottomSheetBehavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;

                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
                // The peek height is two thirds of the display height plus 48dp. For example, a
                // 1920 px display at 3x density gives 1280 + 144 = 1424 px.
                int peekHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 2 / 3 + SizeUtils.dp2px(48);
                //top padding
                mBottomSheetBehavior.setPeekHeight(peekHeight);
                // Clears the container's own background so only the inflated layout's background
                // is drawn.
                parent.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    private void initViews(View view, Bundle savedInstanceState) {
        closeIv = (ImageView) view.findViewById(R.id.close_iv);
        sessionRv = (RecyclerView) view.findViewById(R.id.session_rv);

        // The list is fixed at two thirds of the screen height minus 12dp. At 1920 px and 3x
        // density that is 1280 - 36 = 1244 px, which stays below the 1424 px peek height.
        LinearLayout.LayoutParams layoutParams
                = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (ScreenUtils.getScreenHeight() * 2 / 3 - SizeUtils.dp2px(12)));
        sessionRv.setLayoutParams(layoutParams);

        nestedView = (NestedScrollView) view.findViewById(R.id.nestedView);
        // With nested scrolling off, this scroll view does not report its scrolling to the
        // enclosing CoordinatorLayout, where the BottomSheetBehavior would react to it.
        nestedView.setNestedScrollingEnabled(false);
        // The adapter must exist before initData, because the load callback only refreshes the
        // list when adapter is non-null.
        initRecyclerView();
        initData();
        initEvent();
    }

    /**
     * Package list from the latest successful load. doNextTask, the item searches and
     * setSelectedFlag all read it.
     */
    private List<TaskPackageListBean.ListBean> listBeanList = new ArrayList<>();
    TaskAdapter adapter;
    /**
     * Initial backing list for TaskAdapter; each load replaces the adapter's data with a fresh
     * list from setSelectedFlag.
     */
    ArrayList<MultiItemEntity> list = new ArrayList<>();
    TaskHelper taskHelper;
    TaskViewModel taskViewModel;
    /**
     * Kept so that onDestroyView can stop the package subscription before the view goes away.
     */
    private Disposable packageDisposable;

    @Override
    public void onDestroyView() {
        if (packageDisposable != null) {
            packageDisposable.dispose();
            packageDisposable = null;
        }
        super.onDestroyView();
    }

    /**
     * Finds the package whose id equals currentTaskId, ignoring case, and runs the first item of
     * the following package. With packages A, B, C and id B, C's first item becomes mItemId and is
     * performed. With id C a toast is shown. An unknown id does nothing.
     */
    public void doNextTask(String currentTaskId) {
        int size = listBeanList.size();
        for (int i = 0; i < size; i++) {
            if (listBeanList.get(i).getPackage_id().equalsIgnoreCase(currentTaskId)) {
                if ((i + 1) >= size) {
                    //当前已经是最后一个节
                    ToastUtils.showShort("已经最后一节");
                    return;
                }
                TaskPackageListBean.ListBean nextBean = listBeanList.get(i + 1);
                // If the next package has no items, the scan moves on and ends without action
                // unless a later package has the same id.
                if (!nextBean.getPackage_datasArr().isEmpty()) {
                    TaskPackageListBean.ListBean.PackageDatasArrBean arrBean = nextBean.getPackage_datasArr().get(0);
                    mItemId = arrBean.getItem_id();
                    ferformClick(nextBean, arrBean);
                    return;
                }

            }
        }
    }

    private void initData() {
        if (getParentFragment() != null) {
            // Scoped to the parent fragment, so the sheet shares the TaskHelper and TaskViewModel
            // instances with it. With no parent fragment, nothing is loaded and the list stays
            // empty.
            taskHelper = ViewModelProviders.of(getParentFragment()).get(TaskHelper.class);
            taskViewModel = ViewModelProviders.of(getParentFragment()).get(TaskViewModel.class);
            updataPackageData();
        }
    }

    private void initRecyclerView() {
        adapter = new TaskAdapter(list);
        adapter.setChildItemClicked(new TaskAdapter.ChildItemClicked() {
            @Override
            public void onChildItemClicked(TaskPackageListBean.ListBean listBean,
                                           TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean,
                                           TaskBase taskBase) {
                if (itemCallBack != null) {
                    itemCallBack.onItemClick(listBean, datasArrBean, taskBase);
                }
            }
        });
        LinearLayoutManager managerV = new LinearLayoutManager(getContext());
        managerV.setOrientation(RecyclerView.VERTICAL);
        sessionRv.setAdapter(adapter);
        sessionRv.setLayoutManager(managerV);
    }


    /**
     * Finds the first item, in package order and then item order, whose id equals mTaskId,
     * ignoring case, and performs its task.
     */
    private void doRefreshMiddleData(String mTaskId) {
        if (listBeanList.isEmpty()) {
            return;
        }
        int size = listBeanList.size();
        for (int i = 0; i < size; i++) {
            int child_size = listBeanList.get(i).getPackage_datasArr().size();
            TaskPackageListBean.ListBean listBean = listBeanList.get(i);
            for (int j = 0; j < child_size; j++) {
                TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean = listBeanList.get(i).getPackage_datasArr().get(j);
                if (mTaskId.equalsIgnoreCase(datasArrBean.getItem_id())) {
                    ferformClickRefreshMiddleData(listBean, datasArrBean);
                    return;
                }
            }
        }
    }

    private void ferformClickRefreshMiddleData(TaskPackageListBean.ListBean listBean,
                                               TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean) {

        if (taskCallBack != null) {
            try {
                // Chooses the task action by the item's type. A NoSuchElementException is printed
                // and the item is not run.
                TaskTypePoolManager.getInstance().getTaskAction(datasArrBean.getItem_type())
                        .performTask(listBean, datasArrBean, taskCallBack);
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same search as doRefreshMiddleData, but keyed on mItemId, which comes from the arguments or
     * from doNextTask.
     */
    private void doRecordTask() {
        if (listBeanList.isEmpty()) {
            return;
        }
        int size = listBeanList.size();
        for (int i = 0; i < size; i++) {
            int child_size = listBeanList.get(i).getPackage_datasArr().size();
            TaskPackageListBean.ListBean listBean = listBeanList.get(i);
            for (int j = 0; j < child_size; j++) {
                TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean = listBeanList.get(i).getPackage_datasArr().get(j);
                if (mItemId.equalsIgnoreCase(datasArrBean.getItem_id())) {
                    ferformClick(listBean, datasArrBean);
                    return;
                }
            }
        }


    }

    private void ferformClick(TaskPackageListBean.ListBean listBean,
                              TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean) {

        // Without a TaskCallBack nothing runs, so setTaskCallBack has to be called before
        // doNextTask can start a task.
        if (taskCallBack != null) {
            try {
                TaskTypePoolManager.getInstance().getTaskAction(datasArrBean.getItem_type())
                        .performTask(listBean, datasArrBean, taskCallBack);
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取到数据后检验最后一个任务
     */
    private void checkLastTaskStatus() {
        try {
            int s_size = listBeanList.size();
            boolean is_find_last = false;
            // Walks packages and items backwards, so the first "section" found is the last one in
            // display order. Only that item gets lastTask true and every other item gets false.
            // For example, items video, section, section, quiz end with only the third one
            // flagged.
            for (int i = (s_size - 1); i >= 0; i--) {
                List<TaskPackageListBean.ListBean.PackageDatasArrBean> child = listBeanList.get(i).getPackage_datasArr();
                for (int j = child.size() - 1; j >= 0; j--) {
                    if (child.get(j).getItem_type().equalsIgnoreCase("section")
                            && (!is_find_last)) {
                        is_find_last = true;
                        listBeanList.get(i).getPackage_datasArr().get(j).setLastTask(true);
                    } else {
                        listBeanList.get(i).getPackage_datasArr().get(j).setLastTask(false);
                    }
                }

            }

        } catch (Exception e) {
            // A null item type or item list stops the pass here, and the items not yet visited
            // keep their old flags.
            e.printStackTrace();
        }
    }

    /**
     * Builds the adapter's expandable rows. A package is selected when its id equals usePackageId
     * or when one of its items has id itemId, and that item is marked childSelected. The copy is
     * of the list only, so the flags land on the beans held in listBeanList.
     */
    private ArrayList<MultiItemEntity> setSelectedFlag(String usePackageId, String itemId) {
        //逻辑选中
        List<TaskPackageListBean.ListBean> mData = new ArrayList<>(listBeanList);
        int size = mData.size();
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            TaskPackageListBean.ListBean listBean = mData.get(i);

            if (usePackageId.equalsIgnoreCase(listBean.getPackage_id())) {
                listBean.setSelected(true);
            } else {
                listBean.setSelected(false);
            }
            int child_size = listBean.getPackage_datasArr().size();
            for (int j = 0; j < child_size; j++) {
                TaskPackageListBean.ListBean.PackageDatasArrBean sub = listBean.getPackage_datasArr().get(j);
                if (itemId.equalsIgnoreCase(sub.getItem_id())) {
                    sub.setChildSelected(true);
                    listBean.setSelected(true);
                } else {
                    sub.setChildSelected(false);
                }
                // Each item is attached as a sub-item of its package, so the expandable adapter
                // shows it under that package.
                listBean.addSubItem(sub);
            }
            list.add(listBean);
        }
        return list;
    }

    private void initEvent() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        // onDismiss fires only for dismissals made through this method, such as the close icon. A
        // cancel by back press or an outside touch goes through DialogFragment's own path instead.
        super.dismiss();
        if (itemCallBack != null) {
            itemCallBack.onDismiss();
        }
    }

    public void setTaskCallBack(TaskCallBack taskCallBack) {
        this.taskCallBack = taskCallBack;
    }


    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    /**
     * onItemClick is forwarded from the adapter's child clicks, and onDismiss from dismiss.
     */
    public interface ItemCallBack {
        void onItemClick(TaskPackageListBean.ListBean listBean,
                         TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean,
                         TaskBase taskBase);

        void onDismiss();

        void onRefreshMiddleData(TaskPackageListBean.ListBean listBean,
                                 TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean,
                                 TaskBase taskBase);
    }

    @Deprecated
    public void doRefreshPackage(String itemId, String usePackageId) {
    }

    private void updataPackageData() {
        // Has no subscribeOn, so getTaskPackage decides which thread the request runs on; results
        // are observed on the main thread.
        taskViewModel.getTaskPackage(mClassId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskPackageListWrapper>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        packageDisposable = d;
                    }

                    @Override
                    public void onNext(TaskPackageListWrapper response) {
                        if (response.getStatus() == 1) {
                            //业务状态正常
                            if (response.getData() != null && response.getData().getList() != null) {
                                // Clearing and refilling keeps the same list object that
                                // doNextTask and the searches read.
                                listBeanList.clear();
                                listBeanList.addAll(response.getData().getList());
                                // Last-task flags are set before setSelectedFlag passes the beans
                                // to the adapter, so the rebuilt rows already carry them.
                                checkLastTaskStatus();
                                if (adapter != null) {
                                    // Both ids are empty here, so the rebuilt list starts from the
                                    // loaded beans with no chosen item.
                                    adapter.setNewData(setSelectedFlag("", ""));
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
