/*
 * Shows a course's introduction tab: cover image, title, learner and follower counts, price, a
 * list of rich-text description sections, and an optional trial video. The course detail arrives
 * as JSON in the "mooc_data" argument and is parsed in viewCreated alongside the view lookups.
 * subScribUI then fills the views from it, so infoBean must be set before initData runs. Price,
 * membership and class values come from the first entry of the class list. The trial player is
 * created in initData only when a free video value exists, is started from the try button, and is
 * released in onDestroy.
 */
package cn.solneza.com.mooc.detail.fg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.MoocDetail;
import cn.solneza.com.study.video.MediaPlayViewTry;
import cn.solneza.com.study.video.model.VideoInfoWrapper;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;
import me.wcy.htmltext.OnTagClickListener;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.simpleview.view.NormalFragment;

public class IntroduceFg extends NormalFragment{
    private ImageView mAlbumIv;
    private TextView mTitle;
    private TextView mStucount;
    private TextView mCollectcountTv;
    private TextView mPriceTv;
    private RecyclerView mRecyclerview;
    private TextView mTeachername;
    private FrameLayout mVideoFl;
    private SurfaceView mSurfaceView;

    String classId;
    String className;

    /**
     * Stays "0" until initData copies the first class entry's member flag.
     */
    String isMember="0";

    MoocDetail infoBean;

    private CommonAdapter<MoocDetail.DataBean.InfoBean.MoocDescBean> adapter;

    private FancyButton mTryFb;

    /**
     * Created only when the free item has a video value; otherwise it stays null.
     */
    private MediaPlayViewTry mediaPlayView; // 试学视频

    @Override
    protected int getLayoutId() {
        return R.layout.fg_moocdetail_introduce;
    }

    private String isPay;

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        // Missing arguments throw a NullPointerException, which is printed, and infoBean is left
        // null.
        try {
            String data = getArguments().getString("mooc_data");
            infoBean = GsonUtils.getInstance().fromJson(data, MoocDetail.class);
        }catch (NullPointerException nullPointerException){
            nullPointerException.printStackTrace();
        }
        mAlbumIv = (ImageView) view.findViewById(R.id.album_iv);
        mTitle = (TextView) view.findViewById(R.id.title);
        mStucount = (TextView) view.findViewById(R.id.stucount);
        mCollectcountTv = (TextView) view.findViewById(R.id.collectcount_tv);
        mPriceTv = (TextView) view.findViewById(R.id.price_tv);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mTeachername = view.findViewById(R.id.teachername);
        mVideoFl = view.findViewById(R.id.video_fl);
        mSurfaceView = view.findViewById(R.id.surfaceView);
        mTryFb = view.findViewById(R.id.try_fb);
    }

    @Override
    protected void subScribUI(@Nullable Bundle savedInstanceState) {
        initData();
    }

    protected void initData() {
        // With no free video value the try button is hidden. Otherwise the player view is added to
        // the frame and shown, but playback waits for the try button.
        if (infoBean.getData().getFree_item().getVideo_value() == null){
            mTryFb.setVisibility(View.GONE);
        }else {
            // 试学播放器
            mediaPlayView = new MediaPlayViewTry((AppCompatActivity) getActivity());
            mVideoFl.addView(mediaPlayView.getView());
            mVideoFl.setVisibility(View.VISIBLE);

        }

        // Sizes the cover to the screen width at a 3:2 ratio. For example, a 1080 px wide screen
        // loads it at 1080 x 720.
        Glide.with(getActivity()).load(infoBean.getData().getInfo().getMooc_album())
                .override(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth() * 2 / 3)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(mAlbumIv);
        mTitle.setText(infoBean.getData().getInfo().getMooc_name());
        mStucount.setText(infoBean.getData().getInfo().getNum_student() + "人学习");
        mCollectcountTv.setText(infoBean.getData().getInfo().getNum_follow() + "人收藏");
        mPriceTv.setTextColor(getActivity().getResources().getColor(R.color.price));

        // A mooc_free_flag of "1" shows the free label. Otherwise the first class entry's real
        // price is shown after a currency sign.
        if (infoBean.getData().getInfo().getMooc_free_flag().equalsIgnoreCase("1")){
            mPriceTv.setText("免费");
        }else{
            mPriceTv.setText("￥"+infoBean.getData().getClassList().get(0).getReal_price());
        }
        // Order matters here: membership hides the price, but the login check that follows shows
        // it again for a logged-out user. The price is therefore hidden only for logged-in
        // members.
        if(infoBean.getData().getClassList().get(0).getIs_member().equalsIgnoreCase("1")){
            mPriceTv.setVisibility(View.GONE);
        }
        if(!LoginManager.getInstance().isLogin()){
            mPriceTv.setVisibility(View.VISIBLE);
        }
        // These reads assume the class list has at least one entry, since get(0) throws on an
        // empty list.
        isMember = infoBean.getData().getClassList().get(0).getIs_member();
        classId = infoBean.getData().getClassList().get(0).getClass_id();
        className = infoBean.getData().getClassList().get(0).getClass_name();
        initRecyclerView();
    }

    private void initRecyclerView() {

        List<MoocDetail.DataBean.InfoBean.MoocDescBean> list = infoBean.getData().getInfo().getMooc_desc();
        adapter = new CommonAdapter<MoocDetail.DataBean.InfoBean.MoocDescBean>(getActivity(), R.layout.ab_vh_introduce, list) {
            @Override
            protected void convert(ViewHolder holder, MoocDetail.DataBean.InfoBean.MoocDescBean item, int position) {
                TextView title_tv = holder.getView(R.id.title_tv);
                TextView des_tv = holder.getView(R.id.des_tv);
                title_tv.setText(item.getTitle());
                // A new loader is made for each bound row. It loads each inline image of the HTML
                // as a bitmap through Glide, tied to this fragment's lifecycle, and reports the
                // result back to HtmlText.
                HtmlImageLoader imageLoader = new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, HtmlImageLoader.Callback callback) {
                        Glide.with(IntroduceFg.this).asBitmap()
                                .load(url)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        callback.onLoadComplete(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        callback.onLoadFailed();
                                    }

                                    // Nothing needs releasing, because the bitmap is handed to the
                                    // callback rather than kept here.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });

                    }

                    @Override
                    public int getMaxWidth() {
                        // Limits images to the screen width minus 32 dp. On a 1080 px screen at
                        // density 3, that is 1080 - 96 = 984 px.
                        return ScreenUtils.getScreenWidth()-SizeUtils.dp2px(32);
                    }

                    @Override
                    public boolean fitWidth() {
                        return true;
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        // No placeholder or error drawable is supplied.
                        return null;
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return null;
                    }
                };
                // Renders the section's HTML into des_tv. Image and link taps are received but do
                // nothing.
                HtmlText.from(item.getContent())
                        .setImageLoader(imageLoader)
                        .setOnTagClickListener(new OnTagClickListener() {
                            @Override
                            public void onImageClick(Context context, List<String> imageUrlList, int position) {

                            }

                            @Override
                            public void onLinkClick(Context context, String url) {

                            }
                        })
                        .into(des_tv);
            }


        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        mTryFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the trial hides the cover image and the button itself, so the trial can
                // only be started once.
                tryPlay();
                mAlbumIv.setVisibility(View.GONE);
                mTryFb.setVisibility(View.GONE);
            }
        });

    }

    private void tryPlay(){
        // Builds the player input from the free item: a fixed "CC" video type, its config as the
        // encrypt type, its value as the video id, and an empty title.
        MoocDetail.DataBean.FreeItem info = infoBean.getData().getFree_item();
        VideoInfoWrapper videoInfoWrapper = new VideoInfoWrapper();
        videoInfoWrapper.setVideoType("CC");
        videoInfoWrapper.setEncryptType(info.getVideo_config());
        videoInfoWrapper.setVideoId(info.getVideo_value());
        videoInfoWrapper.setTitle("");
        // Falls back to an empty env id when either the global user or its env id is null.
        videoInfoWrapper.setEvn_id((ConstantSet.user != null && ConstantSet.user.getEnv_id() != null) ? ConstantSet.user.getEnv_id() : "");
        // mediaPlayView is null when initData found no free video value, and nothing plays in that
        // case.
        if (null!=mediaPlayView){
            mediaPlayView.setVideoData(videoInfoWrapper);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player created in initData, and is skipped when there was no trial video.
        if (null!=mediaPlayView){
            mediaPlayView.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
