/*
 * Shows the introduction tab of a paid major from a JSON snapshot passed in the arguments, not
 * from a request of its own. It covers the cover and title, the learning progress, a certificate
 * button and a numbered list of public courses. viewCreated parses the mooc_data string into
 * infoBean and looks up the views; subScribUI then fills them through initData, which also builds
 * the course adapter over list. Course rows and the certificate button navigate by ARouter path,
 * and the attention area opens an instructions page in a WebViewFgDialog.
 */
package cn.solneza.com.major.paid.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.ConstantSet;
import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetailV2;
import cn.solneza.com.study.WebViewFgDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.feeeei.circleseekbar.CircleSeekBar;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class PaidIntroduceFg extends NormalFragment {

    private ImageView mAlbumIv;
    private TextView mTitle;
    private TextView mStucount;
    private TextView mCollectcountTv;
    private RecyclerView mRecyclerview;
    private TextView mTitleTv;
    private FancyButton mCertificateFb;
    private ProgressBar mProgress;
    /**
     * Course rows, refilled from common_mooc every time initData runs.
     */
    List<MajorLearnDetailV2.DataBean.CommonMoocBean> list = new ArrayList<>();
    MajorLearnDetailV2 infoBean;
    String majorId = "";
    private CommonAdapter adapter;
    String className;
    private LinearLayout mAttentionLy;

    @Override
    protected void viewCreated(View view, Bundle bundle) {

        // If the arguments Bundle is missing, the NullPointerException is caught and printed, and
        // infoBean and majorId keep their earlier values.
        try {
            Bundle bundleArguments = getArguments();
            // mooc_data carries the whole MajorLearnDetailV2 response as a JSON string.
            String moocData = bundleArguments.getString("mooc_data");
            majorId = bundleArguments.getString("majorId");
            infoBean = GsonUtils.getInstance().fromJson(moocData, MajorLearnDetailV2.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mAlbumIv = (ImageView) view.findViewById(R.id.album_iv);
        mTitle = (TextView) view.findViewById(R.id.title);
        mStucount = (TextView) view.findViewById(R.id.stucount);
        mCollectcountTv = (TextView) view.findViewById(R.id.collectcount_tv);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        mTitleTv = (TextView) view.findViewById(R.id.title_tv);
        mCertificateFb = (FancyButton) view.findViewById(R.id.certificate_fb);
        // INVISIBLE rather than GONE, so the button is hidden but its space in the layout is kept.
        mCertificateFb.setVisibility(View.INVISIBLE);
        mProgress = (ProgressBar) view.findViewById(R.id.progress);
        mAttentionLy = (LinearLayout) view.findViewById(R.id.attention_ly);
    }

    @Override
    protected void subScribUI(Bundle bundle) {
        initData();
    }

    protected void initData() {
        // Everything here reads infoBean, so viewCreated must already have parsed mooc_data.
        ImageLoaderUtils.getmIntance().loadImage(infoBean.getData().getBase_info().getMajor_detail_cover(), mAlbumIv, new ImgParams.Builder()
                .setOptiontype(0)
                .build());
        mTitle.setText(infoBean.getData().getBase_info().getMajor_name());
        mStucount.setText("公开课数量:" + infoBean.getData().getMooc_num());
        //学习进度
        mProgress.setProgress(infoBean.getData().getLearn().getPercent());
        //判断是否有权限获取证书
        //判断是否可以领取证书 is_can_get_dip
        if (infoBean.getData().getIs_can_get_dip() == 1) {
            // An is_can_get_dip of 1 gives the purple colour pair; any other value, including 0,
            // gives the grey pair.
            mCertificateFb.setBackgroundColor(getResources().getColor(R.color.crA07DBD));
            mCertificateFb.setTextColor(getResources().getColor(R.color.crCCCC));
        } else {
            mCertificateFb.setBackgroundColor(getResources().getColor(R.color.crf2f2));
            mCertificateFb.setTextColor(getResources().getColor(R.color.cr9999));
        }
        //已经领取过，修改文字
        if (infoBean.getData().getIs_get_dip_success() == 1) {
            // Only the label changes here; the colours and the click behaviour still follow
            // is_can_get_dip.
            mCertificateFb.setText("已领取");
        }
        className = infoBean.getData().getBase_info().getMajor_name();
        mTitleTv.setText(className);
        // Clearing first keeps repeated calls from duplicating courses; initRecyclerView then
        // builds a new adapter over the same list.
        list.clear();
        list.addAll(infoBean.getData().getCommon_mooc());
        initRecyclerView();
    }

    @Override
    protected void initEvent() {
        /**判断证书是否可以获取**/
        mCertificateFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates only when is_can_get_dip is 1, otherwise the tap does nothing. The id
                // passed is base_info uid from the JSON, not the majorId argument.
                if (1 == infoBean.getData().getIs_can_get_dip()) {
                    ARouter.getInstance().
                            build("/cloud/major/fetchcertificate")
                            .withString("majorId", infoBean.getData().getBase_info().getUid())
                            .withString("majorName", infoBean.getData().getBase_info().getMajor_name()).
                            navigation(getActivity());
                }
            }
        });
        mAttentionLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewFgDialog dialog = new WebViewFgDialog();
                Bundle bundle = new Bundle();
                // The instructions page is a fixed path appended to ConstantSet.examAdress.
                bundle.putString("url", ConstantSet.examAdress + "/wechat/v2/major/learn_ins");
                dialog.setArguments(bundle);
                dialog.show(getChildFragmentManager(), "exam");
                // The dismiss callback is set after show and does nothing when the dialog closes.
                dialog.setActionCallBack(new WebViewFgDialog.ActionCallBack() {
                    @Override
                    public void onDissmiss() {
                    }
                });
            }
        });
    }

    private void initRecyclerView() {
        adapter = new CommonAdapter<MajorLearnDetailV2.DataBean.CommonMoocBean>(getContext(), R.layout.vh_paidmajor_introduce, list) {
            @Override
            protected void convert(ViewHolder viewHolder, final MajorLearnDetailV2.DataBean.CommonMoocBean majorIntroduceBean, final int position) {
                TextView goleTv = viewHolder.getView(R.id.gole_tv);
                TextView titleTv = viewHolder.getView(R.id.title_tv);
                ImageView statusIv = viewHolder.getView(R.id.status_iv);
                CircleSeekBar progressView = viewHolder.getView(R.id.progress);
                View lineView = viewHolder.getView(R.id.line);
                // An is_point of "1", compared case-insensitively, shows the goal marker; any
                // other value hides it.
                if (majorIntroduceBean.getIs_point().equalsIgnoreCase("1")) {
                    goleTv.setVisibility(View.VISIBLE);
                } else {
                    goleTv.setVisibility(View.GONE);
                }
                if (position == list.size() - 1) {
                    viewHolder.getView(R.id.line).setVisibility(View.GONE);
                }
                // The index is one-based and padded to two digits below 10: position 0 gives "01",
                // and position 9 gives "10".
                int index = position + 1;
                titleTv.setText((index < 10 ? "0" + index : index + "") + "  " + majorIntroduceBean.getMooc_name());
                // Both branches are needed because a recycled holder keeps the divider visibility
                // from the row it showed before.
                if (position == list.size() - 1) {
                    lineView.setVisibility(View.GONE);
                } else {
                    lineView.setVisibility(View.VISIBLE);
                }
                // An unlocked row ("0") shows the finished icon at exactly 100 percent, otherwise
                // the circular progress at that percent, and opens the course detail on tap.
                if (majorIntroduceBean.getIs_lock().equalsIgnoreCase("0")) {
                    if (majorIntroduceBean.getPercent() == 100) {
                        statusIv.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                        statusIv.setImageResource(R.mipmap.study_finish);
                    } else {
                        statusIv.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                        progressView.setCurProcess(majorIntroduceBean.getPercent());
                    }
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The course detail gets the row's mooc id and the base_info uid as
                            // its major id.
                            ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId", majorIntroduceBean.getMooc_id())
                                    .withString("majorId", infoBean.getData().getBase_info().getUid())
                                    .navigation(mContext);
                        }
                    });
                } else if (majorIntroduceBean.getIs_lock().equalsIgnoreCase("1")) {
                    // A locked row shows the lock icon, and the empty listener replaces any
                    // listener a recycled holder kept from an unlocked row, so taps do nothing. An
                    // is_lock value other than "0" or "1" matches neither branch and keeps
                    // whatever the holder showed before.
                    statusIv.setVisibility(View.VISIBLE);
                    statusIv.setImageResource(R.mipmap.ic_locked);
                    progressView.setVisibility(View.GONE);
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            }
        };
        // A new layout manager and adapter are attached on every initData call.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);

    }

    @Override
    protected int getLayoutId() {
        // Layout holding the cover, counts, progress bar, certificate button and the course list.
        return R.layout.fg_paidmajor_introduce;
    }
}
