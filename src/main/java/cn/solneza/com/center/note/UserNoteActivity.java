/*
 * Screen with two tabs: the user's own notes and collected notes. initView finds the views, then
 * initData creates both fragments once, wires the tab indicator and shows the first tab. Selecting
 * a tab replaces the fragment in the container with the matching instance from lists.
 */
package cn.solneza.com.center.note;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.solneza.bizlib.indicator.IFragmentPagerSelect;
import cn.solneza.bizlib.indicator.IndicatorManager;
import cn.solneza.com.R;
import cn.solneza.com.study.TagType;
import cn.solneza.com.study.inter.IViewCallBack;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/note")
public class UserNoteActivity extends NormalBaseActivity implements IViewCallBack {

    private View allStatusbar;
    private ImageView btnBack;
    private TextView headTitle;
    private ImageView action0;
    private MagicIndicator magicIndicator;
    private FrameLayout container;
    String currentType = TagType.MINE;


    @Override
    protected void initView(Bundle savedInstanceState) {
        allStatusbar = findViewById(R.id.statusbar);
        btnBack = findViewById(R.id.btn_back);
        headTitle = findViewById(R.id.head_title);
        action0 = findViewById(R.id.action_iv);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        container = (FrameLayout) findViewById(R.id.container);

        // Must run after the header and indicator views are found, because initData uses them.
        initData();
        rootLy = findViewById(R.id.root_ly);

    }

    /**
     * Returned from getRootView; it is null until initView has run.
     */
    private LinearLayout rootLy;

    @Override
    protected View getRootView() {
        return rootLy;
    }

    private static final String[] CHANNELS = new String[]{"自己的笔记", "收藏的笔记"};
    /**
     * Tab titles; index i matches lists.get(i) in switchPages.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    List<Fragment> lists;
    MineNoteFg noteFg;
    MineCollectedNoteFg collectedNoteFg;

    // 创建FragmentContainerHelper
    FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Creates both fragments once; the same instances are reused on every tab switch, in the order
     * of CHANNELS.
     */
    protected void initData() {
        headTitle.setText("我的笔记");
        noteFg = new MineNoteFg();
        collectedNoteFg = new MineCollectedNoteFg();
        lists = new ArrayList<>();
        lists.add(noteFg);
        lists.add(collectedNoteFg);

        // The indicator reports the selected tab index, and switchPages puts the matching fragment
        // in the container.
        IndicatorManager.initMagicIndicator(this, magicIndicator,fragmentContainerHelper,mDataList, new IFragmentPagerSelect() {
            @Override
            public void pageSelect(int position) {
                switchPages(position);
            }
        });
        // The first tab, own notes, is shown at start.
        switchPages(0);

    }

    @Override
    public void onSuccess(String data) {

    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The soft keyboard is hidden before the activity closes.
                KeyboardUtils.hideSoftInput(UserNoteActivity.this);
                finish();
            }
        });

    }

    private void switchPages(int position) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // replace removes whatever fragment is in the container and adds the chosen instance, so
        // switching tabs recreates the view of the fragment coming back.
        fragmentTransaction.replace(R.id.container, lists.get(position));
        // Commits even after the activity's state is saved, instead of throwing; such a change can
        // be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_user_note;
    }
}
