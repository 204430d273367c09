/*
 * Drives a side sheet that lists the sections a study item contains and lets the user jump to one.
 * initViews binds the adapter to the locations list and makes the space view close the sheet. init
 * refills that list from an AdditionalBean. A tap marks one entry selected and reports its index
 * through LocationCallBack, and openSheet and closeSheet show or hide the whole FrameLayout with
 * an animation.
 */
package cn.solneza.com.newstudy.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.ItemTaskInfo;
import cn.solneza.com.bean.newstudy.LocationBean;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocationController {

    private View mSpace;
    private RecyclerView mSessionRv;
    private boolean isShow;

    /**
     * Shared with the adapter and changed in place, so each change is followed by
     * notifyDataSetChanged.
     */
    List<LocationBean> locations = new ArrayList<>();
    CommonAdapter adapter;
    int pos = 0;
    Context mContext;
    FrameLayout frameLayout;
    LocationCallBack locationCallBack;

    public LocationController(Context context, FrameLayout frameLayout) {
        this.mContext = context;
        this.frameLayout = frameLayout;
        initViews();
    }

    private void initViews() {
        mSpace = frameLayout.findViewById(R.id.space);
        mSessionRv = frameLayout.findViewById(R.id.session_rv);

        //点击外部，回黑即可关闭
        mSpace.setOnClickListener(v -> closeSheet());

        // convert sets both colors in both branches because row views are reused and would
        // otherwise keep an earlier row's colors.
        adapter = new CommonAdapter<LocationBean>(mContext, R.layout.ab_vh_location, locations) {
            @Override
            protected void convert(ViewHolder holder, LocationBean locationBean, int position) {
                final TextView titleTv = holder.getView(R.id.title);
                titleTv.setText(locationBean.getTitle());
                if (locationBean.isSelected()) {
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.crA07DBD));
                    titleTv.setBackgroundColor(mContext.getResources().getColor(R.color.crf2f2));
                } else {
                    titleTv.setTextColor(mContext.getResources().getColor(R.color.cr3333));
                    titleTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }

                titleTv.setOnClickListener(v -> {
                    // The holder's position is read at click time rather than the bound position,
                    // so the index stays correct after the list changes.
                    dolocate(holder.getAdapterPosition());
                });
            }
        };

        mSessionRv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mSessionRv.setAdapter(adapter);
    }

    /**
     * Entries are added in a fixed order and only for sections present, so the index passed to the
     * callback depends on which sections exist. Example: with a description but no reading text or
     * think data, the exercise entry sits at index 1. Only the video entry starts selected, so
     * without a description no entry is highlighted until a tap.
     */
    public void init(ItemTaskInfo.DataBean.AdditionalBean additionalBean) {
        locations.clear();

        if (!TextUtils.isEmpty(additionalBean.getDesc())) {
            LocationBean videoLocation = new LocationBean();
            videoLocation.setTitle("学习视频");
            videoLocation.setSelected(true);
            locations.add(videoLocation);
        }

        if (!TextUtils.isEmpty(additionalBean.getRead())) {
            LocationBean readLocation = new LocationBean();
            readLocation.setTitle("拓展阅读");
            readLocation.setSelected(false);
            locations.add(readLocation);
        }

        if (additionalBean.getThink() != null) {
            LocationBean thinkLocation = new LocationBean();
            thinkLocation.setTitle("思考题");
            thinkLocation.setSelected(false);
            locations.add(thinkLocation);
        }

        if (additionalBean.getExercise() != null && additionalBean.getExercise().getQs_list() != null && !additionalBean.getExercise().getQs_list().isEmpty()) {
            LocationBean practiseLocation = new LocationBean();
            practiseLocation.setTitle("练习");
            practiseLocation.setSelected(false);
            locations.add(practiseLocation);
        }

        if (additionalBean.getDownload_file() != null && !additionalBean.getDownload_file().isEmpty()) {
            LocationBean fileLocation = new LocationBean();
            fileLocation.setTitle("章节课件");
            fileLocation.setSelected(false);
            locations.add(fileLocation);
        }


        adapter.notifyDataSetChanged();
    }

    /**
     * Marks only the tapped index as selected and clears every other entry, then redraws before
     * the callback runs.
     */
    private void dolocate(int adapterPosition) {

        for (int i = 0; i < locations.size(); i++) {
            locations.get(i).setSelected(adapterPosition == i);
        }

        adapter.notifyDataSetChanged();

        if (locationCallBack != null) {
            locationCallBack.onClick(adapterPosition);
        }
    }

    /**
     * isShow records the sheet state; visibility changes at once and the animation resource is
     * attached to the layout.
     */
    public void closeSheet() {
        isShow = false;
        frameLayout.setVisibility(View.GONE);
        frameLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ab_list_right_out));
    }

    public void openSheet() {
        isShow = true;
        frameLayout.setVisibility(View.VISIBLE);
        frameLayout.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.ab_list_right_in));
    }

    public void setLocationCallBack(LocationCallBack locationCallBack) {
        this.locationCallBack = locationCallBack;
    }

    public interface LocationCallBack {
        void onClick(int position);
    }
}
