/*
 * Shows one category of questions as a refreshable vertical list, loaded by key. The route's title
 * and key extras are injected in initView. subScribeUI then sets the header, gets the
 * QuesViewModel, wires the adapter to the shared items list and fetches data. Each successful
 * response rebuilds items as one row per question plus a trailing feedback row, and
 * pull-to-refresh repeats the same fetch. subScribeUI reads views and fields that initView sets,
 * so it must run after it.
 */
package cn.solneza.com.version3.question.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.version3.home.multi.Space;
import cn.solneza.com.version3.home.multi.SpaceViewBinder;
import cn.solneza.com.version3.pojo.center.QuesListData;
import cn.solneza.com.version3.question.QuesViewModel;
import cn.solneza.com.version3.question.multi.OutSideQues;
import cn.solneza.com.version3.question.multi.OutSideQuesViewBinder;
import cn.solneza.com.version3.question.multi.QuesContent;
import cn.solneza.com.version3.question.multi.QuesContentViewBinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/v3/question/list")
public class DetailQuesListActivity extends NormalBaseActivity {

    private ConstraintLayout mRootCl;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private RelativeLayout mBaseToolbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    QuesViewModel quesViewModel;
    @Autowired
    public String title;
    @Autowired
    public String key;
    MultiTypeAdapter adapter;

    Items items = new Items();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must come first so title and key are filled before subScribeUI reads them.
        ARouter.getInstance().inject(this);

        mRootCl = (ConstraintLayout) findViewById(R.id.root_cl);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Each response replaces the whole list and nothing pages, so only pull-to-refresh is
        // enabled and load-more is turned off.
        mSmartLayout.setEnableLoadMore(false);
        mBaseToolbar = (RelativeLayout) findViewById(R.id.base_toolbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
    }

    @Override
    protected View getRootView() {
        return mRootCl;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getQuesData();
                // Closes the refresh indicator after 300 ms whether or not the request has
                // returned; the list itself changes later, when setUpData runs.
                refreshLayout.finishRefresh(300);
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        // Concatenation shows the text null instead of throwing when no title extra was passed.
        mHeadTitle.setText("" + title);
        quesViewModel = ViewModelProviders.of(this).get(QuesViewModel.class);

        initRecyclerView();
        getQuesData();
    }

    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        adapter.register(Space.class, new SpaceViewBinder());
        adapter.register(QuesContent.class, new QuesContentViewBinder());
        adapter.register(OutSideQues.class, new OutSideQuesViewBinder());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter holds this same items list, so setUpData can change it in place and then
        // only needs notifyDataSetChanged.
        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    private void getQuesData() {
        // The key extra selects which questions the view model loads; a successful result is
        // handed to setUpData.
        quesViewModel.getQuesDataList(key, new IResponseCallBack<QuesListData>() {
            @Override
            public void onSuccsess(QuesListData data) {
                setUpData(data);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void setUpData(QuesListData data) {
        // A missing list returns early and leaves the rows already on screen unchanged.
        if (data.getData() == null)
            return;
        items.clear();
        if (data.getData() != null && !data.getData().isEmpty()) {
            int last = data.getData().size();
            // Marks only the final question as last so its divider is hidden; for 3 questions the
            // flags are false, false, true, then the footer follows.
            for (int i = 0; i < last; i++) {
                items.add(new QuesContent(data.getData().get(i), i == last - 1));
            }
        }
        // The feedback footer is added even when the list is empty, so an empty result shows just
        // that one row.
        items.add(new OutSideQues());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commo_que_activity;
    }
}
