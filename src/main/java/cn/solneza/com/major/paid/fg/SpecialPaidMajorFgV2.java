/*
 * Shows one direction page of a paid major as a vertical list of its courses. The direction
 * arrives as JSON under "data" and is parsed into infoBean; its course list is copied into
 * eleCtrlBeans, the list the adapter was built around. Each row shows the course name and either a
 * finished icon, a circular progress or a lock icon. Only unlocked rows navigate to the course
 * detail, passing the course id and majorId.
 */
package cn.solneza.com.major.paid.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.majorlearn.MajorLearnDetailV2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.feeeei.circleseekbar.CircleSeekBar;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.simpleview.view.NormalFragment;

public class SpecialPaidMajorFgV2 extends NormalFragment {

    private AppBarLayout mAppBar;
    private RecyclerView normalRecycler;
    MajorLearnDetailV2.DataBean.CommonDirectionMoocBean  infoBean;

    CommonAdapter vsinAdapter;
    /**
     * Holds the direction uid that the introduction page passes as "type".
     */
    private String mType   =   "";
    String  majorId = "";

    /**
     * The adapter keeps this exact list, so it is refilled in place rather than replaced.
     */
    List<MajorLearnDetailV2.DataBean.CommonDirectionMoocBean.MoocBeanX>  eleCtrlBeans =   new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fg_major_list_ly;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void viewCreated(View contentView, Bundle savedInstanceState) {
        // A missing arguments bundle is caught here, leaving infoBean null; initData then fails
        // when it reads infoBean.getMooc().
        try {
            Bundle  bundle = getArguments();
            String  details = bundle.getString("data");
            majorId = bundle.getString("majorId");
            infoBean = GsonUtils.getInstance().fromJson(details, MajorLearnDetailV2.DataBean.CommonDirectionMoocBean.class);
            mType = bundle.getString("type");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mAppBar = (AppBarLayout) contentView.findViewById(R.id.appBar);
        // The shared list layout carries its own app bar, which is hidden inside a tab page.
        mAppBar.setVisibility(View.GONE);
        normalRecycler = (RecyclerView) contentView.findViewById(R.id.recyclerview);

    }


    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();
    }

    protected void initData() {

        // The adapter must exist before notifyDataSetChanged, and it must wrap eleCtrlBeans for
        // the refill below to appear.
        initCtrlRecyclerView();

        eleCtrlBeans.clear();
        eleCtrlBeans.addAll(infoBean.getMooc());
        vsinAdapter.notifyDataSetChanged();

    }

    private void initCtrlRecyclerView() {
        vsinAdapter = new CommonAdapter<MajorLearnDetailV2.DataBean.CommonDirectionMoocBean.MoocBeanX>(getContext(), R.layout.vh_paidsuper_major, eleCtrlBeans) {

            @Override
            protected void convert(ViewHolder holder, final MajorLearnDetailV2.DataBean.CommonDirectionMoocBean.MoocBeanX commonDirectionMoocBean, int position) {
                CircleSeekBar progress = (CircleSeekBar) holder.getView(R.id.progress);
                TextView title_tv = (TextView) holder.getView(R.id.title_tv);
                ImageView  status_iv  =   (ImageView) holder.getView(R.id.status_iv);

                title_tv.setText(commonDirectionMoocBean.getMooc_name());
                // Only the last row drops its divider; with four courses, position 3 hides it.
                // Both branches set the visibility because holders are recycled between positions.
                if (position == eleCtrlBeans.size() - 1)
                {
                    holder.getView(R.id.line).setVisibility(View.GONE);
                }
                else
                {
                    holder.getView(R.id.line).setVisibility(View.VISIBLE);
                }

                // "0" means unlocked. A percent of exactly 100 shows the finished icon; any other
                // value, such as 40, shows the circle set to that value.
                if (commonDirectionMoocBean.getIs_lock().equalsIgnoreCase("0")){  // 课程已解锁
                    if (commonDirectionMoocBean.getPercent() == 100){
                        status_iv.setVisibility(View.VISIBLE);
                        progress.setVisibility(View.GONE);
                        status_iv.setImageResource(R.mipmap.study_finish);
                    }else {
                        status_iv.setVisibility(View.GONE);
                        progress.setVisibility(View.VISIBLE);
                        progress.setCurProcess(commonDirectionMoocBean.getPercent());

                    }
                    // The listener is set on every bind, replacing whatever a recycled holder
                    // carried.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ARouter.getInstance().build("/cloud/mooc/detail").withString("moocId", commonDirectionMoocBean.getMooc_id()).withString("majorId", majorId).navigation(mContext);
                        }
                    });


                }else if (commonDirectionMoocBean.getIs_lock().equalsIgnoreCase("1")){
                    // Locked rows get an empty click listener, which overrides a navigating
                    // listener left over from a recycled unlocked row. An is_lock other than "0"
                    // or "1" leaves the row as last bound.
                    status_iv.setImageResource(R.mipmap.ic_locked);
                    status_iv.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });

                }

            }
        };
        // The list is vertical and not reversed.
        normalRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        normalRecycler.setAdapter(vsinAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
