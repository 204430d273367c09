/*
 * Shows one question, chosen by the routed askId, with its header details and a vertical list of
 * its replies. initView injects askId and binds the views, initEvent wires the back button, and
 * subScribeUI creates the view model and adapter and then starts the load. On success the response
 * is kept in userQuesReplyBean, and initHeaderData and initRvData both read it from there. A
 * failed load changes nothing on screen.
 */
package cn.solneza.com.center.ques;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.pojo.user.UserQuesReplyBean;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

//问题回复详情 界面
@Route(path = "/cloud/ac/center/quesdetail")
public class UserReplyQuesActivity extends NormalBaseActivity {

    private LinearLayout rootLy;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private TextView mTimeTv;
    private TextView mTitleTv;
    private TextView mDesTv;
    private TextView mCountTv;
    private View mLine;
    private RecyclerView mRecyclerview;

    /**
     * Set by the generated injector from the "askId" intent extra, and sent as-is to the view
     * model in doRefresh.
     */
    @Autowired
    String askId = "";

    UserQuesViewModel userQuesViewModel;
    UserQuesReplyBean userQuesReplyBean;
    private CommonAdapter adapter;
    /**
     * The adapter keeps this exact list, so it is cleared and refilled in place rather than
     * replaced with a new list.
     */
    List<UserQuesReplyBean.DataBean.ItemsBean> itemsBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Injection happens here so askId is set before subScribeUI passes it to the view model.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mTimeTv = (TextView) findViewById(R.id.time_tv);
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mDesTv = (TextView) findViewById(R.id.des_tv);
        mCountTv = (TextView) findViewById(R.id.count_tv);
        mLine = findViewById(R.id.line);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_quesreply_detail;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("提问");
        // The view model is scoped to this activity, so ViewModelProviders returns the same
        // instance across configuration changes.
        userQuesViewModel = ViewModelProviders.of(this).get(UserQuesViewModel.class);
        // The adapter must exist before doRefresh, because the success callback ends in
        // adapter.notifyDataSetChanged().
        initRecyclerView();
        doRefresh();
    }


    private void doRefresh() {
        userQuesViewModel.getConfigList(askId, new IResponseCallBack<UserQuesReplyBean>() {
            @Override
            public void onSuccsess(UserQuesReplyBean userQuesBean) {
                // Stored in the field because initHeaderData and initRvData take no parameter and
                // read the response from here.
                UserReplyQuesActivity.this.userQuesReplyBean = userQuesBean;
                initHeaderData();
                initRvData();
            }

            @Override
            public void onFailed(String failmess) {

            }
        });

    }

    private void initRvData() {
        // A null or empty item list skips the refill, so replies already on screen stay instead of
        // being cleared.
        if (userQuesReplyBean.getData().getItems() != null && !userQuesReplyBean.getData().getItems().isEmpty()) {
            itemsBeans.clear();
            itemsBeans.addAll(userQuesReplyBean.getData().getItems());
            adapter.notifyDataSetChanged();
        }
    }

    private void initHeaderData() {
        mLine.setVisibility(View.GONE);
        // The duration is wrapped in brackets, so a value of 45 shows as "[45]".
        mTimeTv.setText("["+userQuesReplyBean.getData().getVideo_duration()+"]");
        mTitleTv.setText(userQuesReplyBean.getData().getContent());
        mDesTv.setText(userQuesReplyBean.getData().getUserInfo().getUser_nick_name() + " | " + userQuesReplyBean.getData().getCdate());
        // The reply count gets the suffix "个回答", so 3 shows as "3个回答".
        mCountTv.setText(userQuesReplyBean.getData().getReply_num() + "个回答");
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<UserQuesReplyBean.DataBean.ItemsBean>(this, R.layout.vh_center_replaylist_item, itemsBeans) {
            @Override
            protected void convert(ViewHolder holder, UserQuesReplyBean.DataBean.ItemsBean itemsBean, int position) {
                CircleImageView mHeadCv = holder.getView(R.id.head_cv);
                TextView nickName = holder.getView(R.id.nick_name);
                TextView timeTv = holder.getView(R.id.time_tv);
                TextView contentTv = holder.getView(R.id.content_tv);
                ImageLoaderUtils.getmIntance().loadImage(itemsBean.getUserInfo().getUser_avatar(), mHeadCv, new ImgParams.Builder().setOptiontype(0).setPlaceHolder(R.mipmap.ic_placeholder_userheader).build());

                contentTv.setText(itemsBean.getContent());
                timeTv.setText(itemsBean.getCdate());
                nickName.setText(itemsBean.getUserInfo().getUser_nick_name());

            }
        };
        // Replies are stacked vertically in a plain linear list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(adapter);
    }
}
