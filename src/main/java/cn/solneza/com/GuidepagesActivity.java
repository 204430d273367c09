/*
 * Shows a three-page introductory carousel and, when its start button is tapped, stores a marker
 * in the disk cache, opens the main activity and closes itself. Three parallel arrays hold each
 * page's image, title and description; initView combines them into GuideBean objects, hands them
 * to the GlideViewPager library with an indicator and the start button, and fills each page's view
 * from its bean. The other two lifecycle hooks are empty.
 */
package cn.solneza.com;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.solneza.com.pojo.guide.GuideBean;
import cn.solneza.com.version3.Router.StartActivityHelper;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.zhengsr.viewpagerlib.bean.PageBean;
import com.zhengsr.viewpagerlib.callback.PageHelperListener;
import com.zhengsr.viewpagerlib.indicator.ZoomIndicator;
import com.zhengsr.viewpagerlib.view.GlideViewPager;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * 启动操作指示界面
 */
@Deprecated
public class GuidepagesActivity extends NormalBaseActivity {


    /**
     * The three arrays are read by the same index, so entry i of each describes page i; they must
     * stay the same length.
     */
    private Integer RESURL[] = {R.mipmap.ic_guide1, R.mipmap.ic_guide2, R.mipmap.ic_guide3};
    private String TEXT[] = {"体系课程", "优质服务", "就业保障"};
    private String DES[] = {"深耕汽车领域  严选优质课程", "专家互动答疑  作业视频批改", "行业权威认证  名企就业直通"};

    @Override
    protected int getLayoutId() {
        return R.layout.ab_ac_guide;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        GlideViewPager vp = (GlideViewPager) findViewById(R.id.splase_viewpager);
        ZoomIndicator indicator = (ZoomIndicator) findViewById(R.id.splase_bottom_layout);
        FancyButton splase_start_btn = (FancyButton) findViewById(R.id.splase_start_btn);
        splase_start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker is written before the main activity starts and this one finishes, so
                // it is stored even though the screen closes right after.
                CacheDiskUtils.getInstance().put("isFirst", "true");
                StartActivityHelper.Intent2MainAcitivity(GuidepagesActivity.this);
                // Finishing removes the guide from the back stack, so pressing Back on the main
                // screen does not return here.
                GuidepagesActivity.this.finish();
            }
        });

        List<GuideBean> mList = new ArrayList<>();
        // The bound is fixed at 3, so each array needs at least three entries; a shorter one
        // throws ArrayIndexOutOfBoundsException and extra entries are ignored.
        for (int i = 0; i < 3; i++) {
            GuideBean bean = new GuideBean();
            bean.img = RESURL[i];
            bean.text = TEXT[i];
            bean.des = DES[i];
            mList.add(bean);
        }

        PageBean bean = new PageBean.Builder<GuideBean>()
                .setDataObjects(mList)
                .setIndicator(indicator)
                .setOpenView(splase_start_btn)
                .builder();

        // Called with each page's inflated vp_guide view and its matching bean, and binds the
        // image resource, title and description.
        vp.setPageListener(bean, R.layout.vp_guide, new PageHelperListener<GuideBean>() {

            @Override
            public void getItemView(View view, GuideBean data) {
                ImageView imageview = (ImageView) view.findViewById(R.id.album_iv);
                TextView title_tv = (TextView) view.findViewById(R.id.title_tv);
                TextView des_tv = (TextView) view.findViewById(R.id.des_tv);
                imageview.setImageResource(data.getImg());
                title_tv.setText(data.getText());
                des_tv.setText(data.getDes());
            }
        });

        // All three callbacks are empty, so this listener has no effect.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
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
    protected void subScribeUI(Bundle savedInstanceState) {

    }

    @Override
    protected void initEvent() {

    }


}
