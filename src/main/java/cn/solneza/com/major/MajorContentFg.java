/*
 * Fragment showing the majors of one category in a paged, pull-to-refresh list. The category comes
 * from the "major_sys" argument, and subScribUI loads page 1 through MajorContentViewModel and
 * observes the returned LiveData. A pull-down refresh reissues page 1 into that same LiveData,
 * while a pull-up requests the next page into a second LiveData. Both observers end in onSuccess,
 * which replaces or extends majorList, the list backing the adapter. subScribUI and initEvent rely
 * on the ViewModel and refresh layout that viewCreated sets up, so viewCreated has to run first.
 */
package cn.solneza.com.major;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.major.MajorList;
import cn.solneza.com.router.CloudRouter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

@Deprecated
public class MajorContentFg extends NormalFragment {
    /**
     * Tags handed to onSuccess to tell a first-page or refreshed result apart from an appended
     * page.
     */
    private static final String MAJOR_CONTENT = "content";
    private static final String MAJOR_MORE = "more";
    MajorContentViewModel contentViewModel;
    /**
     * Category sent with every request. It stays empty when the argument is absent.
     */
    String major_sys = "";
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    MajorList majorContent;
    MajorList moreMajor;
    private CommonAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned.
     */
    List<MajorList.DataBean.ListBean> majorList = new ArrayList<>();
    /**
     * Last page merged into majorList. It starts at 1 because the first load asks for page 1.
     */
    private int currentPage = 1;
    /**
     * True until the first load-more, so the load-more observer is registered only once.
     */
    private boolean isFirst = true;
    @Override
    protected void viewCreated(View contentView, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout) contentView.findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        mRecyclerview = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        // Replaces the header set two lines above with one built from the activity context.
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Scoped to this fragment, so the ViewModel and its LiveData outlive configuration changes
        // and every request here shares them.
        contentViewModel = ViewModelProviders.of(MajorContentFg.this).get(MajorContentViewModel.class);

        initRecyclerView();
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments no request is made and the list stays empty.
        if(arguments ==null?true:false)return;
        if(arguments.containsKey("major_sys")){
            major_sys = arguments.getString("major_sys");
        }
        // The only observer of page-one data. Later refreshes post into the same LiveData, so this
        // observer handles them too.
        contentViewModel.getMajorData(major_sys,1).observe(this, new Observer<MajorList>() {
            @Override
            public void onChanged(@Nullable MajorList majorList) {
                majorContent = majorList;
                onSuccess(MAJOR_CONTENT);
            }
        });
    }

    /**
     * loadMoreMajor always returns the same moreMajorData instance. Only the first call subscribes
     * to it, and later results arrive through that observer.
     */
    private void doLoarMore(String major_sys,int currentPage) {
        if(isFirst)
        {
            isFirst = false;
            contentViewModel.loadMoreMajor(major_sys, currentPage).observe(this, new Observer<MajorList>() {
                @Override
                public void onChanged(@Nullable MajorList majorList) {
                    moreMajor = majorList;
                    onSuccess(MAJOR_MORE);
                }
            });
        }else {
            // The returned LiveData is ignored because it is already observed from the first call.
            contentViewModel.loadMoreMajor(major_sys,currentPage);
        }


    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends the loading animation after 600 ms whether or not the request has returned.
                refreshLayout.finishLoadMore(600);
                // Example: after page 2 is merged, currentPage is 2 and this asks for page 3.
                // currentPage changes only in onSuccess, so if page 3 is empty, currentPage stays
                // 2 and the next pull asks for page 3 again.
                int nextPage = currentPage+1;
                doLoarMore(major_sys,nextPage);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                // Resets paging so the next load-more asks for page 2. The result reaches the
                // observer registered in subScribUI.
                currentPage =1 ;
                contentViewModel.getMajorData(major_sys,currentPage);

            }
        });


    }

    /**
     * Called from the LiveData observers on the main thread. majorContent or moreMajor must
     * already hold the response that matches the tag.
     */
    protected void onSuccess(String tag) {

        switch (tag){
            case MAJOR_CONTENT:
                // An empty first page leaves the old rows in place rather than clearing them.
                if(!majorContent.getData().getList().isEmpty()){
                    majorList.clear();
                    majorList.addAll(majorContent.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                break;
            case MAJOR_MORE:
                // Example: with currentPage 1 and 20 rows shown, a page 2 of 20 rows makes
                // currentPage 2 and grows the list to 40 rows.
                if(!moreMajor.getData().getList().isEmpty()){
                    currentPage++;
                    majorList.addAll(moreMajor.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                break;

        }

    }


    private void initRecyclerView() {
         // Rows are bound straight from majorList, so its changes show after notifyDataSetChanged.
         adapter = new CommonAdapter<MajorList.DataBean.ListBean>(getContext(),R.layout.vh_major_content,majorList) {
             @Override
             protected void convert(ViewHolder holder, MajorList.DataBean.ListBean data, int position) {
                 TextView titileTv = holder.getView(R.id.title_tv);
                 TextView moocNumTv = holder.getView(R.id.moocNum_tv);
                 TextView personNumTv =holder.getView(R.id.personNun_tv);
                 ImageView albumIv = holder.getView(R.id.album_iv);
                 TextView descTv = holder.getView(R.id.desc);
                 TextView goleTv =holder.getView(R.id.gole_tv);
                 LinearLayout  descContanier = holder.getView(R.id.desccontainer);
                 FancyButton commitBtn = holder.getView(R.id.commit_fb);

                 ImgParams imgParams =new ImgParams.Builder()
                         .setOptiontype(0)
                         .build();
                 /**
                  * 加载图片
                  */
                 ImageLoaderUtils.getmIntance().loadImage(data.getMajor_cover(),albumIv,imgParams);

                 titileTv.setText(data.getMajor_name());
                 moocNumTv.setText("开班日期"+ data.getCdate());
                 moocNumTv.setText("公开课数量："+data.getMooc_num());
                 personNumTv.setText("报名人数："+data.getReport_user());
                 descTv.setText(data.getMajor_desc());
                 //定义装载达人标签的LP
                 LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                 lp.setMargins(0,SizeUtils.dp2px(10),0,0);
                 // Row views are recycled, so the previous item's tags are removed before this
                 // item's fit_user tags are added.
                 descContanier.removeAllViews();
                 for(int i=0;i<data.getFit_user().size();i++){
                     TextView tex = new TextView(getContext());
                     tex.setTextColor(getResources().getColor(R.color.banner_border));

                     // A new drawable is made per tag, and its bounds halve the minimum size. For
                     // example, a 40x40 drawable is drawn at 20x20 to the left of the text.
                     Drawable leftDrawable = ContextCompat.getDrawable(mContext,R.drawable.major_thumb_bg);
                     leftDrawable.setBounds(0,0,leftDrawable.getMinimumWidth()/2,leftDrawable.getMinimumHeight()/2);
                     tex.setCompoundDrawables(leftDrawable,null,null,null);
                     tex.setCompoundDrawablePadding(SizeUtils.dp2px(10));
                     tex.setText(data.getFit_user().get(i));
                     // Index i keeps the tags in fit_user order, and each tag gets the shared lp
                     // with its 10 dp top margin.
                     descContanier.addView(tex,i,lp);
                 }

                 titileTv.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // The title and the commit button both open the major detail screen,
                         // passing this item's uid as "mMajorId".
                         ARouter.getInstance().build(CloudRouter.MajorDetail)
                                 .withString("mMajorId",data.getUid()).navigation(MajorContentFg.this.getActivity());
                     }
                 });

                 commitBtn.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         ARouter.getInstance().build(CloudRouter.MajorDetail)
                                 .withString("mMajorId",data.getUid()).navigation(MajorContentFg.this.getActivity());
                     }
                 });
             }
         };
        // Vertical list, not reversed.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
        mRecyclerview.setAdapter(adapter);
    }






    @Override
    protected int getLayoutId() {
        return R.layout.major_content;
    }
}
