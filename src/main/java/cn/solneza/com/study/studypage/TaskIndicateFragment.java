/*
 * Hosts a study page made of a horizontal strip of the items in one course package, a bottom sheet
 * for picking other packages, and three tabbed child pages for notes, questions and analysis.
 * After the views are bound, subScribUI gets the view models and calls initData. initData builds
 * the strip's adapter first, then subscribes to all course data and uses it to choose the package
 * and item to show, build the bottom sheet and set up the pages. Selection state lives in
 * currentItemId, currentBindId, currentMiddleData and mIndex, and findTargetItem and initCuttentId
 * copy the ids into the activity-scoped TaskHelper. Running an item is delegated to an action
 * looked up by item type and reported through the TaskCallBack set by the host.
 */
package cn.solneza.com.study.studypage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.behavior.FlingBehavior;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.com.R;
import cn.solneza.com.pojo.study.TaskPackageListBean;
import cn.solneza.com.pojo.study.ques.QsBean;
import cn.solneza.com.pojo.task.ExamTaskBean;
import cn.solneza.com.pojo.task.MicorBean;
import cn.solneza.com.pojo.task.PdfMicor;
import cn.solneza.com.pojo.task.TaskBase;
import cn.solneza.com.pojo.task.TaskDataWrapper;
import cn.solneza.com.pojo.task.TaskPackageListWrapper;
import cn.solneza.com.pojo.task.VideoTaskBean;
import cn.solneza.com.study.TaskLockStatusChecker;
import cn.solneza.com.study.studypage.parentpager.AnalysisParentFg;
import cn.solneza.com.study.studypage.parentpager.NoteParentFragment;
import cn.solneza.com.study.studypage.parentpager.QuesParentFg;
import cn.solneza.com.study.studypage.pool.TaskTypePoolManager;
import cn.solneza.com.study.studypage.vm.TaskHelper;
import cn.solneza.com.study.studypage.vm.TaskViewModel;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalFragment;

/**
 * 主界面的指示器Fragment,用于切换笔记解析等
 */
public class TaskIndicateFragment extends NormalFragment {

    /**
     * Tab titles (notes, questions, analysis); their order must match the order of the pages added
     * in initViewPager, since the indicator pairs titles with pages by position.
     */
    private final static String[] CHANNELS = new String[]{"笔记", "提问", "解析"};
    List<Fragment> lists;
    ViewPagerAdapter adapter;
    LinearLayoutManager layoutManager;
    DoAnalysis analysis;
    TaskDataWrapper mTaskDataWrapper;
    TaskPackageListWrapper packageListWrapper;
    private AppBarLayout appBar;
    private CoordinatorLayout coordinatorLy;
    private MagicIndicator magicIndicator;
    private ViewPager viewpager;
    private RecyclerView sessionRv;
    private TextView classnameTv;
    private TaskCallBack taskCallBack;
    private ImageView mDownload;
    private ImageView buttomSheetIv;
    private QuesParentFg questionFg;
    private NoteParentFragment noteFg;
    private TaskHelper taskHelper;
    private TaskViewModel taskViewModel;
    private PackageBottomSheet packageBottomSheet;
    /**
     * The "" defaults let equalsIgnoreCase and TextUtils.isEmpty run on these ids without null
     * checks; currentItemId marks the highlighted strip row, and currentBindId is sent to
     * TaskHelper with it.
     */
    private String classId = "", mooc_id = "", itemId = "", currentItemId = "", currentBindId = "";
    private String className = "", album = "";
    private AnalysisParentFg analysisFg;
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private CommonAdapter sessionAdapter;
    private TaskPackageListBean.ListBean currentMiddleData;
    /**
     * Backing list handed to sessionAdapter; initParentList refills it in place so the adapter
     * keeps seeing the same list object.
     */
    List<TaskPackageListBean.ListBean.PackageDatasArrBean> sessionList = new ArrayList<>();
    /**
     * Position of the current item inside currentMiddleData; initMiddleData, doNextTask and the
     * strip's scroll listener all read it.
     */
    private int mIndex = 0;
    /**
     * Set by moveToPosition when the target lies past the last visible row; the next onScrolled
     * call clears it and does the final alignment.
     */
    private boolean move = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ab_fg_taskfragment_new;
    }

    @Override
    protected void viewCreated(View view, Bundle bundle) {
        // Incoming argument keys are class_id, item_id and mooc_id; each field keeps its ""
        // default when its key is absent, and item_id also falls back to "" when stored as null.
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("class_id"))
            classId = arguments.getString("class_id");
        if (arguments != null && arguments.containsKey("item_id"))
            itemId = arguments.getString("item_id", "");
        if (arguments != null && arguments.containsKey("mooc_id"))
            mooc_id = arguments.getString("mooc_id");
        coordinatorLy = view.findViewById(R.id.coordinator_ly);
        appBar = (AppBarLayout) view.findViewById(R.id.appBar);

        // Replaces the app bar's layout params with match-parent width and wrap-content height so
        // FlingBehavior can be attached in code.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setBehavior(new FlingBehavior());//设置一个Behavior

        appBar.setLayoutParams(layoutParams);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);
        classnameTv = view.findViewById(R.id.classname_tv);
        mDownload = view.findViewById(R.id.download);
        buttomSheetIv = view.findViewById(R.id.buttom_sheet_iv);
        sessionRv = view.findViewById(R.id.session_rv);
    }


    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // TaskViewModel is scoped to this fragment, while TaskHelper is scoped to the host
        // activity, so the ids written to it are visible to other fragments of that activity; with
        // no activity taskHelper stays null and later id updates are skipped.
        taskViewModel = ViewModelProviders.of(this).get(TaskViewModel.class);
        if (getActivity() != null) {
            taskHelper = ViewModelProviders.of(getActivity()).get(TaskHelper.class);
            taskHelper.setmClassId(classId);
        }
        // Runs only after both view models exist because initData subscribes through
        // taskViewModel.
        initData();
    }


    /**
     * Advances to the item after itemId inside the current package and requires currentMiddleData.
     * Example with 5 items: itemId at index 2 sets mIndex to 3, scrolls toward position 4 and runs
     * item 3; itemId at index 4 resets mIndex to 0 and hands the package id to the bottom sheet to
     * continue in the next package. An unmatched itemId does nothing.
     */
    public void doNextTask(String itemId) {
        int total = currentMiddleData.getPackage_datasArr().size();
        for (int i = 0; i < total; i++) {
            if (itemId.equalsIgnoreCase(currentMiddleData.getPackage_datasArr().get(i).getItem_id())) {
                if (i == total - 1) {
                    mIndex = 0;
                    if (packageBottomSheet != null)
                        packageBottomSheet.doNextTask(currentMiddleData.getPackage_id());
                } else {
                    mIndex = i + 1;
                    moveToPosition(sessionRv, layoutManager, mIndex + 1);
                    performClick(mIndex, currentMiddleData);
                }
                break;
            }
        }
    }


    /**
     * Runs the item at position through doTask, then rebinds every strip row so the highlight
     * follows currentItemId.
     */
    private void performClick(int position, TaskPackageListBean.ListBean middleData) {
        TaskPackageListBean.ListBean.PackageDatasArrBean tem = middleData.getPackage_datasArr().get(position);
        doTask(middleData, tem);
        sessionAdapter.notifyDataSetChanged();
    }


    /**
     * 初始化页面信息
     */
    @SuppressLint("CheckResult")
    protected void initData() {
        //初始化recyclerView
        initMiddleRecyclerView();
        // The strip was built just before this subscription because findTargetItem, reached from
        // the callback, needs sessionAdapter and layoutManager.
        taskViewModel.getAllData(mooc_id, classId).subscribe(new Consumer<TaskDataWrapper>() {
            @Override
            public void accept(TaskDataWrapper taskDataWrapper) throws Exception {
                // Each part of the response is used only when its status is 1; the record is read
                // first, so an item id restored from it is what the bottom sheet and
                // findTargetItem receive.
                mTaskDataWrapper = taskDataWrapper;
                //record 有效且未指定 itemId 时使用 record 的 itemId
                if (mTaskDataWrapper.getRecordBean() != null && mTaskDataWrapper.getRecordBean().getStatus() == 1 && TextUtils.isEmpty(itemId)) {
                    itemId = mTaskDataWrapper.getRecordBean().getData().getItem_id();
                }
                //课程名称和封面
                if (mTaskDataWrapper.getMoocInfo() != null && mTaskDataWrapper.getMoocInfo().getStatus() == 1) {
                    className = mTaskDataWrapper.getMoocInfo().getData().getMooc_name();
                    album = mTaskDataWrapper.getMoocInfo().getData().getMooc_album();
                }
                //课程包列表
                if (mTaskDataWrapper.getTaskPackageListWrapper() != null && mTaskDataWrapper.getTaskPackageListWrapper().getStatus() == 1) {
                    packageListWrapper = mTaskDataWrapper.getTaskPackageListWrapper();
                    initBottomSheet();
                    findTargetItem(itemId, packageListWrapper.getData().getList());
                }
                // Pages are set up on every emission, even when the package list was missing or
                // its status was not 1.
                initViewPager();
            }
        });
    }


    /**
     * 寻找当前item
     * 1.如果有itemId,在所有课程包中寻找该item
     * 2.如果没有itemId,就拿第一个
     * 3.根据id滚动recyclerview
     */
    @SuppressLint("CheckResult")
    private void findTargetItem(String itemId, final List<TaskPackageListBean.ListBean> data) {
        // Empty itemId selects the first item of the first package; nothing is selected when there
        // are no packages or the first one has no items.
        if (TextUtils.isEmpty(itemId)) {
            if (data.size() <= 0) return;
            if (data.get(0).getPackage_datasArr().size() <= 0) return;
            // currentItemId is set before initMiddleData because that method searches for it to
            // set mIndex and choose the row to scroll to.
            currentItemId = data.get(0).getPackage_datasArr().get(0).getItem_id();
            currentBindId = data.get(0).getPackage_datasArr().get(0).getBind_id();
            initMiddleData(data.get(0));
            performClick(0, data.get(0));
            updataSharedItemId(currentItemId, currentBindId);
        } else {
            // One-element array so the anonymous filter can write the matched position that the
            // subscriber later reads.
            final int[] index = {0};
            // Packages are scanned on the computation scheduler; each package containing itemId
            // (compared case-insensitively) is passed on, and the UI work runs back on the main
            // thread. If no package contains it, nothing is selected.
            Observable.fromIterable(data).subscribeOn(Schedulers.computation()).filter(new Predicate<TaskPackageListBean.ListBean>() {
                @Override
                public boolean test(TaskPackageListBean.ListBean data) throws Exception {
                    int total1 = data.getPackage_datasArr().size();
                    String mId = "";
                    // There is no break, so index[0] ends at the last matching entry in this
                    // package.
                    for (int i = 0; i < total1; i++) {
                        if (itemId.equalsIgnoreCase(data.getPackage_datasArr().get(i).getItem_id())) {
                            mId = data.getPackage_datasArr().get(i).getItem_id();
                            index[0] = i;
                        }
                    }
                    return !TextUtils.isEmpty(mId);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TaskPackageListBean.ListBean>() {
                @Override
                public void accept(TaskPackageListBean.ListBean data) throws Exception {
                    if (data == null) return;
                    // The bind id sent to TaskHelper comes from the matched entry at index[0].
                    currentItemId = itemId;
                    initMiddleData(data);
                    performClick(index[0], data);
                    updataSharedItemId(currentItemId, data.getPackage_datasArr().get(index[0]).getBind_id());
                }
            });
        }
    }


    //初始化bottomSheet
    private void initBottomSheet() {
        // The sheet gets the item id as resolved in initData, which may have come from the record.
        packageBottomSheet = PackageBottomSheet.newInstance(classId, itemId);
        // Both callbacks set here do the same steps: update the current ids and TaskHelper from
        // the task, load the chosen package into the strip, refresh the pages, forward to the host
        // callback, then close the sheet.
        packageBottomSheet.setItemCallBack(new PackageBottomSheet.ItemCallBack() {
            @Override
            public void onItemClick(TaskPackageListBean.ListBean listBean, TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean, TaskBase taskBase) {
                initCuttentId(taskBase);
                initMiddleData(listBean);
                initViewPageData();
                if (taskCallBack != null) taskCallBack.onItemClick(listBean, datasArrBean, taskBase);
                if (packageBottomSheet != null)
                    packageBottomSheet.dismiss();
            }

            @Override
            public void onRefreshMiddleData(TaskPackageListBean.ListBean listBean, TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean, TaskBase taskBase) {
            }

            @Override
            public void onDismiss() {

            }
        });
        packageBottomSheet.setTaskCallBack(new TaskCallBack() {
            @Override
            public void onItemClick(TaskPackageListBean.ListBean listBean, TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean, TaskBase taskBase) {
                initCuttentId(taskBase);
                initMiddleData(listBean);
                initViewPageData();
                if (taskCallBack != null) {
                    taskCallBack.onItemClick(listBean, datasArrBean, taskBase);
                }
                if (packageBottomSheet != null)
                    packageBottomSheet.dismiss();
            }
        });
    }


    /**
     * Requires the bottom sheet, which only exists after a package list with status 1 arrived; it
     * reloads that package in the sheet, then updates the strip locally.
     */
    public void doRefreshMiddleData(String package_id) {
        packageBottomSheet.doRefreshPackage(classId, package_id);
        unLockMiddleData(package_id);
    }

    private void unLockMiddleData(String package_id) {
        // Stays -1 when currentItemId is not in the strip; otherwise it points at the row after
        // it. Example: current at row 2 of 5 gives 3, whose lock status becomes 1 and only that
        // row is rebound; current at row 4 gives 5, which is out of range, so nothing changes.
        int index = -1;
        for (int i = 0; i < sessionList.size(); i++) {
            if (currentItemId.equalsIgnoreCase(sessionList.get(i).getItem_id())) {
                index = i + 1;
                break;
            }
        }
        if (index != -1) {
            if (index >= 0 && index < sessionList.size()) {
                sessionList.get(index).getUser_act().setItem_user_lock_status(1);
                sessionAdapter.notifyItemChanged(index);
            }
        }

    }

    //初始化viewpage的数据
    private void initViewPager() {
        // Needed because this runs from an async callback, and getChildFragmentManager and
        // getActivity need an attached fragment.
        if (!isAdded()) return;
        // One bundle is shared by the note and question pages; its keys are classId and itemId,
        // unlike the incoming argument keys.
        Bundle bundle = new Bundle();
        bundle.putString("classId", classId);
        bundle.putString("itemId", itemId);

        noteFg = new NoteParentFragment();
        noteFg.setArguments(bundle);

        questionFg = new QuesParentFg();
        questionFg.setArguments(bundle);

        analysisFg = new AnalysisParentFg();
        // Forwards to whatever analysis listener is set when the call happens, so setAnalysis may
        // be called after the pages are built.
        analysisFg.setAnalysis(new AnalysisParentFg.DoAnalysis() {
            @Override
            public void openAnalysis(List<Integer> answers, QsBean bean) {
                if (analysis != null) {
                    analysis.openAnalysis(answers, bean);
                }
            }
        });
        lists = new ArrayList<>();
        lists.add(noteFg);
        lists.add(questionFg);
        lists.add(analysisFg);
        adapter = new ViewPagerAdapter(getChildFragmentManager(), lists);
        viewpager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive from any selected page.
        viewpager.setOffscreenPageLimit(2);//避免刷新
        viewpager.setCurrentItem(0);
        IndicatorManager.initMagicIndicator(getActivity(), magicIndicator, viewpager, mDataList);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the order of lists and CHANNELS: 0 notes, 1 questions, 2
                // analysis.
                switch (position) {
                    case 0:
                        getNote();
                        break;
                    case 1:
                        getQues();
                        break;
                    case 2:
                        getAnaly();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化viewpager数据
     */
    @Deprecated
    private void initViewPageData() {
        getNote();
        getQues();
        getAnaly();
    }

    private void getNote() {
    }

    private void getQues() {
    }

    private void getAnaly() {
    }


    @Override
    protected void initEvent() {
        buttomSheetIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet only exists after a package list arrived, so taps before that do
                // nothing.
                if (packageBottomSheet != null)
                    packageBottomSheet.show(getChildFragmentManager(), "bottomSheet");
            }
        });
        mDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // className and album stay "" until course info with status 1 arrives.
                ARouter.getInstance().build("/cloud/ac/cache/sessions").withString("classId", classId).withString("className", className).withString("album", album).withString("moocId", mooc_id).navigation(getActivity());
            }
        });
    }

    /**
     * Takes the current ids from a task picked in the bottom sheet, choosing by its type string
     * compared case-insensitively. "section" changes the ids only for a VideoTaskBean; "exam"
     * changes only the item id and keeps the previous bind id; "micor" and "pdfmicor" cast
     * directly, so the object must be of the matching class. Other types leave both ids as they
     * were, and the ids are sent to TaskHelper in every case.
     */
    private void initCuttentId(TaskBase taskBase) {
        if (taskBase.getTaskType().equalsIgnoreCase("section")) {
            if (taskBase instanceof VideoTaskBean) {
                VideoTaskBean videoTaskBean = (VideoTaskBean) taskBase;
                currentItemId = videoTaskBean.getItem_id();
                currentBindId = videoTaskBean.getBind_id();
            }
        } else if (taskBase.getTaskType().equalsIgnoreCase("exam")) {
            ExamTaskBean examTaskBean = (ExamTaskBean) taskBase;
            currentItemId = examTaskBean.getItem_id();
        } else if (taskBase.getTaskType().equalsIgnoreCase("micor")) {
            MicorBean videoTaskBean = (MicorBean) taskBase;
            currentItemId = videoTaskBean.getItem_id();
            currentBindId = videoTaskBean.getBind_id();
        } else if (taskBase.getTaskType().equalsIgnoreCase("pdfmicor")) {
            PdfMicor pdfMicor = (PdfMicor) taskBase;
            currentItemId = pdfMicor.getItem_id();
            currentBindId = pdfMicor.getBind_id();
        }
        updataSharedItemId(currentItemId, currentBindId);
    }

    @Deprecated
    private void updataSharedItemId(String itemId) {
        if (taskHelper != null) {
            taskHelper.setmItemId(itemId);
        }
    }

    /**
     * Writes both ids together; skipped when no activity was available in subScribUI.
     */
    private void updataSharedItemId(String itemId, String bindId) {
        if (taskHelper != null) {
            taskHelper.setmItemId(itemId);
            taskHelper.setmBindId(bindId);
        }
    }

    /**
     * 初始化数据源,同时改变class名字
     */
    private void initMiddleData(TaskPackageListBean.ListBean middleData) {
        // Requires a non-empty package. mIndex becomes the last entry matching currentItemId; with
        // no match it keeps its earlier value, which must then still be a valid index here.
        // currentBindId is then taken from that entry.
        currentMiddleData = middleData;
        initParentList(currentMiddleData);
        for (int i = 0; i < middleData.getPackage_datasArr().size(); i++) {
            if (currentItemId.equalsIgnoreCase(middleData.getPackage_datasArr().get(i).getItem_id())) {
                mIndex = i;
            }
        }
        currentBindId = middleData.getPackage_datasArr().get(mIndex).getBind_id();
        moveToPosition(sessionRv, layoutManager, mIndex);
        sessionAdapter.notifyDataSetChanged();
    }

    /**
     * 显示课程包名称并刷新课程列表
     */
    private void initParentList(TaskPackageListBean.ListBean packageListBean) {
        // sessionList is cleared and refilled rather than replaced because sessionAdapter holds
        // that same list.
        classnameTv.setText(packageListBean.getPackage_name());
        sessionList.clear();
        sessionList.addAll(packageListBean.getPackage_datasArr());
        sessionAdapter.notifyDataSetChanged();
    }

    private void initMiddleRecyclerView() {
        // Each bind shows the item name and attaches a click handler chosen by the row's lock
        // status.
        sessionAdapter = new CommonAdapter<TaskPackageListBean.ListBean.PackageDatasArrBean>(TaskIndicateFragment.this.getActivity(), R.layout.ab_vh_video_session, sessionList) {
            @Override
            protected void convert(ViewHolder holder, final TaskPackageListBean.ListBean.PackageDatasArrBean sessionListBean, int position) {
                TextView tv = (TextView) holder.getView(R.id.title_tv);//title
                tv.setText(sessionListBean.getItem_name());
                // The default color is reset on every bind because row views are recycled; only
                // the row whose id equals currentItemId gets the highlight color.
                tv.setTextColor(getResources().getColor(R.color.MainViewDescColor));
                if (currentItemId.equalsIgnoreCase(sessionListBean.getItem_id())) {
                    tv.setTextColor(getResources().getColor(R.color.colorA07));
                }
                // Rows that TaskLockStatusChecker reports as locked only show a "not open yet"
                // toast; the others become selectable.
                if (TaskLockStatusChecker.checkStatus(sessionListBean))//未开锁
                {
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //显示提示文字
                            ToastUtils.showShort("课程暂未开放");
                        }
                    });
                } else {
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selection is stored even with no TaskCallBack, so the highlight
                            // moves, but the task runs only with a callback and, unlike doTask,
                            // gets no package. A type with no registered action throws
                            // NoSuchElementException, which is caught and logged. The ids are not
                            // copied to TaskHelper on this path.
                            currentItemId = sessionListBean.getItem_id();
                            currentBindId = sessionListBean.getBind_id();
                            if (taskCallBack != null) {
                                try {
                                    currentItemId = sessionListBean.getItem_id();
                                    TaskTypePoolManager.getInstance().getTaskAction(sessionListBean.getItem_type()).performTask(null, sessionListBean, taskCallBack);
                                } catch (NoSuchElementException e) {
                                    e.printStackTrace();
                                }
                            }
                            sessionAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        };
        layoutManager = new LinearLayoutManager(getActivity());
        // Horizontal, so the alignment below uses left edges and horizontal scrollBy.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sessionRv.setLayoutManager(layoutManager);
        sessionRv.setAdapter(sessionAdapter);

        sessionRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Finishes a far jump started by moveToPosition, aligning the row at mIndex rather
                // than the position passed to moveToPosition. Example: mIndex 8 with first visible
                // 5 gives child 3; if its left is 240px, scrollBy(240, 0) brings it to the left
                // edge. A row outside the laid-out children is skipped.
                if (move) {
                    move = false;
                    //获取要置顶项在当前屏幕的位置，mIndex是记录的要置顶项在RecyclerView中的位置
                    int n = mIndex - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项左边离RecyclerView左边的距离
                        int top = recyclerView.getChildAt(n).getLeft();
                        //最后的移动
                        recyclerView.scrollBy(top, 0);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * currentItemId is set before dispatch so the caller's rebind highlights it; with no
     * TaskCallBack nothing runs and currentItemId is unchanged. The action is looked up by
     * item_type, and a missing one throws NoSuchElementException, which is caught and logged.
     */
    private void doTask(TaskPackageListBean.ListBean middleData, TaskPackageListBean.ListBean.PackageDatasArrBean datasArrBean) {
        if (taskCallBack != null) {
            try {
                currentItemId = datasArrBean.getItem_id();
                TaskTypePoolManager.getInstance().getTaskAction(datasArrBean.getItem_type()).performTask(middleData, datasArrBean, taskCallBack);
            } catch (NoSuchElementException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Three cases: a target at or before the first visible item is scrolled to directly; a visible
     * target is offset by its child's left; a target further on is scrolled to first and then
     * adjusted in onScrolled.
     */
    private void moveToPosition(RecyclerView mRecyclerView, LinearLayoutManager mLinearLayoutManager, int n) {
        // Positions are adapter positions, while getChildAt counts from the first visible child,
        // hence n - firstItem in the middle case. Example: first 3, last 7 and n 5 give child 2.
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            //如果要到达的位置在第一个可见项之前即在第一个item之前，则可以直接调用scrollToPosition(n)快速移动到该位置
            mRecyclerView.scrollToPosition(n);
        } else if (firstItem < n && n <= lastItem) {
            //第二种情况，该位置在第一个可见项之后，即在第一个可见项和最后一个可见项之间
            //获取该项左边距离RecyclerView左边的距离
            int top = mRecyclerView.getChildAt(n - firstItem).getLeft();
            //调用RecyclerView的scrollBy方法
            mRecyclerView.scrollBy(top, 0);
        } else {
            //第三种情况，该位置在最后一个可见项之后，即不在屏幕内
            //先调用scrollToPosition(n)，再在滚动监听中通过scrollBy方法来达到置顶效果
            mRecyclerView.scrollToPosition(n);
            // Set after scrollToPosition so the scroll listener's next onScrolled call does the
            // final alignment.
            move = true;
        }
    }

    /**
     * The host should set this before data arrives; otherwise the first item is highlighted but
     * never run.
     */
    public void setTaskCallBack(TaskCallBack callBack) {
        taskCallBack = callBack;
    }

    /**
     * Receives the answers and question from the analysis page through the forwarding listener
     * built in initViewPager.
     */
    public void setAnalysis(DoAnalysis analysis) {
        this.analysis = analysis;
    }

    /**
     * Implemented by the host to receive the analysis page's openAnalysis requests with the answer
     * list and question.
     */
    public interface DoAnalysis {
        void openAnalysis(List<Integer> answers, QsBean bean);
    }
}
