/*
 * Shows the list of friends the user has invited and lets the user share an invite link. initView
 * binds the views, initEvent wires the back and share buttons, and subScribeUI sets the title,
 * obtains ShareViewModel, requests the data and builds the list adapter. The request callback
 * stores the result in shareInfo, which both the list display and doShare read. A response with no
 * invitees shows the empty layout instead of the list.
 */
package cn.solneza.com.selfshare;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.UmengShareUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.share.ShareInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/ac/share/friends")
public class FriendsInfoActivity extends NormalBaseActivity {

    private LinearLayout rootLy;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private RelativeLayout mContentLy;
    private TextView mCountTv;
    private TextView mFriendsTv;
    private RecyclerView mFriendsRv;
    private RelativeLayout mEmptyRl;
    private TextView mText;
    private FancyButton mSettingFb;

    ShareInfo shareInfo;
    /**
     * Backing list handed to the adapter; it is refilled in place rather than replaced, so the
     * adapter keeps seeing the same object.
     */
    List<ShareInfo.DataBean.InviteUserListBean> listBeans = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mContentLy = (RelativeLayout) findViewById(R.id.content_ly);
        mCountTv = (TextView) findViewById(R.id.count_tv);
        mFriendsTv = (TextView) findViewById(R.id.friends_tv);
        mFriendsRv = (RecyclerView) findViewById(R.id.friends_rv);
        mEmptyRl = (RelativeLayout) findViewById(R.id.empty_rl);
        mText = (TextView) findViewById(R.id.text);
        mSettingFb = (FancyButton) findViewById(R.id.setting_fb);
    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSettingFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
    }

    /**
     * Does nothing until a response with data and a non-empty invite URL has arrived; otherwise
     * the share title, description, image and invite URL from that response are passed to
     * UmengShareUtils.
     */
    private void doShare() {

        if (shareInfo == null || shareInfo.getData() == null) {
            return;
        }
        if (TextUtils.isEmpty(shareInfo.getData().getInvite_url())) {
            return;
        }
        UmengShareUtils.doShareMore(this,
                shareInfo.getData().getShare().getTitle(),
                shareInfo.getData().getShare().getDesc(),
                shareInfo.getData().getShare().getImg(),
                shareInfo.getData().getInvite_url());

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

        mHeadTitle.setText("受邀好友列表");

        shareViewModel = ViewModelProviders.of(this).get(ShareViewModel.class);

        // The request is issued before the adapter exists; setUpShareInfo calls
        // adapter.notifyDataSetChanged, so initRecyclerView must have run by the time the callback
        // delivers data.
        doRefresh();

        initRecyclerView();


    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<ShareInfo.DataBean.InviteUserListBean>(this,
                R.layout.ab_share_friend_vh, listBeans) {
            @Override
            protected void convert(ViewHolder holder, ShareInfo.DataBean.InviteUserListBean bean, int position) {
                LinearLayout titleLy;
                titleLy = (LinearLayout) holder.getView(R.id.title_ly);
                TextView posTv = (TextView) holder.getView(R.id.pos);
                TextView accountTv = (TextView) holder.getView(R.id.account_tv);
                TextView timeTv = (TextView) holder.getView(R.id.time_tv);

                // Shows a 1-based rank: the row at adapter position 0 displays "1", and position 4
                // displays "5".
                posTv.setText(holder.getAdapterPosition() + 1 + "");
                accountTv.setText(bean.getUser_account());
                timeTv.setText(bean.getCreatetime());
            }
        };
        mFriendsRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mFriendsRv.setAdapter(adapter);
    }

    private ShareViewModel shareViewModel;

    private void doRefresh() {
        shareViewModel.getData(new IResponseCallBack<ShareInfo>() {
            @Override
            public void onSuccsess(ShareInfo data) {
                shareInfo = data;
                setUpShareInfo(shareInfo);
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void setUpShareInfo(ShareInfo shareInfo) {

        // A null or empty invitee list hides the content layout and shows the empty layout;
        // listBeans is not cleared in this branch.
        if (shareInfo.getData().getInvite_user_list() == null || shareInfo.getData().getInvite_user_list().isEmpty()) {
            mContentLy.setVisibility(View.GONE);
            mEmptyRl.setVisibility(View.VISIBLE);
        } else {

            mContentLy.setVisibility(View.VISIBLE);
            mEmptyRl.setVisibility(View.GONE);

            // Clearing before addAll keeps a repeated response from duplicating rows; the count
            // text then shows the list size, e.g. three invitees give "3".
            listBeans.clear();
            listBeans.addAll(shareInfo.getData().getInvite_user_list());
            adapter.notifyDataSetChanged();
            mCountTv.setText(listBeans.size() + "");

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_share_friends;
    }
}
