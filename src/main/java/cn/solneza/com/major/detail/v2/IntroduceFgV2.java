/*
 * Renders a major's introduction from the JSON under "mooc_data": cover, title, figures that
 * depend on major_type, prices, an optional coupon row, and a three-card list of description,
 * features and gains. A second cover load into a detached ImageView serves as a ready signal; its
 * callback creates the MediaPlayViewTry once and inserts it into mVideoFl, after which the trial
 * button plays through tryPlay and hides the cover. Claiming a coupon goes through
 * MajorDetailViewModel, and on success the coupon is marked received on infoBean and initData runs
 * again to redraw. viewCreated finds the views and parses the data before subScribUI calls
 * initData. A host can observe taps on the activity text through setActivityCallBack.
 */
package cn.solneza.com.major.detail.v2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.major.detail.MajorDetailViewModel;
import cn.solneza.com.pojo.major.MajorDetailV2;
import cn.solneza.com.pojo.major.MajorIntroduceBean;
import cn.solneza.com.pojo.major.coupon.CouponBean;
import cn.solneza.com.study.video.MediaPlayViewTry;
import cn.solneza.com.study.video.model.VideoInfoWrapper;

import com.blankj.utilcode.util.SizeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.imagemodule.params.ImgRequest;
import org.solrinix.simpleview.view.NormalFragment;

public class IntroduceFgV2 extends NormalFragment {
    private ImageView mAlbumIv;
    private TextView mTitleTv;
    private FancyButton mCollectFb;
    private TextView mTitle;
    private TextView mStucount;
    private TextView mCollectcountTv;
    private TextView mPriceTv;
    private TextView mOldpriceTv;
    private View mLine;
    private RecyclerView mRecyclerview;
    private FrameLayout mVideoFl;
    private SurfaceView mSurfaceView;
    /**
     * Null until the cover bitmap has loaded; until then the trial button does nothing.
     */
    private MediaPlayViewTry mediaPlayView;
    MajorDetailV2 infoBean;
    private CommonAdapter adapter;
    /**
     * Shared with the adapter and rebuilt with three entries on each initData.
     */
    List<MajorIntroduceBean> list = new ArrayList<>();
    private LinearLayout mCouponLy;
    private TextView mActivityTv;
    private TextView mCouponTv;
    private FancyButton mCouponFb;
    String className;
    MajorDetailViewModel majorDetailViewModel;
    /**
     * May be null, in which case taps on the activity text are ignored.
     */
    ActivityCallBack activityCallBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_major_introduce_v2;
    }

    @Override
    protected void initEvent() {
        // Once playback starts, the cover, button and title are hidden, and nothing in this class
        // shows them again.
        mCollectFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayView == null)
                    return;
                tryPlay();
                mAlbumIv.setVisibility(View.GONE);
                mCollectFb.setVisibility(View.GONE);
                mTitleTv.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        mAlbumIv = rootView.findViewById(R.id.album_iv);
        mTitleTv = rootView.findViewById(R.id.title_tv);
        mCollectFb = rootView.findViewById(R.id.collect_fb);
        mTitle = rootView.findViewById(R.id.title);
        mStucount = rootView.findViewById(R.id.stucount);
        mCollectcountTv = rootView.findViewById(R.id.collectcount_tv);
        mPriceTv = rootView.findViewById(R.id.price_tv);
        mOldpriceTv = rootView.findViewById(R.id.oldprice_tv);
        mLine = rootView.findViewById(R.id.line);
        mRecyclerview = rootView.findViewById(R.id.recyclerview);
        mVideoFl = rootView.findViewById(R.id.video_fl);
        mSurfaceView = rootView.findViewById(R.id.surfaceView);
        mCouponLy = rootView.findViewById(R.id.coupon_ly);
        mActivityTv = rootView.findViewById(R.id.activity_tv);
        mCouponTv = rootView.findViewById(R.id.coupon_tv);
        mCouponFb = rootView.findViewById(R.id.coupon_fb);
        try {
            String remoteData = getArguments().getString("mooc_data");
            infoBean = GsonUtils.getInstance().fromJson(remoteData, MajorDetailV2.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // ViewModelProviders.of(this) scopes the ViewModel to this fragment, not to the activity.
        majorDetailViewModel = ViewModelProviders.of(this).get(MajorDetailViewModel.class);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();
    }

    protected void initData() {
        // The first load fills the visible cover with option type 0. The second load targets a new
        // ImageView that is never attached, so only its callback matters.
        ImageLoaderUtils.getmIntance().loadImage(infoBean.getData().getBase_info().getMajor_cover(), mAlbumIv, new ImgParams.Builder().setOptiontype(0).build());
        ImageLoaderUtils.getmIntance().loadImage(infoBean.getData().getBase_info().getMajor_cover(), new ImageView(getContext()), new ImgParams.Builder().setOptiontype(4).setImgRequest(new ImgRequest() {
            @Override
            public void onResourceReady(Bitmap bitmap) {
                // The cast requires the host to be an AppCompatActivity. Only the first successful
                // load creates a player view and adds it to mVideoFl.
                if (mediaPlayView != null)
                    return;
                // Needs the host to be an AppCompatActivity.
                mediaPlayView = new MediaPlayViewTry((AppCompatActivity) getActivity());
                mVideoFl.addView(mediaPlayView.getView());
                mVideoFl.setVisibility(View.VISIBLE);
            }

            @Override
            public void onException() {

            }
        }).build());
        mTitleTv.setText(infoBean.getData().getConfig_info().getTitle());
        mCollectFb.setText("立即试看");

        mTitle.setText(infoBean.getData().getBase_info().getMajor_name());

        // When there is no coupon object, the whole coupon row is hidden. Otherwise its
        // description is shown, and a tap forwards an empty tag to the callback.
        if (infoBean.getData().getCoupon() != null) {
            mActivityTv.setText(infoBean.getData().getCoupon().getDesc());
            mActivityTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activityCallBack != null)
                        activityCallBack.onClick("");
                }
            });
            // Only is_coupon == 1 fills the coupon title and button; any other value leaves them
            // as laid out.
            if (infoBean.getData().getCoupon().getIs_coupon() == 1) {   //优惠券
                mCouponTv.setText(infoBean.getData().getCoupon().getTitle());
                if (infoBean.getData().getCoupon().getIs_receive_coupon() == 0) { //0. 未领取 1. 已领取
                    mCouponFb.setText("领取");
                    //领取优惠券
                    mCouponFb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // On success the local flag becomes 1 and initData re-renders, this
                            // time taking the "received" branch. On failure nothing changes and
                            // the button can be tapped again.
                            majorDetailViewModel.getCoupon(infoBean.getData().getCoupon().getCoupon_id(), new IResponseCallBack<CouponBean>() {
                                @Override
                                public void onSuccsess(CouponBean data) {
                                    infoBean.getData().getCoupon().setIs_receive_coupon(1);
                                    // Re-running initData also reloads both images and rebuilds
                                    // the list adapter; the null check in onResourceReady keeps a
                                    // second player from being added.
                                    initData();



                                }

                                @Override
                                public void onFailed(String msg) {

                                }
                            });
                        }
                    });
                } else {
                    mCouponFb.setText("已领取");
                    // Clearing the listener matters on the re-render after a claim, because the
                    // claim listener set earlier would otherwise stay attached.
                    mCouponFb.setOnClickListener(null);
                    int color = getResources().getColor(R.color.crf2f2);
                    mCouponFb.setTextColor(color);
                    mCouponFb.setBorderColor(color);
                }
            }
        } else {
            mCouponLy.setVisibility(View.GONE);
        }


        // The type is compared case-insensitively. "direction_merge" shows the first 10 characters
        // of report_start_time, so that value must be at least 10 characters long. "common" and
        // "direction" show the same two figures, and any other type leaves both views as they
        // were.
        if (infoBean.getData().getMajor_type().equalsIgnoreCase("direction_merge")) {
            mStucount.setText("开班日期" + infoBean.getData().getBase_info().getReport_start_time().substring(0, 10));
        } else if (infoBean.getData().getMajor_type().equalsIgnoreCase("common")) {
            mStucount.setText("公开课数量:" + infoBean.getData().getMooc_num());
            mCollectcountTv.setText("报名数量:" + infoBean.getData().getConfig_info().getReport_user());
        } else if (infoBean.getData().getMajor_type().equalsIgnoreCase("direction")) {
            mStucount.setText("公开课数量:" + infoBean.getData().getMooc_num());
            mCollectcountTv.setText("报名数量:" + infoBean.getData().getConfig_info().getReport_user());
        }

        mOldpriceTv.setText("原价: ￥" + infoBean.getData().getBase_info().getPrice_original());
        mPriceTv.setText("￥" + infoBean.getData().getBase_info().getPrice());
        className = infoBean.getData().getBase_info().getMajor_name();


        list.clear();
        // Only the introduce entry carries text; the other two carry item lists. convert picks the
        // rendering by this type string.
        MajorIntroduceBean introduce = new MajorIntroduceBean("introduce", "课程简介", infoBean.getData().getBase_info().getMajor_desc_detail(), new ArrayList<>());
        MajorIntroduceBean feature = new MajorIntroduceBean("feature", "课程特色", "", infoBean.getData().getConfig_info().getFeature());
        MajorIntroduceBean receive = new MajorIntroduceBean("receive", "课程收获", "", infoBean.getData().getConfig_info().getReceive());

        list.add(introduce);
        list.add(feature);
        list.add(receive);
        initRecyclerView();
    }

    /**
     * A null ccid becomes "". The env id is empty if there is no user or the user has no env id.
     * Callers must have checked that mediaPlayView exists.
     */
    private void tryPlay() {
        VideoInfoWrapper videoInfoWrapper = new VideoInfoWrapper();
        videoInfoWrapper.setVideoType("CC");
        videoInfoWrapper.setEncryptType("admin");
        videoInfoWrapper.setVideoId(infoBean.getData().getBase_info().getMajor_ccid() == null ? "" : infoBean.getData().getBase_info().getMajor_ccid());

        videoInfoWrapper.setTitle("");
        videoInfoWrapper.setEvn_id(ConstantSet.user == null ? "" : ConstantSet.user.getEnv_id() == null ? "" : ConstantSet.user.getEnv_id());
        mediaPlayView.setVideoData(videoInfoWrapper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released when the fragment is destroyed, not when it only stops.
        if (mediaPlayView != null)
            mediaPlayView.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initRecyclerView() {

        adapter = new CommonAdapter<MajorIntroduceBean>(getContext(), R.layout.vh_major_introduce, list) {

            @Override
            protected void convert(ViewHolder holder, MajorIntroduceBean t, int position) {
                TextView mTitleTv = holder.getView(R.id.title_tv);
                View mLineView = holder.getView(R.id.line);
                final LinearLayout textContainer = holder.getView(R.id.textContainer);
                // A recycled holder still holds the TextViews of its previous row, so they are
                // removed first; otherwise every rebind would add more.
                textContainer.removeAllViews();
                mTitleTv.setText(t.getTitle());

                // The introduce card gets a single TextView with 1.5× line spacing. The other
                // cards get one TextView per list item.
                if (t.getType().equalsIgnoreCase("introduce")) {
                    TextView textView = new TextView(getActivity());
                    textView.setText(t.getContent());
                    //行间距
                    textView.setLineSpacing(0f, 1.5f);
                    textContainer.addView(textView);

                } else {
                    int s = t.getFeature().size();
                    for (int i = 0; i < s; i++) {
                        TextView textView = new TextView(getActivity());
                        textView.setText(t.getFeature().get(i));
                        //添加小黑点 设置边界，左，顶，右，底

                        if (t.getType().equalsIgnoreCase("feature")) {
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.major_thumb_bg);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
                            // 放在textview的左边
                            textView.setCompoundDrawables(drawable, null, null, null);
                            textView.setCompoundDrawablePadding(SizeUtils.dp2px(8));
                        }
                        textContainer.addView(textView);
                    }
                }

            }

        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);

    }

    public void setActivityCallBack(ActivityCallBack activityCallBack) {
        this.activityCallBack = activityCallBack;
    }

    /**
     * Lets the host react to taps on the activity text; the tag passed is always an empty string.
     */
    public interface ActivityCallBack {
        public void onClick(String tag);
    }
}
