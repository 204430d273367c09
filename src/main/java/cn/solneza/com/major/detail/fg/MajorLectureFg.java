/*
 * Lists a major's lecturers. viewCreated parses the JSON under the "mooc_data" argument into
 * infoBean and finds the list view. initData then copies the lecturer list into majorLecturerBeans
 * and attaches an adapter over it. Each row shows a logo with rounded left corners plus the
 * lecturer's name, title and description, and a tap routes to the lecturer page with that
 * lecturer's uid.
 */
package cn.solneza.com.major.detail.fg;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.major.MajorDetailV2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class MajorLectureFg extends NormalFragment {
    private RecyclerView mRecyclerview;
    private CommonAdapter adapter;
    private MajorDetailV2 infoBean;

    /**
     * The same list instance the adapter reads; initData clears it before refilling, so a repeated
     * call does not duplicate rows.
     */
    List<MajorDetailV2.DataBean.LecturerBean.ListBeanX> majorLecturerBeans = new ArrayList<>();

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        // A missing arguments bundle throws here; the exception is printed and infoBean keeps its
        // previous value, while initData dereferences infoBean and so needs a successful parse.
        try {
            String data = getArguments().getString("mooc_data");
            infoBean = GsonUtils.getInstance().fromJson(data, MajorDetailV2.class);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_major_lecture;
    }

    protected void initData() {
        majorLecturerBeans.clear();
        // addAll needs getList() to return a non-null list; an empty list gives an empty
        // RecyclerView.
        majorLecturerBeans.addAll(infoBean.getData().getLecturer().getList());

        adapter = new CommonAdapter<MajorDetailV2.DataBean.LecturerBean.ListBeanX>(getContext(), R.layout.rv_home_lecture_item, majorLecturerBeans) {
            @Override
            protected void convert(ViewHolder viewHolder, MajorDetailV2.DataBean.LecturerBean.ListBeanX majorLanguageBean, int position) {
                FrameLayout mClickFl = (FrameLayout) viewHolder.getView(R.id.item_rl);
                ImageView mIconIv = (ImageView) viewHolder.getView(R.id.icon);
                TextView mTitleTv = (TextView) viewHolder.getView(R.id.title);
                TextView mFromTv = (TextView) viewHolder.getView(R.id.from_tv);
                TextView mContentTv = (TextView) viewHolder.getView(R.id.content_tv);

                // Corner radius 15 with margin 0, applied only to the two left-hand corners of the
                // logo.
                ImageLoaderUtils.getmIntance().loadImage(majorLanguageBean.getLecturer_logo(), mIconIv
                        , new ImgParams.Builder().setOptiontype(2)
                                .setRoundedCornersTransformation(new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.LEFT))
                                .build());

                mTitleTv.setText(majorLanguageBean.getLecturer_name());
                mFromTv.setText(majorLanguageBean.getLecturer_title());
                mContentTv.setText(majorLanguageBean.getLecturer_desc());

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The lecturer's uid travels as lecturer_id, the key the lecture page
                        // route is given; navigation uses the adapter's context.
                        ARouter.getInstance().build("/cloud/home/lecture")
                                .withString("lecturer_id", majorLanguageBean.getUid())
                                .navigation(mContext);
                    }
                });
            }
        };
        // A vertical, non-reversed linear layout; the adapter is attached after the list is
        // filled, so the first layout pass already sees every row.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }
}
