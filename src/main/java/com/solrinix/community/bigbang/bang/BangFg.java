/*
 * Shows one page of people for a single tag key, taken from the fragment arguments, as a vertical
 * list in which each row has an avatar, a name, a title and a row of tag labels. viewCreated reads
 * the key first, then subScribUI gets the view model, asks for page 1 and builds the adapter over
 * beanList. The success callback refills that same list and calls notifyDataSetChanged on the
 * adapter, so the adapter has to exist by the time the callback runs. Pull-to-refresh asks for
 * page 1 again, and load-more only closes the footer.
 */
package com.solrinix.community.bigbang.bang;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.solrinix.community.R;
import com.solrinix.community.bigbang.BigBangViewModel;
import com.solrinix.community.inter.IResponseCallBack;
import com.solrinix.community.pojo.bigbang.AspectBangBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class BangFg extends NormalFragment {


    private BigBangViewModel bigBangViewModel;
    private CommonAdapter adapter;
    /**
     * Set to 1 before each request and never raised anywhere in this class, so only the first page
     * is ever asked for.
     */
    private int currentPage;
    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSmartLayout;
    /**
     * The adapter keeps this same list object, so new data is written into it in place rather than
     * by assigning a new list.
     */
    List<AspectBangBean.DataBean.ListBean> beanList = new ArrayList<>();
    /**
     * Stays 0 when the arguments carry no "key" entry, and 0 is then the key sent in the request.
     */
    int key;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_banglist;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = view.findViewById(R.id.smartLayout);
        mRecyclerview = view.findViewById(R.id.recyclerview);

        Bundle bundle = getArguments();
        // With a null bundle or no "key" entry the field keeps its default of 0.
        if (null != bundle) {
            if (bundle.containsKey("key")) {
                key = bundle.getInt("key");
            }
        }
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        bigBangViewModel = ViewModelProviders.of(this).get(BigBangViewModel.class);

        // The request is started before the adapter is built; its success callback touches
        // adapter, so the adapter must be set before that callback runs.
        getTagBang(key);
        initRecyclerView();

    }

    private void initRecyclerView() {

        // Binds each row from a ListBean; rows are recycled, so every view in the row is set again
        // on each bind.
        adapter = new CommonAdapter<AspectBangBean.DataBean.ListBean>(getActivity(), R.layout.vh_forum_aspect_banglist, beanList) {
            @Override
            protected void convert(ViewHolder holder, AspectBangBean.DataBean.ListBean listBean, int position) {
                CircleImageView avater = (CircleImageView) holder.getView(R.id.avater);
                TextView name_tv = (TextView) holder.getView(R.id.name_tv);
                TextView des_tv = (TextView) holder.getView(R.id.des_tv);
                holder.getView(R.id.line);
                LinearLayout scrollView = (LinearLayout) holder.getView(R.id.scroll_view);
                ImageLoaderUtils.getmIntance().loadImage(listBean.getAvatar(), avater, new ImgParams.Builder().setOptiontype(0).build());
                name_tv.setText(listBean.getName());
                des_tv.setText(listBean.getRs_title());

                // A recycled row still holds the tag views of the item it showed before; without
                // this clear, tags from old items would pile up.
                scrollView.removeAllViews();

                // Adds one label per aspect entry. For example, three entries give three labels,
                // each with the tag icon on the left, a 4dp gap before the text and 16dp of
                // padding on the right to space it from the next label.
                for (int i = 0; i < listBean.getAspectArr().size(); i++) {
                    TextView tv = new TextView(mContext);
                    tv.setTextColor(getResources().getColor(R.color.banner_border));
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_bigbang_tag);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so the
                    // bounds are set to the icon's own minimum size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv.setCompoundDrawables(drawable, null, null, null);
                    tv.setCompoundDrawablePadding(SizeUtils.dp2px(4));
                    tv.setPadding(0, 0, SizeUtils.dp2px(16), 0);

                    tv.setText(listBean.getAspectArr().get(i).getValue());

                    scrollView.addView(tv);
                }

            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerview.setAdapter(adapter);
    }

    /**
     * Always asks for page 1 and replaces the whole list with the result.
     */
    private void getTagBang(int key) {
        this.key = key;
        currentPage = 1;
        bigBangViewModel.getTagBang(key, currentPage, new IResponseCallBack<AspectBangBean>() {
            @Override
            public void onSuccsess(AspectBangBean bean) {
                // A missing or empty list leaves the current rows on screen rather than clearing
                // them.
                if (bean.getData() != null && bean.getData().getList() != null
                        && !bean.getData().getList().isEmpty()) {
                    beanList.clear();
                    beanList.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String err) {

            }
        });
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after 600 ms whether or not the request has finished.
                refreshLayout.finishRefresh(600);
                getTagBang(key);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Closes the footer at once; no further page is requested.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
