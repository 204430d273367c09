/*
 * Binds a MajorLearnHeader to the header card for a major's learning data. A bind returns early
 * when no data is attached. Otherwise it loads the cover, fills the name and a summary line of
 * level, course count and classmate count, and wires the rules button to open a web page. When a
 * figures list exists, it also builds a nested grid RecyclerView whose adapter renders one cell
 * per figure.
 */
package cn.solneza.com.version3.major.detail.multi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.CommenStrings;
import cn.solneza.bizlib.web.SimpleWebView;
import cn.solneza.com.R;
import cn.solneza.com.version3.pojo.major.MajorLearnInfos;

import com.zhy.adapter.recyclerview.CommonAdapter;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class MajorLearnHeaderViewBinder extends ItemViewBinder<MajorLearnHeader, MajorLearnHeaderViewBinder.ViewHolder> {
    /**
     * A new adapter is assigned here on every bind that reaches the figures list; as a binder
     * field it holds only the most recent one.
     */
    CommonAdapter progressAdapter;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_major_learn_header, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull MajorLearnHeader item) {
        // With no data the bind stops before touching any view, so a recycled holder keeps
        // whatever it showed before.
        if (item.headerBean == null) {
            return;
        }
        ImgParams params = new ImgParams.Builder()
                .setOptiontype(0)
                .build();
        ImageLoaderUtils.getmIntance().loadImage(item.headerBean.getMajor_cover(), holder.mAlbumIv, params);
        holder.mTitle.setText(item.headerBean.getMajor_name());
        holder.mSessionTv.setText("难度:" + item.headerBean.getMajor_level_name() + "   课程:" + item.headerBean.getNum_mooc() + "   同学:" + item.headerBean.getNum_user());
        holder.mComitBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rules button opens SimpleWebView, passing the link and title as string
                // extras under the keys "url" and "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", CommenStrings.LEARNLINK);
                bundle.putString("title", "学习规则");
                Intent intent = new Intent(holder.mComitBt.getContext(), SimpleWebView.class);
                intent.putExtras(bundle);
                holder.mComitBt.getContext().startActivity(intent);
            }
        });
        // Without a figures list, the nested grid keeps whatever layout manager and adapter it
        // already had.
        if (item.headerBean.getNumList() == null) return;
        int size = item.headerBean.getNumList().size();
        progressAdapter = new CommonAdapter<MajorLearnInfos.DataBean.NumListBean>(holder.mProgressRv.getContext(), R.layout.major_learn_progress_item, item.headerBean.getNumList()) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, MajorLearnInfos.DataBean.NumListBean bean, int position) {
                TextView unit = (TextView) holder.getView(R.id.progress1_d);
                TextView title = (TextView) holder.getView(R.id.progress_title1);
                TextView value = (TextView) holder.getView(R.id.progress1);
                title.setText(bean.getText());
                // A value is cut at its first dot to drop the fraction, e.g. "12.5" shows as "12";
                // a value without a dot is shown unchanged.
                value.setText(bean.getVal().contains(".") ? bean.getVal().substring(0, bean.getVal().indexOf(".")) : bean.getVal());
                unit.setText(bean.getUnit());
            }
        };
        // The span count equals the list size, so all figures sit in one row; e.g. 3 entries give
        // 3 columns. An empty list still gets one column, because GridLayoutManager needs a span
        // count of 1 or more.
        GridLayoutManager layoutManager = new GridLayoutManager(holder.mProgressRv.getContext(), Math.max(1, size), RecyclerView.VERTICAL, false);
        // A fresh layout manager is set on each bind because the span count depends on this item's
        // list size.
        holder.mProgressRv.setLayoutManager(layoutManager);
        holder.mProgressRv.setAdapter(progressAdapter);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private View mSpaceview;
        private ImageView mAlbumIv;
        private TextView mTitle;
        private LinearLayout mSessionBar;
        private TextView mSessionTv;
        private FancyButton mComitBt;
        private RecyclerView mProgressRv;

        ViewHolder(View root) {
            super(root);
            mAlbumIv = root.findViewById(R.id.album_iv);
            mTitle = root.findViewById(R.id.title);
            mSessionBar = root.findViewById(R.id.session_bar);
            mSessionTv = root.findViewById(R.id.session_tv);
            mComitBt = root.findViewById(R.id.comit_bt);
            mProgressRv = root.findViewById(R.id.progress_rv);

        }
    }
}
