/*
 * Binds a row that shows recommended circles in a nested vertical RecyclerView. Each bind wraps
 * the item's circle list in a CommonAdapter whose convert fills one circle's image, title, counts
 * and follow button. A follow click calls UserActionStub.followAction with the flipped state. On
 * success it writes the returned status into the same list element and refreshes that position, so
 * the button redraws from the updated bean. The list inside RecommendCircle is shared by the
 * adapter and this callback, so edits show on the next convert.
 */
package com.solrinix.community.forum.mulity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBack;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.pojo.CircleBean;
import com.solrinix.community.pojo.action.PriseResult;
import com.zhy.adapter.recyclerview.CommonAdapter;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class RecommendCircleViewBinder extends ItemViewBinder<RecommendCircle, RecommendCircleViewBinder.ViewHolder> {
    /**
     * Holds the adapter from the latest bind only.
     */
    CommonAdapter adapter;
    FragmentActivity mActivity;

    public RecommendCircleViewBinder(FragmentActivity mActivity) {
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recommend_circle, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendCircle recommendCircle) {
        // A new inner adapter is built on every bind and kept in the shared field. The follow
        // callback below notifies the adapter that converted its row.
        adapter = new CommonAdapter<CircleBean.DataBean.ListBean>(holder.mRecyclerview.getContext(), R.layout.com_vh_circle, recommendCircle.getCircleList()) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, CircleBean.DataBean.ListBean listBean, int position) {
                ImageView album = holder.getView(R.id.album);
                TextView titleTv = holder.getView(R.id.title_tv);
                TextView postNum = holder.getView(R.id.postnum_tv);
                TextView followNum = holder.getView(R.id.follownum_tv);

                FancyButton followFb = holder.getView(R.id.follow_fb);

                // Option type 0 is passed to the image loader as given.
                ImageLoaderUtils.getmIntance().loadImage(listBean.getPic_a(), album, new ImgParams.Builder().setOptiontype(0).build());
                titleTv.setText(listBean.getTitle());
                postNum.setText("帖子：" + listBean.getNum_post());
                followNum.setText("关注：" + listBean.getNum_follow());

                // is_follow 1 means followed: the icon view is removed and padding is set to 12dp
                // by 6dp so the text stands alone. Any other value shows the follow icon.
                if (listBean.getIs_follow() == 1) {
                    followFb.removeView(followFb.getIconImageObject());
                    followFb.setPadding(SizeUtils.dp2px(12), SizeUtils.dp2px(6), SizeUtils.dp2px(12), SizeUtils.dp2px(6));
                    followFb.setTextColor(mContext.getResources().getColor(R.color.cre9e9));
                    followFb.setBorderColor(mContext.getResources().getColor(R.color.cre9e9));
                    followFb.setText("已关注");
                } else {
                    // Setting the icon here restores what the followed branch removed, for a
                    // recycled row that turns back to unfollowed.
                    followFb.setIconResource(mContext.getResources().getDrawable(R.mipmap.follow));
                    followFb.setTextColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followFb.setBorderColor(mContext.getResources().getColor(R.color.cr6E67CB));
                    followFb.setText("关注");
                }
                // Captured at convert time, so is_follow 1 sends 0 (unfollow) and 0 sends 1.
                int status = listBean.getIs_follow();
                followFb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserActionStub.followAction(status == 1 ? 0 : 1, listBean.getId(), new ActionCallBack() {
                            @Override
                            public void onSuccess(int status, String result) {
                                PriseResult priseResult = GsonUtils.getInstance().fromJson(result, PriseResult.class);
                                // Stores the status passed to the server callback, which shadows
                                // the captured one, at the convert-time position.
                                // notifyItemChanged then reruns convert for that row.
                                recommendCircle.getCircleList().get(position).setIs_follow(status);
                                notifyItemChanged(position);
                            }
                        });
                    }
                });
            }
        };
        // The layout manager and adapter are set fresh on each bind, replacing whatever a recycled
        // holder had.
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(holder.mRecyclerview.getContext(), LinearLayoutManager.VERTICAL,false));
        holder.mRecyclerview.setAdapter(adapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerview;

        ViewHolder(View itemView) {
            super(itemView);
            mRecyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }
    }
}
