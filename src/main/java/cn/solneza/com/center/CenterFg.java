/*
 * Shows the personal-center screen: a header with avatar, nick name and real name, three shortcut
 * buttons, and a vertical list of menu rows. Data comes from CenterViewModel.getData as JSON, is
 * parsed into a CenterBean, and setUI flattens its sections into sessionList, which the adapter
 * renders; each row's name decides where a tap routes. Loading runs from subScribUI, from every
 * onResume and from pull-to-refresh. The other methods rely on viewCreated having run first, since
 * it creates the views, the adapter and the view model they use.
 */
package cn.solneza.com.center;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.bizlib.view.interf.ILoadData;
import cn.solneza.com.R;
import cn.solneza.com.pojo.center.CenterBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalFragment;

/**
 * 个人中心首页
 */
@Deprecated
public class CenterFg extends NormalFragment {


    private View          mView;
    private View          mStatusbar;
    private CircleImageView mUserIcon;
    private TextView        mNickName;
    private TextView        mRealName;
    private ImageView       mNotifyIv;
    private View            mLine;
    private TextView        mMoocTv;
    private TextView        mMicormajorTv;
    private TextView        mFrumeTv;
    private RecyclerView    mRecyclerview;

    /**
     * Server sections exactly as received: one inner list per group of menu rows.
     */
    List<List<CenterBean.DataBean.SecondaryBean>> allSessionList = new ArrayList<>();
    /**
     * Flat list the adapter reads, with separator rows added between groups; the adapter keeps a
     * reference to this list, so it must be cleared and refilled rather than replaced.
     */
    List<CenterBean.DataBean.SecondaryBean> sessionList = new ArrayList<>();
    private SmartRefreshLayout mSmartLayout;
    private CommonAdapter<CenterBean.DataBean.SecondaryBean> adapter;
    CenterViewModel centerViewModel;

    /**
     * Latest parsed response; setUI reads it, so it must be set before setUI runs.
     */
    CenterBean centerBean;

    @Override
    protected void viewCreated(View rootView, Bundle savedInstanceState) {
        mStatusbar = rootView.findViewById(R.id.statusbar);
        mUserIcon = (CircleImageView) rootView.findViewById(R.id.user_icon);
        mNickName = (TextView) rootView.findViewById(R.id.nick_name);
        mRealName = (TextView) rootView.findViewById(R.id.real_name);
        mNotifyIv = (ImageView) rootView.findViewById(R.id.notify_iv);
        // INVISIBLE rather than GONE, so the icon keeps its space in the header layout.
        mNotifyIv.setVisibility(View.INVISIBLE);

        mLine = rootView.findViewById(R.id.line);
        mMoocTv = (TextView) rootView.findViewById(R.id.mooc_tv);
        mMicormajorTv = (TextView) rootView.findViewById(R.id.micormajor_tv);


        mFrumeTv = (TextView) rootView.findViewById(R.id.frume_tv);

        Drawable top = getResources().getDrawable(R.mipmap.user_mooc);
        // setCompoundDrawables draws nothing unless the bounds are set, so each icon is sized to
        // an 18dp square first.
        top.setBounds(0,0,SizeUtils.dp2px(18),SizeUtils.dp2px(18));
        mMoocTv.setCompoundDrawables(null,top,null,null);

        Drawable top2 = getResources().getDrawable(R.mipmap.user_major);
        top2.setBounds(0,0,SizeUtils.dp2px(18),SizeUtils.dp2px(18));
        mMicormajorTv.setCompoundDrawables(null,top2,null,null);

        Drawable top3 = getResources().getDrawable(R.mipmap.user_form);
        top3.setBounds(0,0,SizeUtils.dp2px(18),SizeUtils.dp2px(18));
        mFrumeTv.setCompoundDrawables(null,top3,null,null);

        mRecyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);


        mSmartLayout=(SmartRefreshLayout)rootView.findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Only pull-to-refresh is used; the list is not paged.
        mSmartLayout.setEnableLoadMore(false);
        // Scoped to this fragment, so the same view model is returned for as long as the fragment
        // lives.
        centerViewModel = ViewModelProviders.of(this).get(CenterViewModel.class);
        initRecyclerView();
    }



    private void initRecyclerView(){
        // Binds each SecondaryBean in sessionList to vh_center_item; a row with a null title is
        // drawn as a group separator and a titled row is drawn as a menu entry.
        adapter = new CommonAdapter<CenterBean.DataBean.SecondaryBean>(getActivity(), R.layout.vh_center_item,sessionList) {
            @Override
            protected void convert(ViewHolder holder, final CenterBean.DataBean.SecondaryBean secondaryBean, int position) {
                RelativeLayout rootRl = holder.getView(R.id.root_rl);
                View line = holder.getView(R.id.line);
                TextView title = holder.getView(R.id.title);
                TextView countTv = holder.getView(R.id.count_tv);
                View line2 = holder.getView(R.id.line2);
                // Separator rows are the shared blank beans that setUI inserts: only the divider
                // line shows, with no title, count or bottom line.
                if (secondaryBean.getTitle()==null){
                    line.setVisibility(View.VISIBLE);
                    title.setVisibility(View.GONE);
                    countTv.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }else {
                    line.setVisibility(View.GONE);
                    title.setVisibility(View.VISIBLE);
                    countTv.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                }
                // Checked after the branch above, so isLast hides the bottom line even on a titled
                // row; setUI sets it on the last row of every group except the final one.
                if (secondaryBean.isLast()){
                    line2.setVisibility(View.GONE);
                }

                title.setText(secondaryBean.getTitle());
                countTv.setText(secondaryBean.getNum());

                // Reset to the default grey on each bind, because recycled views keep the colour
                // used by their previous row.
                countTv.setTextColor(mContext.getResources().getColor(R.color.cr9999));
                if ("share".equalsIgnoreCase(secondaryBean.getName())){
                    countTv.setTextColor(mContext.getResources().getColor(R.color.cr6C6C));
                }
                rootRl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("Center","onclick");
                        // The row name is matched case-insensitively against the CenterType
                        // constants, and the first match picks the route; a name that matches none
                        // does nothing on tap.
                        if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_NOTE)){
                            /*笔记*/
                            ARouter.getInstance().build("/cloud/center/note").navigation(getActivity());
                        }else if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_QUES)){
                            ARouter.getInstance().build("/cloud/center/ques").navigation(getActivity());
                        }else if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_CERTIVICATION)){
                            ARouter.getInstance().build("/cloud/center/certificate").navigation(getActivity());

                        }else if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_ORDER)){
                            ARouter.getInstance().build("/cloud/center/order").navigation(getActivity());
                        }else if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_COUPON)){
                            ARouter.getInstance().build("/cloud/center/coupon").navigation(getActivity());

                        }else if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_COMMEN)){
                            ARouter.getInstance().build("/cloud/user/qfa").navigation(getActivity());
                        }else if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_FEEDBACK)){
                            ARouter.getInstance().build("/cloud/user/feedback").navigation(getActivity());
                        }else if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_SETTING)){
                            ARouter.getInstance().build("/cloud/ac/center/setting").navigation(getActivity());
                        }else if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_CACHING)){
                            ARouter.getInstance().build("/cloud/ac/center/usercache").navigation(getActivity());
                        }else if (secondaryBean.getName().equalsIgnoreCase(CenterType.C_SHARE)){
                            ARouter.getInstance().build("/cloud/ac/share").navigation(getActivity());
                        }
                    }
                });

            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        mRecyclerview.setAdapter(adapter);
    }


    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        doRefresh();

    }

    private void doRefresh() {
        // The callback fires only when the view model delivers data, either fresh or from its disk
        // cache; when no user id is stored it never fires.
        centerViewModel.getData(new ILoadData(){
            @Override
            public void onInitData(String s) {
                centerBean = GsonUtils.getInstance().fromJson(s, CenterBean.class);
                setUI();
            }
        });
    }

    private void setUI() {
        // The response can arrive after the fragment has been detached, when there is no context;
        // returning here avoids updating views that are no longer shown.
        if (getContext()==null){
            return;
        }
        ImageLoaderUtils.getmIntance().loadImage(centerBean.getData().getUser_info().getUser_avatar(),
                mUserIcon,
                new ImgParams.Builder().setOptiontype(0).setPlaceHolder(R.mipmap.ic_placeholder_userheader).build());
        /*姓名*/
        mNickName.setText(centerBean.getData().getUser_info().getUser_nick_name());
        mRealName.setText("真实姓名："+centerBean.getData().getUser_info().getUser_real_name());
        // Rebuilt from scratch each time, so a repeat refresh does not add duplicate rows.
        allSessionList.clear();
        allSessionList.addAll(centerBean.getData().getSecondary());
        sessionList.clear();
        // One blank bean, with a null title, is reused as every separator row, which is why the
        // adapter shows it as a divider only.
        CenterBean.DataBean.SecondaryBean secondaryBean1 = new CenterBean.DataBean.SecondaryBean();
        int sectionCount = allSessionList.size();
        for (int i = 0; i < sectionCount; i++) {
            sessionList.add(secondaryBean1);
            int itemCount = allSessionList.get(i).size();
            for (int j = 0; j < itemCount; j++) {
                // Only the last row of a group that is not the final group gets last=true.
                // Example: groups [[a,b],[c]] give sessionList [sep, a, b(last), sep, c], so b
                // loses its bottom line and c keeps it.
                if (j==itemCount-1){
                    if (i==sectionCount-1){
                        allSessionList.get(i).get(j).setLast(false);
                    }else {
                        allSessionList.get(i).get(j).setLast(true);
                    }
                }else {
                    allSessionList.get(i).get(j).setLast(false);
                }
                sessionList.add(allSessionList.get(i).get(j));

            }
        }

        // A local offline-cache row that the server does not send; its name C_CACHING routes it to
        // the cache screen, and last=true hides its bottom line.
        CenterBean.DataBean.SecondaryBean secondaryBean2 = new CenterBean.DataBean.SecondaryBean();
        secondaryBean2.setTitle("离线缓存");
        secondaryBean2.setName(CenterType.C_CACHING);
        secondaryBean2.setLast(true);
        // Finds the first row titled "订单" and puts the cache row in front of it, followed by a
        // separator. Example: [sep, x, 订单] becomes [sep, x, cache, sep, 订单]. If no row has that
        // title, nothing is added.
        for (int i = 0; i < sessionList.size(); i++) {
            if (!TextUtils.isEmpty(sessionList.get(i).getTitle())&&sessionList.get(i).getTitle().equalsIgnoreCase("订单")){
                sessionList.add(i,secondaryBean2);
                sessionList.add(i+1,secondaryBean1);
                // Stops at once because the insert shifts the indices and the target row would
                // otherwise be reached again.
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initEvent() {
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh header after 600 ms whatever the request result, so the
                // animation does not wait for the response.
                refreshLayout.finishRefresh(600);
                doRefresh();
            }
        });


        mNotifyIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/cloud/center/notify/list").navigation(getActivity());
            }
        });
        mUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/cloud/center/userinfo").navigation(getActivity());
            }
        });
        mMoocTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/cloud/center/usermooc").navigation(getActivity());
            }
        });
        mMicormajorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/cloud/center/major").navigation(getActivity());
            }
        });

        mFrumeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/com/user/forum").navigation(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so changes made on the screens it opens show on
        // return.
        doRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_newcenter;
    }

}
