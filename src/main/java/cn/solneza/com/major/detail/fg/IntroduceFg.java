/*
 * Shows a major's introduction page. viewCreated parses the JSON passed under the "mooc_data"
 * argument into infoBean and binds the views. initData then fills the header, the price and a
 * three-section description list from that bean. The cover image is loaded twice: once into the
 * visible album view, and once into a detached ImageView whose success callback creates the video
 * player and shows its container. The try-watch button calls tryPlay, which hands a video
 * description to that player only if the callback has already created it, then hides the cover,
 * button and title so the player shows through.
 */
package cn.solneza.com.major.detail.fg;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.major.MajorDetailV2;
import cn.solneza.com.pojo.major.MajorIntroduceBean;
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

public class IntroduceFg extends NormalFragment {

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

    /**
     * Parsed detail data; initData and tryPlay read it without a null check, so it must be set in
     * viewCreated before either runs.
     */
    MajorDetailV2 infoBean;
    String className;
    private CommonAdapter adapter;

    /**
     * Backing list for the description adapter; the adapter holds this same instance, and initData
     * clears and refills it.
     */
    List<MajorIntroduceBean> list = new ArrayList<>();
    private FrameLayout mVideoFl;
    /**
     * Created only in the second image load's success callback; it stays null if that load fails
     * or has not yet finished, and tryPlay then skips playback.
     */
    private MediaPlayViewTry mediaPlayView;
    private SurfaceView mSurfaceView;

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        // A missing arguments bundle throws here; the exception is caught and printed, and
        // infoBean keeps its previous value, null on a fresh fragment.
        try {
            String data = getArguments().getString("mooc_data");
            infoBean = GsonUtils.getInstance().fromJson(data, MajorDetailV2.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mAlbumIv = (ImageView) view.findViewById(R.id.album_iv);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mCollectFb = (FancyButton) view.findViewById(R.id.collect_fb);
        mTitle = (TextView) view.findViewById(R.id.title);
        mStucount = (TextView) view.findViewById(R.id.stucount);
        mCollectcountTv = (TextView) view.findViewById(R.id.collectcount_tv);
        mPriceTv = (TextView) view.findViewById(R.id.price_tv);
        mOldpriceTv = (TextView) view.findViewById(R.id.oldprice_tv);
        mLine = view.findViewById(R.id.line);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

        mVideoFl = (FrameLayout) view.findViewById(R.id.video_fl);
        mSurfaceView = (SurfaceView) view.findViewById(R.id.surfaceView);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_major_introduce;
    }

    /**
     * Needs infoBean and the views found in viewCreated; every getData() chain below assumes the
     * nested objects are present.
     */
    protected void initData() {
        ImageLoaderUtils.getmIntance().loadImage(infoBean.getData().getBase_info().getMajor_cover()
                , mAlbumIv, new ImgParams.Builder().setOptiontype(0).build());

        // The detached ImageView is only a load target, and its success callback is what builds
        // the player, so the player container is made visible only after the cover has loaded;
        // onException does nothing.
        ImageLoaderUtils.getmIntance().loadImage(infoBean.getData().getBase_info().getMajor_cover()
                , new ImageView(getContext())
                , new ImgParams.Builder().setOptiontype(4).setImgRequest(new ImgRequest() {
                    @Override
                    public void onResourceReady(Bitmap bitmap) {
                        // The cast requires the hosting activity to be an AppCompatActivity.
                        mediaPlayView = new MediaPlayViewTry((AppCompatActivity) getActivity());
                        mVideoFl.addView(mediaPlayView.getView());
                        mVideoFl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onException() {
                    }
                }).build());

        mTitleTv.setText(infoBean.getData().getBase_info().getMajor_name());
        mCollectFb.setText("立即试看");

        mTitle.setText(infoBean.getData().getBase_info().getMajor_name());
        // The match ignores case. direction_merge shows the report start time cut to its first ten
        // characters, so a value shaped "YYYY-MM-DD hh:mm:ss" keeps "YYYY-MM-DD", and leaves the
        // collect count as it was. common fills both count fields. direction and any other type
        // leave both fields as the layout defines them.
        if (infoBean.getData().getMajor_type().equalsIgnoreCase("direction_merge")) {
            mStucount.setText("开班日期" + infoBean.getData().getBase_info().getReport_start_time().substring(0, 10));
        } else if (infoBean.getData().getMajor_type().equalsIgnoreCase("common")) {
            mStucount.setText("公开课数量:" + infoBean.getData().getMooc_num());
            mCollectcountTv.setText("报名数量:" + infoBean.getData().getConfig_info().getReport_user());
        } else if (infoBean.getData().getMajor_type().equalsIgnoreCase("direction")) {
        }

        //设置价格
        mOldpriceTv.setText("原价: ￥" + infoBean.getData().getBase_info().getPrice_original());
        mPriceTv.setText("￥" + infoBean.getData().getBase_info().getPrice());

        //设置说明
        className = infoBean.getData().getBase_info().getMajor_name();

        // The three sections are built only when both the feature and receive lists are present;
        // otherwise list is left untouched and the adapter is still attached below. The clear
        // keeps a repeated call from appending a second set, and the type strings "introduce",
        // "feature" and "receive" choose how convert renders each row.
        if (infoBean.getData().getConfig_info().getFeature() != null && infoBean.getData().getConfig_info().getReceive() != null) {
            list.clear();
            MajorIntroduceBean majorIntroduceBean_1 = new MajorIntroduceBean("introduce"
                    , "课程简介", infoBean.getData().getBase_info().getMajor_desc_detail(), new ArrayList<String>());
            MajorIntroduceBean majorIntroduceBean_2 = new MajorIntroduceBean("feature"
                    , "课程特色", "", infoBean.getData().getConfig_info().getFeature());
            MajorIntroduceBean majorIntroduceBean_3 = new MajorIntroduceBean("receive"
                    , "课程收获", "", infoBean.getData().getConfig_info().getReceive());
            list.add(majorIntroduceBean_1);
            list.add(majorIntroduceBean_2);
            list.add(majorIntroduceBean_3);
        }
        initRecyclerView();
    }

    @Override
    protected void initEvent() {
        //试看
        mCollectFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tryPlay();
            }
        });
    }

    /**
     * Builds the playback description on every click; the environment id falls back to an empty
     * string when no user is stored or the user has no env id.
     */
    private void tryPlay() {
        VideoInfoWrapper videoInfoWrapper = new VideoInfoWrapper();
        videoInfoWrapper.setVideoType("CC");
        videoInfoWrapper.setEncryptType("admin");
        videoInfoWrapper.setVideoId(infoBean.getData().getBase_info().getMajor_ccid());
        videoInfoWrapper.setTitle("");
        videoInfoWrapper.setEvn_id(ConstantSet.user != null && ConstantSet.user.getEnv_id() != null ? ConstantSet.user.getEnv_id() : "");

        // Without a player, the click builds the wrapper but changes nothing on screen.
        if (mediaPlayView != null) {
            mediaPlayView.setVideoData(videoInfoWrapper);
            //隐藏试看按钮
            mAlbumIv.setVisibility(View.GONE);
            mCollectFb.setVisibility(View.GONE);
            mTitleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Each row's type string picks its rendering: introduce shows one text block, every other type
     * shows one line per string from getFeature(), and only feature rows get the leading icon.
     */
    private void initRecyclerView() {
        adapter = new CommonAdapter<MajorIntroduceBean>(getContext(), R.layout.vh_major_introduce, list) {
            @Override
            protected void convert(ViewHolder viewHolder, MajorIntroduceBean item, int position) {
                TextView mTtileTv = viewHolder.getView(R.id.title_tv);
                View mLine = viewHolder.getView(R.id.line);
                LinearLayout textContainer = viewHolder.getView(R.id.textContainer);

                mTtileTv.setText(item.getTitle());
                // Holders are recycled, so children added for an earlier row must be removed
                // first, or lines from several rows would pile up in one container.
                textContainer.removeAllViews();

                if (item.getType().equalsIgnoreCase("introduce")) {
                    TextView textView = new TextView(getActivity());
                    textView.setText(item.getContent());
                    textView.setLineSpacing(0F, 1.5F);
                    textContainer.addView(textView);
                } else {
                    for (int i = 0, size = item.getFeature().size(); i < size; i++) {
                        TextView textView = new TextView(getActivity());
                        textView.setText(item.getFeature().get(i));
                        if (item.getType().equalsIgnoreCase("feature")) {
                            //课程特色 文字前的小图标
                            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.major_thumb_bg);
                            // setCompoundDrawables draws using the drawable's own bounds, so they
                            // must be set first; here they are half the minimum size, so a 48×48
                            // minimum becomes 24×24.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
                            textView.setCompoundDrawables(drawable, null, null, null);
                            textView.setCompoundDrawablePadding(SizeUtils.dp2px(8));
                        }
                        textContainer.addView(textView);
                    }
                }
            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }


}
