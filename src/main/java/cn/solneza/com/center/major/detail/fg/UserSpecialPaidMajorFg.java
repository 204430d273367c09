/*
 * Shows one tab's list of courses for a major. Its arguments carry a tab tag and the full major
 * detail as JSON; viewCreated parses them, then subScribUI picks the course list found at the
 * tag's fixed position and fills a vertical RecyclerView. Each row shows a cover, a name and
 * progress. A locked course shows a lock cover and ignores taps, while an unlocked course opens
 * the course detail route with its id. The three list setups differ only in which list they bind
 * and in one corner radius.
 */
package cn.solneza.com.center.major.detail.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetail;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class UserSpecialPaidMajorFg  extends NormalFragment  {

    private AppBarLayout mAppBar;
    private RecyclerView normalRecycler;
    /**
     * At most one of these adapters is assigned per fragment, by whichever init method mType
     * selects.
     */
    CommonAdapter ctrlAdapter,vsinAdapter,awareAdapter;

    /**
     * Detail parsed from the "data" argument. It stays null if the fragment was given no
     * arguments.
     */
    MajorLearnDetail infoBean;
    /**
     * Tab tag read from the "type" argument. It stays empty when there are no arguments, and an
     * empty tag matches no branch in initData, so no adapter is set.
     */
    private String mType = "";
    /**
     * One backing list per tab. Only the list that matches mType is ever filled.
     */
    List<MajorLearnDetail.DataBean.MajorInfoBean.EngineerMajorMoocBean.MoocBean> eleCtrlBeans = new ArrayList<>();
    List<MajorLearnDetail.DataBean.MajorInfoBean.EngineerMajorMoocBean.MoocBean> eleVsinBeans = new ArrayList<>();
    List<MajorLearnDetail.DataBean.MajorInfoBean.EngineerMajorMoocBean.MoocBean> envAwareBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fg_major_list_ly;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        // A missing arguments Bundle throws NullPointerException. It is caught so the view lookups
        // below still run, leaving infoBean null and mType empty.
        try {
            Bundle bundle = getArguments();
            String data = bundle.getString("data");
            infoBean = GsonUtils.getInstance().fromJson(data, MajorLearnDetail.class);
            mType = bundle.getString("type");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mAppBar = view.findViewById(R.id.appBar);
        // The layout's app bar is hidden, so only the list is shown on this page.
        mAppBar.setVisibility(View.GONE);
        normalRecycler = view.findViewById(R.id.recyclerview);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();
    }

    /**
     * Maps ele_ctrl, ele_see and ele_aware to positions 0, 1 and 2 of the engineer course list.
     * The list must have an entry at that position, and infoBean must be non-null whenever the tag
     * matches.
     */
    protected void initData() {
        // each tab type reads its courses from a fixed position in the engineer major list
        if (mType.equalsIgnoreCase("ele_ctrl")) {
            eleCtrlBeans.clear();
            // The list is cleared first so repeated calls don't duplicate rows, and the adapter is
            // built only after the list is filled.
            eleCtrlBeans.addAll(infoBean.getData().getMajor_info().getEngineer_major_mooc().get(0).getMoocX());
            initCtrlRecyclerView();
        } else if (mType.equalsIgnoreCase("ele_see")) {
            eleVsinBeans.clear();
            eleVsinBeans.addAll(infoBean.getData().getMajor_info().getEngineer_major_mooc().get(1).getMoocX());
            initVsinRecyclerView();
        } else if (mType.equalsIgnoreCase("ele_aware")) {
            envAwareBeans.clear();
            envAwareBeans.addAll(infoBean.getData().getMajor_info().getEngineer_major_mooc().get(2).getMoocX());
            initAwareRecyclerView();
        }


    }

    /**
     * Builds the rows for the ele_ctrl courses from eleCtrlBeans and installs them in the
     * recycler.
     */
    private void initCtrlRecyclerView() {
        vsinAdapter = new CommonAdapter<MajorLearnDetail.DataBean.MajorInfoBean.EngineerMajorMoocBean.MoocBean>(getActivity(), R.layout.vh_center_major, eleCtrlBeans) {
            @Override
            protected void convert(ViewHolder holder, final MajorLearnDetail.DataBean.MajorInfoBean.EngineerMajorMoocBean.MoocBean listBean, int position) {
                ImageView albumCover = holder.getView(R.id.album_cover);
                albumCover.setVisibility(View.GONE);
                final ImageView albumIv = holder.getView(R.id.album_iv);
                TextView titleTv = holder.getView(R.id.title_tv);
                TextView progressTv = holder.getView(R.id.progress_tv);
                ProgressBar progress = holder.getView(R.id.progress);
                ImageView nextIv = holder.getView(R.id.next_iv);
                // Loads the cover through the image module with a rounded-corners transform of
                // radius 3 and margin 0.
                ImageLoaderUtils.getmIntance().loadImage(listBean.getMooc_albumX(), albumIv,new ImgParams.Builder()
                        .setOptiontype(2).setRoundedCornersTransformation(new RoundedCornersTransformation(3,0)).build());
                titleTv.setText(listBean.getMooc_name());
                progress.setVisibility(View.VISIBLE);
                // The progress text depends on the percent. 100 reads as finished; 0 reads as not
                // yet studied, and the bar is made INVISIBLE so it keeps its space. Any other
                // value shows the percent, so 45 gives "已学习：45%" with the bar at 45.
                if (listBean.getPercentX() == 100) {
                    progressTv.setText("已学完");
                }else if (listBean.getPercentX() == 0){
                    progressTv.setText("待学习");
                    progress.setVisibility(View.INVISIBLE);
                }else {
                    progressTv.setText("已学习：" + listBean.getPercentX() + "%");
                }
                progress.setProgress(listBean.getPercentX());
                // An is_lock of 0 opens "/cloud/mooc/detail" with the course uid as moocId. An
                // is_lock of 1 shows the lock cover and sets an empty listener, which replaces any
                // open action the recycled row carried from an earlier item.
                if (listBean.getIs_lock() == 0) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/cloud/mooc/detail")
                                    .withString("moocId", listBean.getUidX())
                                    .navigation(getActivity());
                        }
                    });
                } else if (listBean.getIs_lock() == 1) {
                    albumCover.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        };

        // A new vertical LinearLayoutManager is set each time a list is built.
        normalRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        normalRecycler.setAdapter(vsinAdapter);
    }

    /**
     * Same row binding as the ele_ctrl list, but for the ele_see courses in eleVsinBeans.
     */
    private void initVsinRecyclerView(){
        ctrlAdapter = new CommonAdapter<MajorLearnDetail.DataBean.MajorInfoBean.EngineerMajorMoocBean.MoocBean>(getActivity(), R.layout.vh_center_major, eleVsinBeans) {
            @Override
            protected void convert(ViewHolder holder, final MajorLearnDetail.DataBean.MajorInfoBean.EngineerMajorMoocBean.MoocBean listBean, int position) {
                ImageView albumCover = holder.getView(R.id.album_cover);
                albumCover.setVisibility(View.GONE);
                final ImageView albumIv = holder.getView(R.id.album_iv);
                TextView titleTv = holder.getView(R.id.title_tv);
                TextView progressTv = holder.getView(R.id.progress_tv);
                ProgressBar progress = holder.getView(R.id.progress);
                ImageView nextIv = holder.getView(R.id.next_iv);
                ImageLoaderUtils.getmIntance().loadImage(listBean.getMooc_albumX(), albumIv,new ImgParams.Builder()
                        .setOptiontype(2).setRoundedCornersTransformation(new RoundedCornersTransformation(4,0)).build());
                titleTv.setText(listBean.getMooc_name());
                progress.setVisibility(View.VISIBLE);
                if (listBean.getPercentX() == 100) {
                    progressTv.setText("已学完");
                }else if (listBean.getPercentX() == 0){
                    progressTv.setText("待学习");
                    progress.setVisibility(View.INVISIBLE);
                }else {
                    progressTv.setText("已学习：" + listBean.getPercentX() + "%");
                }
                progress.setProgress(listBean.getPercentX());
                // Uses the same lock rule as the other lists: 0 navigates with the uid, and 1
                // shows the cover and clears the tap action.
                if (listBean.getIs_lock() == 0) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/cloud/mooc/detail")
                                    .withString("moocId", listBean.getUidX())
                                    .navigation(getActivity());
                        }
                    });
                } else if (listBean.getIs_lock() == 1) {
                    albumCover.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        };

        normalRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        normalRecycler.setAdapter(ctrlAdapter);
    }

    /**
     * Same row binding for the ele_aware courses in envAwareBeans, with corner radius 3. The
     * adapter is built with getContext rather than getActivity.
     */
    private void initAwareRecyclerView(){
        awareAdapter = new CommonAdapter<MajorLearnDetail.DataBean.MajorInfoBean.EngineerMajorMoocBean.MoocBean>(getContext(), R.layout.vh_center_major, envAwareBeans) {
            @Override
            protected void convert(ViewHolder holder, final MajorLearnDetail.DataBean.MajorInfoBean.EngineerMajorMoocBean.MoocBean envAwareBean, int position) {
                ImageView albumCover = holder.getView(R.id.album_cover);
                albumCover.setVisibility(View.GONE);
                final ImageView albumIv = holder.getView(R.id.album_iv);
                TextView titleTv = holder.getView(R.id.title_tv);
                TextView progressTv = holder.getView(R.id.progress_tv);
                ProgressBar progress = holder.getView(R.id.progress);
                ImageView nextIv = holder.getView(R.id.next_iv);
                ImageLoaderUtils.getmIntance().loadImage(envAwareBean.getMooc_albumX(), albumIv,new ImgParams.Builder()
                        .setOptiontype(2).setRoundedCornersTransformation(new RoundedCornersTransformation(3,0)).build());
                titleTv.setText(envAwareBean.getMooc_name());
                progress.setVisibility(View.VISIBLE);
                if (envAwareBean.getPercentX() == 100) {
                    progressTv.setText("已学完");
                }else if (envAwareBean.getPercentX() == 0){
                    progressTv.setText("待学习");
                    progress.setVisibility(View.INVISIBLE);
                }else {
                    progressTv.setText("已学习：" + envAwareBean.getPercentX() + "%");
                }
                // The bar takes the raw percent, so a value of 0 sets it empty even though it is
                // already hidden above.
                progress.setProgress(envAwareBean.getPercentX());
                // The lock handling is the same as in the other two lists.
                if (envAwareBean.getIs_lock() == 0) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/cloud/mooc/detail")
                                    .withString("moocId", envAwareBean.getUidX())
                                    .navigation(getActivity());
                        }
                    });
                } else if (envAwareBean.getIs_lock() == 1) {
                    albumCover.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        };

        normalRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Installs the aware adapter. Until this runs, for example when mType matched nothing, the
        // recycler has no adapter and shows no rows.
        normalRecycler.setAdapter(awareAdapter);
    }


    @Override
    protected void initEvent() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
