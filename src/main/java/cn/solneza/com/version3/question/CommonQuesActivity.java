/*
 * Shows a question screen with a toolbar (back button and title) and a pull-to-refresh list built
 * from QuesData, which QuesViewModel fetches. initView finds the views, initEvent attaches the
 * back and refresh listeners, and subScribeUI sets the title, gets the view model, builds the
 * adapter and starts the first load. subScribeUI uses views that initView looks up, so it needs
 * initView to have run first. Each successful load rebuilds the shared items list in setUpData and
 * then notifies the adapter, which was given that same list.
 */
package cn.solneza.com.version3.question;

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
import cn.solneza.com.version3.pojo.center.QuesData;
import cn.solneza.com.version3.question.multi.OutSideQues;
import cn.solneza.com.version3.question.multi.OutSideQuesViewBinder;
import cn.solneza.com.version3.question.multi.QuesContent;
import cn.solneza.com.version3.question.multi.QuesContentViewBinder;
import cn.solneza.com.version3.question.multi.QuesSession;
import cn.solneza.com.version3.question.multi.QuesSessionViewBinder;
import cn.solneza.com.version3.question.multi.SimpleHeader;
import cn.solneza.com.version3.question.multi.SimpleHeaderViewBinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Registered with ARouter under this path, so other code can open the screen by its path string
 * without referring to the class.
 */
@Route(path = "/cloud/v3/question")
public class CommonQuesActivity extends NormalBaseActivity {


    private ConstraintLayout mRootCl;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private RelativeLayout mBaseToolbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    QuesViewModel quesViewModel;
    /**
     * Created once and passed to the adapter in initRecyclerView; setUpData changes this same
     * instance, so clearing it, refilling it and then notifying the adapter is enough to redraw
     * the list.
     */
    Items items = new Items();
    MultiTypeAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {

        mRootCl = (ConstraintLayout) findViewById(R.id.root_cl);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // Load-more is turned off, so pull-to-refresh is the only gesture that starts a new fetch.
        mSmartLayout.setEnableLoadMore(false);
        mBaseToolbar = (RelativeLayout) findViewById(R.id.base_toolbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);

    }

    @Override
    protected View getRootView() {
        // Stays null until initView has assigned mRootCl.
        return mRootCl;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed after 300 ms whether or not the request has
                // finished, so the spinner does not wait for the network.
                getQuesData();
                refreshLayout.finishRefresh(300);
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("常见问题");
        // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
        // configuration changes instead of being recreated.
        quesViewModel = ViewModelProviders.of(this).get(QuesViewModel.class);
        initRecyclerView();

        // Runs after initRecyclerView because setUpData calls notifyDataSetChanged on the adapter.
        getQuesData();
    }

    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        // Every item class added to items needs a binder registered here; otherwise the adapter
        // has no binder to render that item.
        adapter.register(Space.class, new SpaceViewBinder());
        adapter.register(QuesSession.class, new QuesSessionViewBinder());
        adapter.register(QuesContent.class, new QuesContentViewBinder());
        adapter.register(SimpleHeader.class, new SimpleHeaderViewBinder());
        adapter.register(OutSideQues.class, new OutSideQuesViewBinder());
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter.setItems(items);
        mRecyclerview.setAdapter(adapter);
    }

    private void getQuesData() {
        quesViewModel.getQuesData(new IResponseCallBack<QuesData>() {
            @Override
            public void onSuccsess(QuesData quesData) {
                //显示数据
                setUpData(quesData);
            }

            // Failures do nothing, so the list keeps what it already showed, and after a failed
            // first load it stays empty.
            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void setUpData(QuesData quesData) {
        if (quesData.getData() == null) {
            // Returning before clear means a null payload leaves the current items on screen.
            return;
        }
        // Clearing first keeps a refresh from adding a second copy of every row.
        items.clear();
        //分类
        if (quesData.getData().getCategory() != null && !quesData.getData().getCategory().isEmpty()) {
            // A Space row comes before each section, and only when that section has entries.
            items.add(new Space());
            for (int i = 0, size = quesData.getData().getCategory().size(); i < size; i++) {
                QuesData.DataBean.CategoryBean bean = quesData.getData().getCategory().get(i);
                QuesSession session = new QuesSession(bean);
                items.add(session);
            }
        }

        //最常问
        if (quesData.getData().getCommon_list() != null && !quesData.getData().getCommon_list().isEmpty()) {
            items.add(new Space());
            items.add(new SimpleHeader());

            for (int i = 0, size = quesData.getData().getCommon_list().size(); i < size; i++) {
                QuesData.DataBean.CommonListBean bean = quesData.getData().getCommon_list().get(i);
                // The second argument is true only for the last entry; with three entries, only i
                // == 2 gives true.
                QuesContent session = new QuesContent(bean, i == size - 1);
                items.add(session);
            }
        }
        //没找到相关问题

        items.add(new OutSideQues());

        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commo_que_activity;
    }
}
