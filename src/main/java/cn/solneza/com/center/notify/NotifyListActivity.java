/*
 * Shows notifications as swipeable tabs, one per message type plus a leading tab for all types.
 * Once the view model returns the message-type config, subScribeUI fills two parallel lists of tab
 * titles and types, and initDatas builds one NotifyListFg per tab from them. It then binds the
 * ViewPager and the MagicIndicator to those tabs. initView must run before initEvent and
 * subScribeUI, because both use the views it looks up. The header's action icon opens the route
 * that NotifySettingActivity registers.
 */
package cn.solneza.com.center.notify;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.notify.NotifyConfigBean;
import cn.solneza.com.center.notify.fg.NotifyListFg;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/notify/list")

public class NotifyListActivity extends NormalBaseActivity {

    NotifyViewModel notifyViewModel;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewpager;
    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private LinearLayout rootLy;
    /**
     * Tab titles; mTypeList holds the type for the tab at the same index, so the two lists must
     * keep the same length and order.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<String> mTypeList = new ArrayList<>();
    ViewPagerAdapter adapter;
    NotifyListFg notifyListFg;
    /**
     * Message-type config from the server, serialized whole into every tab's arguments.
     */
    List<NotifyConfigBean.DataBean> configBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mActionIv.setVisibility(View.VISIBLE);
        mActionIv.setImageResource(R.mipmap.setting_ic);
        mStatusbar = findViewById(R.id.statusbar);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);

    }

    @Override
    protected View getRootView() {
        // Set in initView, so it is null before that runs.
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

        mActionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the settings screen by the route path NotifySettingActivity declares.
                ARouter.getInstance().build("/cloud/center/notify/config")
                        .navigation(NotifyListActivity.this);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Tab fragments, rebuilt by initDatas in tab order.
     */
    List<Fragment> lists = new ArrayList<>();

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("消息通知");
        notifyViewModel = ViewModelProviders.of(this).get(NotifyViewModel.class);

        notifyViewModel.getConfigList(new IResponseCallBack<NotifyConfigBean>() {
            @Override
            public void onSuccsess(NotifyConfigBean bean) {
                configBeans.addAll(bean.getData());
                mDataList.clear();
                mTypeList.clear();
                // Tab 0 is the all-types tab and its type is the empty string. With two message
                // types in the config, both lists end up with three entries: this tab, then each
                // type's name and type in server order.
                mDataList.add("全部");
                mTypeList.add("");
                for (int i = 0; i < bean.getData().size(); i++) {
                    mDataList.add(bean.getData().get(i).getMsg_type_name());
                    mTypeList.add(bean.getData().get(i).getMsg_type());

                }
                initDatas();
            }

            // On failure no tabs are built and the pager stays empty.
            @Override
            public void onFailed(String msg) {

            }
        });

    }

    private void initDatas() {
        lists.clear();
        for (int i = 0; i < mDataList.size(); i++) {
            // Each tab gets a fresh fragment whose arguments carry its type, its title and the
            // full config as JSON.
            notifyListFg = new NotifyListFg();
            Bundle bundle = new Bundle();
            bundle.putString("type", mTypeList.get(i));
            bundle.putString("typeName", mDataList.get(i));
            bundle.putString("allType", GsonUtils.getInstance().toJson(configBeans));
            notifyListFg.setArguments(bundle);
            lists.add(notifyListFg);
        }
        // A new adapter over the rebuilt fragment list replaces any previous one.
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), lists);
        mViewpager.setAdapter(adapter);
        // Keeps one page on each side of the current tab alive.
        mViewpager.setOffscreenPageLimit(1);
        // The indicator draws one title per entry of mDataList and follows the pager.
        IndicatorManager.initMagicIndicatorAjust(this, mMagicIndicator, mViewpager, mDataList);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_center_notifylist;
    }

}
