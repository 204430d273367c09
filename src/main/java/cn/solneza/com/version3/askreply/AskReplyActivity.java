/*
 * Shows a paged question-and-answer list for a class, filtered by the chosen item, a "mine only"
 * checkbox and a fixed type. ARouter injection fills classId, itemId and questionDuration from the
 * Intent. subScribeUI then gets the ViewModels, starts a refresh and fetches the task package.
 * Refresh and load-more both call AskReplyViewModel.getReplyList with a page number: refresh
 * rebuilds the rows from page 1, and load-more appends the next page. The package sheet, run by
 * AskReplyPackageController, reports a chosen item back here, which replaces itemId and refreshes;
 * the checkbox and retry also refresh.
 */
package cn.solneza.com.version3.askreply;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.decoration.impl.LinearDecoration;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.AskReply;
import cn.solneza.com.mooc.detail.fg.multi.Reply;
import cn.solneza.com.mooc.detail.fg.multi.ReplyViewBinder;
import cn.solneza.com.newstudy.PackageViewModel;
import cn.solneza.com.newstudy.askreply.AskReplyViewModel;
import cn.solneza.com.newstudy.inter.ItemChooseCallBack;
import cn.solneza.com.pojo.study.taskpackage.TaskPackageBean;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * desc : 问答
 */

@Route(path = "/cloud/ac/study/ask")
public class AskReplyActivity extends NormalBaseActivity {

    /**
     * Filled by ARouter injection from the Intent extra of the same name and sent with every
     * reply-list request.
     */
    @Autowired
    String classId = "";
    @Autowired
    String itemId = "";

    @Autowired
    String questionDuration = "";
    /**
     * 1-based number of the last loaded page; doRefresh resets it to 1 and loadMore advances it
     * only when a non-empty page arrives.
     */
    int currentPage = 1;
    AskReply askReply;
    /**
     * "1" when the checkbox is checked, "0" otherwise; sent as a filter with each request.
     */
    String isMine = "0";


    /**
     * Reply beans of all loaded pages in order; loadMore reads its newly appended tail to build
     * adapter rows.
     */
    List<AskReply.DataBean.ListBean> listBeans = new ArrayList<>();

    /**
     * Passed as the type argument of every getReplyList call and never reassigned here.
     */
    private String currentType = "item";


    /**
     * Rows shown by the adapter, one Reply wrapper per bean; the same list is handed to
     * multiTypeAdapter through setItems.
     */
    Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;
    ReplyViewBinder replyViewBinder;

    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private LinearLayout mHeader;
    private CheckBox mCheckbox;
    private ImageView mSessionIv;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSmartLayout;
    AskReplyViewModel askReplyViewModel;
    private LinearLayout rootLy;
    private FrameLayout containerFl;

    @Override
    protected void initView(Bundle bundle) {
        // Must run before the extras-backed fields are read, since it is what copies classId,
        // itemId and questionDuration from the Intent.
        ARouter.getInstance().inject(this);

        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = findViewById(R.id.btn_back);
        mHeadTitle = findViewById(R.id.head_title);
        mActionIv = findViewById(R.id.action_iv);
        mActionIv.setVisibility(View.VISIBLE);
        mActionIv.setImageDrawable(getResources().getDrawable(R.mipmap.menu));
        mHeader = findViewById(R.id.header);
        mCheckbox = findViewById(R.id.checkbox);
        mSessionIv = findViewById(R.id.session_iv);
        mRecyclerview = findViewById(R.id.recyclerview);
        mSmartLayout = findViewById(R.id.smartLayout);
        // While packageListBean is still null the controller built here shows no list;
        // getPackageData calls this method again once the package arrives.
        initPopFrameLayout();
        initRecyclerView();

        rootLy = findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected View getContentView() {
        return mSmartLayout;
    }


    /**
     * Retrying goes through autoRefresh so the refresh listener runs doRefresh and reloads page 1.
     */
    @Override
    protected void onCustomLoadRetry() {
        mSmartLayout.autoRefresh();
    }

    private void initRecyclerView() {
        multiTypeAdapter = new MultiTypeAdapter();
        replyViewBinder = new ReplyViewBinder();
        // Each row is a Reply wrapping one list bean, drawn by ReplyViewBinder.
        multiTypeAdapter.register(Reply.class, replyViewBinder);

        multiTypeAdapter.setItems(items);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerview.setLayoutManager(gridLayoutManager);
        mRecyclerview.addItemDecoration(new LinearDecoration(this, true));
        mRecyclerview.setAdapter(multiTypeAdapter);
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The indicator closes after 600 ms whether or not the request below has finished.
                refreshLayout.finishLoadMore(600);
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });

        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setIsMine(isChecked);
            }
        });

        mActionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (askReplyPackageController != null) {
                    askReplyPackageController.openSheet();
                }
            }
        });
    }

    private void initPopFrameLayout() {
        containerFl = findViewById(R.id.container_fl);
        // A tap on the container itself closes the sheet.
        containerFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (askReplyPackageController != null)
                    askReplyPackageController.closeSheet();
            }
        });
        // Each call builds a new controller with the current packageListBean, so the click
        // handlers above and below use the newest one.
        askReplyPackageController = new AskReplyPackageController(this, packageListBean, containerFl);
        askReplyPackageController.setItemCallBack(new ItemChooseCallBack() {
            @Override
            public void onItemClick(String itemId, String bindId, String itemName, String itemType, String mLink) {
                // Only the item id is kept; bindId, name, type and link are ignored here. The
                // refresh then reloads page 1 for the chosen item.
                AskReplyActivity.this.itemId = itemId;
                mSmartLayout.autoRefresh();
                if (askReplyPackageController != null)
                    askReplyPackageController.closeSheet();
            }
        });
    }

    private AskReplyPackageController askReplyPackageController;
    PackageViewModel packageViewModel;
    TaskPackageBean packageListBean;

    private void getPackageData() {

        // Failure leaves packageListBean unchanged, so the sheet keeps whatever list it had.
        packageViewModel.getPackageInfoV2(classId, ConstantSet.MajorId, new IResponseCallBack<TaskPackageBean>() {

            @Override
            public void onSuccsess(TaskPackageBean packageListBeans) {

                packageListBean = packageListBeans;
                initPopFrameLayout();
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    private void setIsMine(boolean isChecked) {
        // Example: checking the box sets isMine to "1" and autoRefresh reloads page 1 with that
        // filter.
        isMine = isChecked ? "1" : "0";
        mSmartLayout.autoRefresh();
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

        mHeadTitle.setText("问答");
        // askReplyViewModel is assigned before autoRefresh because the refresh it starts calls
        // doRefresh, which uses it.
        askReplyViewModel = ViewModelProviders.of(this).get(AskReplyViewModel.class);
        packageViewModel = ViewModelProviders.of(this).get(PackageViewModel.class);
        mSmartLayout.autoRefresh();

        getPackageData();
    }

    private void doRefresh() {
        // Page resets to 1 so the next loadMore requests page 2.
        currentPage = 1;
        askReplyViewModel.getReplyList(classId, itemId, isMine, currentType, currentPage, new IResponseCallBack<AskReply>() {
            @Override
            public void onSuccsess(AskReply askReplys) {
                askReply = askReplys;
                // listBeans is rebuilt to match the first page so loadMore's index arithmetic
                // starts from it.
                listBeans.clear();
                if (askReply.getData() != null && askReply.getData().getList() != null) {
                    listBeans.addAll(askReply.getData().getList());
                }
                setUpRv();//显示
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    private void loadMore() {
        // The next page is requested without changing currentPage; it advances only after a
        // non-empty result, so a failed or empty fetch asks for the same page next time.
        int pages = currentPage + 1;
        askReplyViewModel.getReplyList(classId, itemId, isMine, currentType, pages, new IResponseCallBack<AskReply>() {
            @Override
            public void onSuccsess(AskReply askReplys) {
                if (askReplys.getData() == null || askReplys.getData().getList() == null) {
                    return;
                }
                if (askReplys.getData().getList().isEmpty())
                    return;

                currentPage++;
                // Example: 10 beans loaded, page 2 returns 10 more; startSize is 10, beans 10 to
                // 19 become new rows and currentPage becomes 2.
                int startSize = listBeans.size();
                listBeans.addAll(askReplys.getData().getList());

                for (int i = 0; i < askReplys.getData().getList().size(); i++) {
                    items.add(new Reply(listBeans.get(startSize + i)));
                }
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String error) {

            }
        });
    }

    private void setUpRv() {
        // Missing data, a missing list and an empty list all show the empty state and return
        // without touching items.
        if (askReply.getData() == null) {
            showCustomEmpty();
            return;
        }

        if (askReply.getData().getList() == null) {
            showCustomEmpty();
            return;
        }

        if (askReply.getData().getList().isEmpty()) {
            showCustomEmpty();
            return;
        }

        // Only a non-empty first page clears and rebuilds items.
        showCustomLoadSuccess();
        items.clear();

        for (int i = 0; i < askReply.getData().getList().size(); i++) {
            items.add(new Reply(askReply.getData().getList().get(i)));
        }


        multiTypeAdapter.setItems(items);
        multiTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_study_askreply_v3;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
