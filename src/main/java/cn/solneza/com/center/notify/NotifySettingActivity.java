/*
 * Lets the user choose which detail notification types to receive, and saves that choice when
 * leaving. doRefresh loads the config from the view model, initData flattens every group's detail
 * types into configList with one slot per detail in group order, and setDatas shows one
 * NotifySection per group. Check changes reported by NotifySectionViewBinder reach setUpConfig,
 * which turns the group and item position into a slot and writes either the type or an empty
 * string there. saveConfig then sends the non-empty slots. Pull-to-refresh reloads and rebuilds
 * all of this, so unsaved changes are lost, and the clear button asks the view model to clear
 * notifications and toasts the reply's message.
 */
package cn.solneza.com.center.notify;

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
import cn.solneza.com.bean.notify.NotifyConfigBean;
import cn.solneza.com.bean.notify.SaveConfig;
import cn.solneza.com.center.notify.muilty.NotifySection;
import cn.solneza.com.center.notify.muilty.NotifySectionViewBinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/notify/config")

public class NotifySettingActivity extends NormalBaseActivity {

    NotifyViewModel notifyViewModel;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private FancyButton mClearBt;
    private View mStatusbar;
    private LinearLayout rootLy;
    /**
     * Null until the first successful load; both back paths check it.
     */
    NotifyConfigBean notifyConfigBean;
    /**
     * Selected types collected anew by each saveConfig.
     */
    List<String> resutl = new ArrayList<>();
    NotifySection notifySection;
    Items items = new Items();
    private MultiTypeAdapter adapter;
    NotifySectionViewBinder notifySectionViewBinder;
    /**
     * One slot per detail type, in group then item order; a slot holds the type when selected and
     * an empty string when not.
     */
    List<String> configList = new ArrayList<>();
    /**
     * One list per group holding its item positions; setUpConfig reads only their sizes to find
     * where each group's slots start.
     */
    List<List<Integer>> parents = new ArrayList<>();
    /**
     * List being filled for the current group inside initData; a new one is made for each group.
     */
    List<Integer> childs;

    @Override
    protected void initView(Bundle savedInstanceState) {

        mSmartLayout = findViewById(R.id.smartLayout);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        mSmartLayout.setRefreshHeader(classicsHeader);
        // Only pull-down refresh is used; there is no paging.
        mSmartLayout.setEnableLoadMore(false);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mClearBt = (FancyButton) findViewById(R.id.clear_bt);
        mStatusbar = findViewById(R.id.statusbar);
        rootLy = (LinearLayout) findViewById(R.id.root_ly);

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
                // The back button saves first. The screen closes only after the save succeeds, so
                // on failure it stays open. Nothing is saved while no config list has been loaded.
                if (notifyConfigBean != null) {
                    saveConfig();
                } else {
                    finish();
                }
            }
        });

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after 600 ms whether or not the reload succeeds; a
                // successful load closes it again in doRefresh.
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });

        mClearBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyViewModel.clearNotify(new IResponseCallBack<SaveConfig>() {
                    @Override
                    public void onSuccsess(SaveConfig saveConfig) {
                        // Shows the message text from the clear response.
                        ToastUtils.showShort(saveConfig.getMessage());
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
            }
        });

    }

    @Override
    public void onBackPressed() {
        // System back saves and then leaves at once, without waiting for the save response.
        // Nothing is saved while no config list has been loaded.
        if (notifyConfigBean != null) {
            saveConfig();
        }
        super.onBackPressed();
    }

    private void saveConfig() {
        resutl.clear();
        for (int i = 0; i < configList.size(); i++) {
            // Empty slots are unchecked details and are left out; the remaining types keep their
            // order.
            if (!configList.get(i).equalsIgnoreCase("")) {
                resutl.add(configList.get(i));
            }
        }
        notifyViewModel.saveConfig(resutl, new IResponseCallBack<SaveConfig>() {
            @Override
            public void onSuccsess(SaveConfig saveConfig) {
                finish();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("消息通知");
        notifyViewModel = ViewModelProviders.of(this).get(NotifyViewModel.class);
        // First load; the list stays empty and back just closes until it succeeds.
        doRefresh();

    }

    private void doRefresh() {
        notifyViewModel.getConfigList(new IResponseCallBack<NotifyConfigBean>() {
            @Override
            public void onSuccsess(NotifyConfigBean bean) {
                mSmartLayout.finishRefresh();
                notifyConfigBean = bean;
                // initData must run before setDatas, so that configList and parents match the
                // sections whose positions the binder reports.
                initData(notifyConfigBean);
                setDatas();
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void setDatas() {
        // Rebuilds the items, adapter and binder on every load, so a refresh replaces the whole
        // list.
        items.clear();
        for (int i = 0; i < notifyConfigBean.getData().size(); i++) {
            notifySection = new NotifySection(notifyConfigBean.getData().get(i));
            items.add(notifySection);
        }
        adapter = new MultiTypeAdapter();
        notifySectionViewBinder = new NotifySectionViewBinder();
        notifySectionViewBinder.setCheckStatusCallBack(new NotifySectionViewBinder.CheckStatusCallBack() {
            @Override
            public void onCheckedChanged(int groupPosition, int itemPosition, boolean isCheck, String content) {
                setUpConfig(groupPosition, itemPosition, isCheck, content);
            }
        });
        adapter.register(NotifySection.class, notifySectionViewBinder);
        adapter.setItems(items);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    // Maps the group/item position to the flat index in configList and stores the checked type there
    private void setUpConfig(int groupPosition, int itemPosition, boolean isCheck, String content) {
        int index = 0;
        int c = 0;
        // Adds up the sizes of all groups before groupPosition. With groups of 3 and 2 details,
        // group 1 item 1 gives c = 3 + 1 = 4.
        for (int i = 0; i < groupPosition; i++) {
            c += parents.get(index).size();
            index++;
        }
        // After the loop, index equals groupPosition for any non-negative position, so the item
        // offset is added then.
        if (index == groupPosition) {
            c += itemPosition;
        }
        // Removing and then inserting at the same index replaces the slot and keeps the list
        // length. A position outside the loaded data makes these list calls throw
        // IndexOutOfBoundsException.
        configList.remove(c);
        if (isCheck) {
            configList.add(c, content);
        } else {
            configList.add(c, "");
        }
    }

    private void initData(NotifyConfigBean notifyConfigBean) {
        // Both lists are cleared first so that a refresh does not append to the previous layout,
        // which would shift every slot.
        parents.clear();
        configList.clear();
        int stacount = notifyConfigBean.getData().size();
        for (int i = 0; i < stacount; i++) {
            childs = new ArrayList<>();
            for (int j = 0; j < notifyConfigBean.getData().get(i).getMsg_detail().size(); j++) {
                // Every detail starts with its type in its slot, so saving without any change
                // sends all detail types.
                configList.add(notifyConfigBean.getData().get(i).getMsg_detail().get(j).getDetail_type());
                // Stamps each detail with its group and item positions in the loaded data.
                notifyConfigBean.getData().get(i).getMsg_detail().get(j).setParentIndex(i);
                notifyConfigBean.getData().get(i).getMsg_detail().get(j).setChildIndex(j);
                childs.add(j);
            }
            parents.add(childs);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_center_notifysetting;
    }

}
