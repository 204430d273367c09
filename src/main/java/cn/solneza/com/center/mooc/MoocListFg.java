/*
 * Shows the user's courses for the argument type as rows with cover, title and study progress,
 * through a CommonAdapter built over moocList. viewCreated reads the type, subScribUI attaches to
 * the activity-scoped UserMoocViewModel, builds the adapter and calls autoRefresh, which leads
 * through the onRefresh listener to doRefresh. doRefresh replaces moocList with page 1, and
 * loadMore appends the next page, with currentPage holding the last page appended. Tapping a row
 * opens the course detail route.
 */
package cn.solneza.com.center.mooc;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.user.mooc.UserMoocBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

public class MoocListFg extends NormalFragment {
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;

    UserMoocViewModel userMoocViewModel;

    String type="";
    private int currentPage=1;
    private CommonAdapter<UserMoocBean.DataBean.ListBean> adapter;
    /**
     * The adapter is built over this exact list object, so the loaders change it in place and then
     * notify; assigning a new list here would leave the adapter showing the old one.
     */
    List<UserMoocBean.DataBean.ListBean> moocList = new ArrayList<>();

    @Override
    protected void onLoadRetry() {
        showLoadSuccess();
        mSmartLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_fg_center_mooc;
    }

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) view.findViewById(R.id.smartLayout);
        mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        Bundle bundle = getArguments();
        if(bundle!=null) {
            if(bundle.containsKey("type")) {
                this.type = bundle.getString("type");
            }

        }

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        // Activity scope means this fragment and the other tab share one view model and its status
        // LiveData.
        userMoocViewModel = ViewModelProviders.of(getActivity()).get(UserMoocViewModel.class);
        userMoocViewModel.getResponseStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                checkInStatus(integer);

            }
        });

        initRecyclerView();
        // The first page is fetched by starting the refresh gesture, so the header animation and
        // the onRefresh listener run just as for a manual pull.
        mSmartLayout.autoRefresh();
    }

    private void initRecyclerView() {

        adapter =new CommonAdapter<UserMoocBean.DataBean.ListBean>(mActivity,R.layout.ab_av_center_mooc,moocList) {

            @Override
            protected void convert(ViewHolder holder, UserMoocBean.DataBean.ListBean listBean, int position) {
                ImageView albumIv=holder.getView(R.id.album_iv);
                TextView titleTv=holder.getView(R.id.title_tv);
                TextView progressTv=holder.getView(R.id.progress_tv);
                ProgressBar progressBar =holder.getView(R.id.progress);
                ImageView nextIv=holder.getView(R.id.next_iv);

                // Rows are recycled, and a row last bound to a finished course had its bar hidden,
                // so the bar is shown again before the percent decides.
                progressBar.setVisibility(View.VISIBLE);
                // On the first bind of a view, its layout text colors are stored as a tag keyed by
                // the view's own id, so later binds can undo the grey given to finished courses.
                if (progressTv.getTag(R.id.progress_tv) == null) {
                    progressTv.setTag(R.id.progress_tv, progressTv.getTextColors());
                }

                ImageLoaderUtils.getmIntance().loadImage(listBean.getMooc_album(),
                        albumIv,new ImgParams.Builder().setOptiontype(2).setRoundedCornersTransformation(new RoundedCornersTransformation(SizeUtils.dp2px(3), 0)).build());
                titleTv.setText(listBean.getMooc_name());

               // Example: a percent of 45 becomes 45.0f, shows as "45.0%" and sets the bar to 45;
               // 62.7 sets the bar to 62 because intValue truncates.
               final Float percent=Float.valueOf(listBean.getPercent());

                // Only exactly 100 counts as finished: the label switches to the completed text in
                // grey and the bar is hidden.
                if(percent==100){
                    progressTv.setText("进度:已完成");
                    progressTv.setTextColor(mContext.getResources().getColor(R.color.cr9999));
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressTv.setText("进度:"+percent+"%");
                    // Restores the colors cached on first bind, so a row reused from a finished
                    // course loses its grey.
                    progressTv.setTextColor((ColorStateList) progressTv.getTag(R.id.progress_tv));
                }

                progressBar.setProgress(percent.intValue());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle=new Bundle();
                        bundle.putString("mooc_id",listBean.getMooc_id());

                        // The detail screen gets the course id under the key "moocId" through the
                        // router, started from the host activity.
                        ARouter.getInstance().build("/cloud/mooc/detail")
                                .withString("moocId",listBean.getMooc_id())
                                .navigation(getActivity());
                    }
                });

            }
        };


        mRecyclerview.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));

        mRecyclerview.setAdapter(adapter);
    }

    public void doRefresh(String type){
        currentPage=1;
        userMoocViewModel.getMoocListV4(type, currentPage, new IResponseCallBack<UserMoocBean>() {
            @Override
            public void onSuccsess(UserMoocBean data) {

                // A missing or empty first page shows the empty state and keeps the previous rows.
                if (data == null || data.getData() == null || data.getData().getList() == null || data.getData().getList().isEmpty()) {
                    showEmpty();
                } else {
                    showLoadSuccess();
                    // Page 1 replaces every row in place.
                    moocList.clear();
                    moocList.addAll(data.getData().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errodMsg) {

            }
        });
    }

    private void loadMore(){
        int tempPage=currentPage+1;

       userMoocViewModel.getMoocListV4(type, tempPage, new IResponseCallBack<UserMoocBean>() {
            @Override
            public void onSuccsess(UserMoocBean data) {
                // currentPage moves up only when the next page has entries; otherwise the same
                // page number is requested again on the next pull.
                if (data != null && data.getData() != null && data.getData().getList() != null && !data.getData().getList().isEmpty()) {
                    currentPage++;
                    moocList.addAll(data.getData().getList());
                    // Redraws every row after appending, not only the new range.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errodMsg) {

            }
        });
        
        


    }

    @Override
    protected void initEvent() {

        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {



            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Both gesture indicators close right away, before the asynchronous reply, so they
                // do not follow the request.
                refreshLayout.finishLoadMore();
               loadMore();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh(type);
                refreshLayout.finishRefresh();
            }
        });


    }
}
