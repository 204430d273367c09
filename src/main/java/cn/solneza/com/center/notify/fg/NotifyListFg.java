/*
 * Shows one notification type's paged, pull-to-refresh list. viewCreated reads the optional
 * "type", "typeName" and "allType" arguments, and subScribUI gets the view model, builds the
 * adapter over listData and loads page 1. initEvent routes pull-down to doRefresh and pull-up to
 * loadMore. Both requests answer through callbacks that change the shared listData and currentPage
 * and then stop the refresh spinner. Each row takes its title from the matching entry in dataBeans
 * and renders its HTML body with images loaded asynchronously.
 */
package cn.solneza.com.center.notify.fg;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.notify.NotifyConfigBean;
import cn.solneza.com.bean.notify.UserNotifyBean;
import cn.solneza.com.center.notify.NotifyViewModel;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import me.wcy.htmltext.HtmlImageLoader;
import me.wcy.htmltext.HtmlText;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.imagemodule.params.ImgRequest;
import org.solrinix.simpleview.view.NormalFragment;

public class NotifyListFg extends NormalFragment {

    /**
     * Source of notification pages. It is assigned in subScribUI, so doRefresh and loadMore only
     * work after that call.
     */
    NotifyViewModel notifyViewModel;

    private RecyclerView mRecyclerview;
    private SmartRefreshLayout mSmartLayout;
    private CommonAdapter adapter;
    /**
     * Last page loaded successfully. loadMore asks for currentPage + 1 and only advances on a
     * non-empty page. For example, at 3 a failed or empty page-4 request leaves it at 3, so the
     * next pull asks for page 4 again.
     */
    private int currentPage = 1;
    /**
     * Filter passed to every page request. It stays empty unless the "type" argument is supplied.
     */
    private String type ="";
    private String typeName = "";
    /**
     * Type configs from the "allType" argument, used in convert to turn each row's msg_type into a
     * display name.
     */
    private List<NotifyConfigBean.DataBean> dataBeans;
    /**
     * Backing list shared by reference with the adapter. It is changed in place so that
     * notifyDataSetChanged shows the edits.
     */
    private List<UserNotifyBean.DataBean.ListBean> listData = new ArrayList<>();

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        mSmartLayout = (SmartRefreshLayout)view.findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        mRecyclerview = (RecyclerView)view.findViewById(R.id.recyclerview);
        // Each argument is optional, and a missing key keeps the field's default.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("type"))
            type = bundle.getString("type");

        if (bundle != null && bundle.containsKey("typeName"))
            typeName = bundle.getString("typeName");

        // The TypeToken keeps the generic element type, which a plain class literal would lose, so
        // Gson builds DataBean objects.
        if (bundle != null && bundle.containsKey("allType"))
            dataBeans = GsonUtils.getInstance().fromJson(bundle.getString("allType"),
                    new TypeToken<List<NotifyConfigBean.DataBean>>(){}.getType());

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        notifyViewModel = ViewModelProviders.of(this).get(NotifyViewModel.class);
        initRecyclerView();
        doRefresh(type);
    }


    /**
     * Starts again at page 1. A non-empty result replaces all rows, while an empty one leaves the
     * rows already on screen.
     */
    public void doRefresh(String type){
        // Resetting first means a later loadMore continues from page 2.
        currentPage = 1;
        notifyViewModel.getNotifyList(type, currentPage, new IResponseCallBack<UserNotifyBean>(){

            @Override
            public void onSuccsess(UserNotifyBean obj) {
                mSmartLayout.finishRefresh();
                if (obj.getData().getList()!=null && !obj.getData().getList().isEmpty()){
                    listData.clear();
                    listData.addAll(obj.getData().getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String msg) {
                mSmartLayout.finishRefresh();
            }
        });
    }

    /**
     * Asks for the next page through a local copy, so currentPage does not change until a page
     * actually arrives.
     */
    private void loadMore(){
        int pageTmp = currentPage;
        pageTmp ++;
        notifyViewModel.getNotifyList(type, pageTmp, new IResponseCallBack<UserNotifyBean>(){
            @Override
            public void onSuccsess(UserNotifyBean obj) {
                mSmartLayout.finishLoadMore();
                if (obj.getData().getList()!=null && !obj.getData().getList().isEmpty()){
                    listData.addAll(obj.getData().getList());
                    adapter.notifyDataSetChanged();
                    // Advancing only here means empty or failed pages are retried instead of
                    // skipped.
                    currentPage ++;
                }

            }

            @Override
            public void onFailed(String msg) {
                mSmartLayout.finishLoadMore();
            }
        });
    }




    private void initRecyclerView(){
        // Binds each ListBean into the list row layout, reading listData live.
        adapter = new CommonAdapter<UserNotifyBean.DataBean.ListBean>(
                getActivity(), R.layout.ab_vh_center_notifylist,
                listData) {
            @Override
            protected void convert(ViewHolder holder, UserNotifyBean.DataBean.ListBean listBean, int position) {
                TextView timeTv = holder.getView(R.id.time_tv);
                TextView titleTv = holder.getView(R.id.title_tv);
                TextView contentTv = holder.getView(R.id.content_tv);
                timeTv.setText(listBean.getCdate());
                String type = listBean.getMsg_type();
                // Holders are recycled, so the title is cleared first. Otherwise a row with no
                // matching type would show the previous row's title.
                titleTv.setText("");
                // The match ignores case, and the loop does not break, so if types repeat the last
                // match wins.
                for (int i =0 ; i< dataBeans.size() ; i ++){
                    if (type.equalsIgnoreCase(dataBeans.get(i).getMsg_type())){
                        titleTv.setText(dataBeans.get(i).getMsg_type_name());
                    }
                }

                try {
                    // HtmlText parses the HTML into contentTv. For each embedded image the loader
                    // fetches a bitmap into a throwaway ImageView and passes success or failure
                    // back to HtmlText's callback.
                    HtmlText.from(listBean.getHtml())      //Html Text
                            .setImageLoader(new HtmlImageLoader(){
                                @Override
                                public void loadImage(String url, Callback callback) {
                                    ImageLoaderUtils.getmIntance().loadImage(url,new ImageView(getContext()),new ImgParams.Builder().setOptiontype(4).setImgRequest(new ImgRequest() {
                                        @Override
                                        public void onException() {
                                            callback.onLoadFailed();
                                        }

                                        @Override
                                        public void onResourceReady(Bitmap bitmap) {
                                            callback.onLoadComplete(bitmap);
                                        }
                                    }).build());
                                }

                                @Override
                                public int getMaxWidth() {
                                    // Images are limited to the screen width minus 32dp. For
                                    // example, a 1080px screen at density 3 gives 1080 - 96 =
                                    // 984px.
                                    return ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
                                }

                                @Override
                                public boolean fitWidth() {
                                    return true;
                                }

                                @Override
                                public Drawable getDefaultDrawable() {
                                    // No placeholder is shown while an image loads or after it
                                    // fails.
                                    return null;
                                }

                                @Override
                                public Drawable getErrorDrawable() {
                                    return null;
                                }
                            })
                            .into(contentTv);

                }catch (Exception e){
                    e.printStackTrace();
                    // Clearing the text keeps a recycled holder from showing another row's body
                    // when parsing throws.
                    contentTv.setText("");
                }


            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void initEvent() {
        // Each handler schedules the spinner to close after 600 ms before starting its request.
        // The request callbacks also finish it, so the indicator never waits longer than that.
        mSmartLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(600);
                loadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(600);
                // Refreshes with the type taken from the arguments.
                doRefresh(type);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ab_fg_notify_list;
    }

}
