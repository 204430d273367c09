/*
 * Shows a three-page swipeable introduction built from bundled drawables, with a zoom indicator
 * and a commit button. Tapping the button writes "true" under "isFirstVersion3" in the disk cache,
 * calls StartActivityHelper.Intent2MainAcitivity and finishes this screen. The main screen reads
 * that same cache key to decide whether to route to this guide, so the key name and value must
 * match in both places.
 */
package cn.solneza.com.version3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.guide.GuideBean;
import cn.solneza.com.version3.Router.StartActivityHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/ac/guide")
public class GuidepagesActivity extends NormalBaseActivity {

    /**
     * The array order is the page order shown in the pager.
     */
    private Integer[] RESURL = new Integer[]{
            R.drawable.ic_guide1,
            R.drawable.ic_guide2,
            R.drawable.ic_guide3
    };

    @Override
    protected void initView(Bundle bundle) {
        GlideViewPager vp = findViewById(R.id.splase_viewpager);
        ZoomIndicator indicator = findViewById(R.id.splase_bottom_layout);
        FancyButton bt = findViewById(R.id.commit_bt);
        List<GuideBean> list = new ArrayList<>();
        // The bound of 3 must match RESURL's length. A longer array would show only its first
        // three images, and a shorter one would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 3; i++) {
            GuideBean bean = new GuideBean();
            bean.img = RESURL[i];
            list.add(bean);
        }
        // Each page inflates vp_guide_v2, and getItemView sets its album_iv from the GuideBean
        // built for that page.
        vp.setPageListener(new PageBean.Builder<GuideBean>()
                        .setDataObjects(list)
                        .setIndicator(indicator)
                        .setOpenView(bt)
                        .builder(),
                R.layout.vp_guide_v2, new PageHelperListener<GuideBean>() {
                    @Override
                    public void getItemView(View view, GuideBean guideBean) {
                        ImageView iv = (ImageView) view.findViewById(R.id.album_iv);
                        iv.setImageResource(guideBean.getImg());
                    }
                });

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main screen compares this value with "true" using equals, so any other value
                // sends the user back to the guide on the next launch.
                CacheDiskUtils.getInstance().put("isFirstVersion3","true");
                StartActivityHelper.Intent2MainAcitivity(GuidepagesActivity.this);
                // Finishing removes the guide from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_guide_v2;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void subScribeUI(Bundle bundle) {

    }
}
