/*
 * Shows one certificate in detail from a JSON string handed over through the route. ARouter
 * injects that string into detail, and subScribeUI parses it into a certificate entry, builds a
 * styled congratulation sentence from the holder's real name, the major name and the date, and
 * loads the front and back diploma images. subScribeUI relies on the views bound in initView and
 * on the injected string, so it must run after initView.
 */
package cn.solneza.com.center.certificate;

import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.center.UserCertificateBean;
import cn.solneza.com.utils.SpannableBuilder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

@Route(path = "/cloud/center/certificatedetail")
public class CertificateDetailActivity extends NormalBaseActivity {
    /**
     * Filled by ARouter's inject from the route extra named detail; it holds a whole certificate
     * entry serialized as JSON.
     */
    @Autowired
    String detail = "";

    private ImageView mBtnBack;
    private ImageView mActionIv;
    private TextView mHeadTitle;
    private View mStatusbar;
    private LinearLayout rootLy;

    private ImageView mImgOne;
    private ImageView mImgTwo;
    private TextView mDesTv;
    UserCertificateBean.DataBean  majorDetailBean;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs first so detail is set before subScribeUI parses it.
        ARouter.getInstance().inject(this);
        rootLy = (LinearLayout) findViewById(R.id.root_ly);
        mImgOne = (ImageView) findViewById(R.id.img_one);
        mImgTwo = (ImageView) findViewById(R.id.img_two);
        mDesTv = (TextView) findViewById(R.id.des_tv);

        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);

    }

    @Override
    protected View getRootView() {
        return rootLy;
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {
        mHeadTitle.setText("我的证书");
        // A parse failure or a missing user or major section throws inside this block and is only
        // printed, leaving the sentence and both images empty while the title stays set.
        try {
            majorDetailBean = GsonUtils.getInstance().fromJson(detail, UserCertificateBean.DataBean.class);
            // All three parts use the title size; only the name, prefixed with a space, is in the
            // major colour, and the text around it is black.
            Spannable spannable = SpannableBuilder.create(this)
                    .append("恭喜 ", R.dimen.TitleSize, R.color.black)
                    .append(" " + majorDetailBean.getUserInfo().getUser_real_name(), R.dimen.TitleSize, R.color.major)
                    .append("完成" + majorDetailBean.getMajorDetail().getMajor_name() + "微专业学习,并通过了考核, 于" + majorDetailBean.getCdate() + "获得此证，以资鼓励！", R.dimen.TitleSize, R.color.black)
                    .build();
            mDesTv.setText(spannable);
            // Both sides load with option type 0, without the rounded corners the list cells use.
            ImageLoaderUtils.getmIntance().loadImage(majorDetailBean.getDiploma_img(), mImgOne, new ImgParams.Builder().setOptiontype(0).build());
            ImageLoaderUtils.getmIntance().loadImage(majorDetailBean.getDiploma_img_back(), mImgTwo, new ImgParams.Builder().setOptiontype(0).build());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CertificateDetailActivity.this.finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_center_certificate_detail;
    }
}
