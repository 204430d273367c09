/*
 * Shows a single class announcement. The route passes the announcement as a JSON string; initView
 * injects that string and parses it into an AttentionBean.DataBean.ListBean, and subScribeUI then
 * fills the date, title and HTML content views from it. subScribeUI relies on initView having set
 * bean first. Images inside the HTML are fetched through ImageLoaderUtils, and each Bitmap is
 * handed back to HtmlText's loader callback.
 */
package cn.solneza.com.major.paid;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.major.AttentionBean;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.imagemodule.params.ImgRequest;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * 公告详情
 */
@Route(path = "/cloud/major/attention/detail")
public class MajorAttentionDetailActivity extends NormalBaseActivity {



    /**
     * Filled from the "listbean" intent extra by the router's inject, so a missing extra replaces
     * this empty default with null.
     */
    @Autowired
    String listbean = "";

    AttentionBean.DataBean.ListBean bean;
    TextView timeTv;
    TextView titleTv;
    TextView contentTv;

    private ImageView mActionIv;
    private View mStatusbar;
    private ImageView mBtnBack;
    private TextView mHeadTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must run before the fromJson call below, or listbean is still its default when parsed.
        ARouter.getInstance().inject(this);
        mStatusbar = findViewById(R.id.statusbar);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        titleTv = (TextView) findViewById(R.id.title_tv);
        contentTv = (TextView) findViewById(R.id.content_tv);
        // Parsed once here; subScribeUI dereferences bean with no null check, so the extra must
        // hold a valid ListBean JSON.
        bean = GsonUtils.getInstance().fromJson(listbean,AttentionBean.DataBean.ListBean.class);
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
        mHeadTitle.setText("班级公告");
        // The date string is shown exactly as received, without formatting.
        timeTv.setText(bean.getCdate());
        titleTv.setText(bean.getTitle());
        // Exceptions thrown while parsing and attaching the HTML are printed, and contentTv is
        // left without content.
        try{
            HtmlText.from(bean.getContent()).setImageLoader(new HtmlImageLoader() {
                @Override
                public void loadImage(String url, final Callback callback) {

                    // Each image URL is loaded into a new ImageView that is never attached to the
                    // layout. Only the Bitmap passed to onResourceReady is used, and it goes to
                    // the HtmlText callback; onException reports a failed load instead.
                    ImageLoaderUtils.getmIntance().loadImage(url, new ImageView(MajorAttentionDetailActivity.this),
                            new ImgParams.Builder()
                                    .setOptiontype(4)
                                    .setImgRequest(new ImgRequest() {
                                        @Override
                                        public void onException() {
                                            callback.onLoadFailed();
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap drawable) {
                                            callback.onLoadComplete(drawable);
                                        }
                                    })
                                    .build());
                }
                @Override
                public int getMaxWidth() {
                    // Caps image width at the screen width minus 32dp. For example, a 1080px-wide
                    // screen at density 3 gives 1080 − 96 = 984px.
                    return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
                }
                @Override
                public boolean fitWidth() {
                    return true;
                }

                @Override
                public Drawable getDefaultDrawable() {
                    return null;
                }

                @Override
                public Drawable getErrorDrawable() {
                    return null;
                }
            }).into(contentTv);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }
    @Override
    protected int getLayoutId() {
        return R.layout.ac_major_attention_detail;
    }
}
