/*
 * Shows the detail screen for one person: a header with an avatar and a name, and a ViewPager of
 * fragments under an indicator. subScribeUI starts the header request, fills the title list and
 * builds the pager without waiting for the header. When the header response arrives, initHeader
 * writes it into the views.
 */
package com.solrinix.community.bigbang.bangdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import cn.solneza.bizlib.adapter.ViewPagerAdapter;
import cn.solneza.bizlib.indicator.IndicatorManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solrinix.community.R;
import com.solrinix.community.bigbang.bangdetail.fg.BangDetailHomefg;
import com.solrinix.community.bigbang.bangdetail.fg.BangLiveFg;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.bigbang.BangInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/com/community/bangdetail")
public class BigBangDetail extends NormalBaseActivity {

    private ImageView mBtnBack;
    private CircleImageView mAvater;
    private TextView mNickName;
    private ViewPager mViewpager;
    private MagicIndicator mIndicator;
    /**
     * Tab titles handed to the indicator by position.
     */
    List<String> tag = new ArrayList<>();
    ViewPagerAdapter viewPagerAdapter;
    BangDetailHomefg homefg;
    BangLiveFg bangLiveFg;
    List<Fragment> fragments = new ArrayList<>();
    BigBangDetailViewModel bigBangDetailViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_forum_bangdetail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mAvater = (CircleImageView) findViewById(R.id.avater);
        mNickName = (TextView) findViewById(R.id.nick_name);
        mViewpager = (ViewPager) findViewById(R.id.viewpager);
        mIndicator = (MagicIndicator) findViewById(R.id.indicator);
    }

    /**
     * Reads getData() without a null check; a response without data throws here, and the try block
     * in getHeader catches it.
     */
    private void initHeader(BangInfoBean bangInfoBean) {
        ImageLoaderUtils.getmIntance().loadImage(bangInfoBean.getData().getAvatar(), mAvater, new ImgParams.Builder().setOptiontype(0).build());
        mNickName.setText(bangInfoBean.getData().getName());

    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        bigBangDetailViewModel = ViewModelProviders.of(this).get(BigBangDetailViewModel.class);
        // The header request runs on its own while the pager is built straight away.
        getHeader();
        tag.clear();
        tag.add("主页");
        tag.add("活动");
        tag.add("浅谈");
        tag.add("课程");
        initViewPager();
    }

    /**
     * Pages are the home fragment first and the live fragment second.
     */
    private void initViewPager() {
        fragments.clear();
        homefg = new BangDetailHomefg();
        fragments.add(homefg);
        bangLiveFg = new BangLiveFg();
        fragments.add(bangLiveFg);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(viewPagerAdapter);

        // The indicator takes its titles from tag by position and follows mViewpager.
        IndicatorManager.initMagicIndicatorAjust(this, mIndicator, mViewpager, tag);
    }

    private void getHeader() {
        bigBangDetailViewModel.getBigBangHeader(new IResponseCallBack<BangInfoBean>() {
            @Override
            public void onSuccsess(BangInfoBean bangInfoBean) {
                // Any exception while filling the header is printed rather than thrown, so a
                // malformed response leaves the header as the layout drew it.
                try {
                    initHeader(bangInfoBean);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailed(String err) {

            }
        });
    }
}
