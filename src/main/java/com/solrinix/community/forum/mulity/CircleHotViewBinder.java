/*
 * Binds a hot-circles row: a change button plus a horizontal list of circle entries, rebuilt with
 * a new CommonAdapter over the binder's single barList on every bind. Taps record what to do in
 * the shared fields type, mId, mStatus and mPosition. They then reach call() either through
 * SingleCall with a LoginValid check or directly when LoginManager reports a logged-in user.
 * call() navigates to the all-circles or circle-detail screen, or sends a follow request whose
 * result goes to the PostCallBackV2. The change action and login prompts are delegated to a
 * ChangeCallBack and a LoginCallBack set from outside, and either may stay null.
 */
package com.solrinix.community.forum.mulity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBackV2;
import com.solrinix.community.action.ChangeCallBack;
import com.solrinix.community.action.LoginCallBack;
import com.solrinix.community.action.PostCallBackV2;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.forum.vm.PostViewModel;
import com.solrinix.community.pojo.PostBean;
import com.solrinix.community.pojo.action.PriseResult;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.bizlogin.check.LoginValid;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class CircleHotViewBinder extends ItemViewBinder<CircleHot, CircleHotViewBinder.ViewHolder> implements Action {
    /**
     * One list for the whole binder, refilled on each bind, and every inner adapter created here
     * points at it.
     */
    List<PostBean.DataBean.BarListBean.ListBean> barList = new ArrayList<>();
    private CommonAdapter<PostBean.DataBean.BarListBean.ListBean> adapter;
    /**
     * Follow status to send, which is the reverse of the tapped entry's is_follow as captured at
     * bind time.
     */
    private int mStatus;
    // 0: all circles, 1: circle detail, 2: follow / unfollow
    private int type;
    /**
     * Id of the last tapped entry, read by call() for detail navigation and follow requests.
     */
    private String mId;
    /**
     * Adapter position of the last tapped follow button, passed back through callBack.onSuccess.
     */
    private int mPosition;
    FragmentActivity mActivity;
    PostViewModel postViewModel;
    LoginCallBack loginCallBack;
    PostCallBackV2 callBack;
    ChangeCallBack changeCallBack;

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    private RecommendCircle mRecommendCircle;

    public CircleHotViewBinder(FragmentActivity activity, PostViewModel postViewModel) {
        this.mActivity = activity;
        this.postViewModel = postViewModel;
    }

    public void setCallBack(PostCallBackV2 callBack) {
        this.callBack = callBack;
    }

    public void setChangeCallBack(ChangeCallBack changeCallBack) {
        this.changeCallBack = changeCallBack;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.item_circle_hot, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CircleHot circleHot) {


        // The indicator is reset on each bind because a change click swaps the icon for a spinner,
        // and a recycled holder would otherwise keep that state.
        holder.mProgressIv.setVisibility(View.VISIBLE);
        holder.mProgress.setVisibility(View.INVISIBLE);

        holder.mChangeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (changeCallBack != null && circleHot.getBarListBeans() != null && circleHot.getBarListBeans().size() >= 2) {
                    // Joins the ids of the first two entries, e.g. "7,9". A row with fewer than
                    // two entries does nothing.
                    String changeBar = circleHot.getBarListBeans().get(0).getId() + "," + circleHot.getBarListBeans().get(1).getId();
                    // The spinner stays visible until onBindViewHolder runs for this holder again.
                    holder.mProgressIv.setVisibility(View.INVISIBLE);
                    holder.mProgress.setVisibility(View.VISIBLE);

                    changeCallBack.onChange(changeBar);
                }

            }
        });

        // Copies the row's entries. A null or empty list leaves barList empty, so the inner list
        // shows nothing.
        barList.clear();
        if (circleHot.getBarListBeans() != null && !circleHot.getBarListBeans().isEmpty()) {
            barList.addAll(circleHot.getBarListBeans());
        }


        // A new adapter is made per bind, and the adapter field keeps only the latest one.
        adapter = new CommonAdapter<PostBean.DataBean.BarListBean.ListBean>(mActivity, R.layout.item_circlehot_vh, barList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holders, final PostBean.DataBean.BarListBean.ListBean listBean, int position) {
                ImageView albumIv = (ImageView) holders.getView(R.id.album);
                TextView nameTv = (TextView) holders.getView(R.id.name_tv);
                FancyButton followFb = (FancyButton) holders.getView(R.id.follow_fb);

                // Padding is cleared first because a recycled item view may still carry the inset
                // set for the all-circles entry.
                albumIv.setPadding(0, 0, 0, 0);
                // An entry with this title is the all-circles shortcut. It gets a local icon and a
                // text-only button, and both of its taps set type 0.
                if ("全部圈子".equalsIgnoreCase(listBean.getTitle())) {
                    albumIv.setImageResource(R.mipmap.allcircle);
                    albumIv.setPadding(SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(4), SizeUtils.dp2px(4));
                } else {
                    ImageLoaderUtils.getmIntance().loadImage(listBean.getPic_a(), albumIv, new ImgParams.Builder().setOptiontype(0).build());
                }

                nameTv.setText(listBean.getTitle());
                if ("全部圈子".equalsIgnoreCase(listBean.getTitle())) {
                    // Removing the icon view and applying fixed padding gives the text-only style,
                    // which followed entries also use.
                    followFb.removeView(followFb.getIconImageObject());
                    followFb.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), SizeUtils.dp2px(4));
                    followFb.setTextColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followFb.setBorderColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followFb.setText("查看");
                    holders.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = 0;

                            SingleCall.getInstance()
                                    .addAction(CircleHotViewBinder.this)
                                    .addValid(new LoginValid(mActivity))
                                    .doCall();
                        }
                    });

                    followFb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = 0;
                            SingleCall.getInstance()
                                    .addAction(CircleHotViewBinder.this)
                                    .addValid(new LoginValid(mActivity))
                                    .doCall();
                        }
                    });
                } else {
                    // is_follow 1 shows the followed style, and any other value shows the follow
                    // button with its icon.
                    if (listBean.getIs_follow() == 1) {
                        followFb.removeView(followFb.getIconImageObject());
                        followFb.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(4), SizeUtils.dp2px(12), SizeUtils.dp2px(4));
                        followFb.setTextColor(mContext.getResources().getColor(R.color.cre9e9));
                        followFb.setBorderColor(mContext.getResources().getColor(R.color.cre9e9));
                        followFb.setText("已关注");
                    } else {
                        followFb.setIconResource(mContext.getResources().getDrawable(R.mipmap.follow));
                        followFb.setTextColor(mContext.getResources().getColor(R.color.cr6E67CB));
                        followFb.setBorderColor(mContext.getResources().getColor(R.color.cr6E67CB));
                        followFb.setText("关注");
                    }
                    holders.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Item taps set type 1 so that call() opens this circle's detail
                            // screen using mId.
                            type = 1;
                            mId = listBean.getId();

                            SingleCall.getInstance()
                                    .addAction(CircleHotViewBinder.this)
                                    .addValid(new LoginValid(mActivity))
                                    .doCall();
                        }
                    });
                    // Captured at bind time, so a tap uses the status from the last bind rather
                    // than a live value.
                    final int status = listBean.getIs_follow();
                    followFb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            type = 2;
                            // Requests the opposite state. For example, is_follow 1 gives mStatus
                            // 0 and is_follow 0 gives 1.
                            mStatus = status == 1 ? 0 : 1;
                            mId = listBean.getId();
                            // The position is read at click time so it reflects moves since
                            // binding, and it can be RecyclerView.NO_POSITION.
                            mPosition = holders.getAdapterPosition();


                            // A logged-in user skips SingleCall and runs call() at once. Otherwise
                            // only loginCallBack runs, if set, and no follow request is sent.
                            if (LoginManager.getInstance().isLogin()) {
                                call();
                            } else {
                                if (loginCallBack != null) {
                                    loginCallBack.doLogin();
                                }

                            }
                        }
                    });
                }

            }
        };

        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        holder.mRecyclerview.setAdapter(adapter);
    }

    @Override
    public void call() {
        // Dispatches on the type set by the last tap, and every value other than 0 and 1 sends a
        // follow request.
        if (type == 0) {
            ARouter.getInstance().build("/com/ac/circle/home").navigation(mActivity);
            if (loginCallBack != null) {
                loginCallBack.doLogin();
            }
        } else if (type == 1) {
            ARouter.getInstance().build("/com/circle/detail").withString("circleId", mId).navigation(mActivity);
            if (loginCallBack != null) {
                loginCallBack.doLogin();
            }
        } else {
            // mStatus and mId are read here, so they must have been set by the tap that led to
            // this call.
            UserActionStub.followActionV2(mStatus, mId, new ActionCallBackV2() {
                @Override
                public void onSuccess(int status, String responseMessage) {
                    // The raw response is parsed as PriseResult, and its num_now is passed back
                    // with the stored position and the returned status.
                    PriseResult result = GsonUtils.getInstance().fromJson(responseMessage, PriseResult.class);
                    if (callBack != null) {
                        callBack.onSuccess(mPosition, status, result.getData().getNum_now());
                    }
                }

                @Override
                public void onFailed(String message) {
                    if (callBack != null) {
                        callBack.onFailed(message);
                    }
                }
            });
        }

    }

    /**
     * Caches the row's views. mProgressIv and mProgress swap visibility while a change request is
     * pending.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private FancyButton mTitleFb;
        private ProgressBar mProgress;
        private ImageView mProgressIv;
        private TextView mChangeTv;
        private RecyclerView mRecyclerview;

        ViewHolder(View itemView) {
            super(itemView);

            mTitleFb = (FancyButton) itemView.findViewById(R.id.title_fb);
            mProgress = (ProgressBar) itemView.findViewById(R.id.progress);
            mProgressIv = (ImageView) itemView.findViewById(R.id.progress_iv);
            mChangeTv = (TextView) itemView.findViewById(R.id.change_tv);
            mRecyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }
}
