/*
 * Shows a lecturer's profile and that lecturer's open courses in one pull-to-refresh list, with
 * the profile as a scrolling header item. initView binds the views, builds the header and the
 * wrapped adapter, initEvent wires the back button and pull-to-refresh, and subScribeUI sets the
 * title, obtains the view model and starts the first load. initView has to run before subScribeUI,
 * because the latter writes mHeadTitle and doRefresh fills the header and the wrapper created
 * there. doRefresh sends two view-model requests keyed by lecturer_id: one fills the header, the
 * other replaces moocBeans, which the adapter reads by reference.
 */
package cn.solneza.com.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.view.interf.IResponseCallBack;
import cn.solneza.com.R;
import cn.solneza.com.bean.home.LectureDetailBean;
import cn.solneza.com.bean.home.LectureMoocBean;
import cn.solneza.com.home.viewmodel.LectureViewModel;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;
import org.solrinix.simpleview.view.NormalBaseActivity;

/**
 * Registered with ARouter under this path, so callers open this screen by route and pass
 * lecturer_id as an extra.
 */
@Route(path = "/cloud/home/lecture")
public class LectureActivity extends NormalBaseActivity {


    /**
     * Set from the Intent by ARouter.inject at the start of initView, so it becomes null if the
     * caller gave no extra.
     */
    @Autowired
    String lecturer_id = "";

    private ImageView mBtnBack;
    private TextView mHeadTitle;
    private ImageView mActionIv;
    private View mStatusbar;
    private SmartRefreshLayout mSmartLayout;
    private RecyclerView mRecyclerview;
    /**
     * Created in subScribeUI, so doRefresh must not run before then.
     */
    LectureViewModel lectureViewModel;
    private CommonAdapter adapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private TextView mNameTv;
    private TextView mDesTv;
    private TextView mTitleTv;
    private ExpandableTextView mExpandTv;
    private TextView mRvTitle;
    private ImageView mAvater;
    /**
     * Inflated in initHeader and added as the wrapper's header item, so the profile scrolls with
     * the course list.
     */
    View header;

    /**
     * The CommonAdapter holds this same list, so doRefresh changes it in place and never reassigns
     * it.
     */
    List<LectureMoocBean.DataBean.ListBean> moocBeans = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Comes first so that lecturer_id is set before any request reads it.
        ARouter.getInstance().inject(this);
        mBtnBack = (ImageView) findViewById(R.id.btn_back);
        mHeadTitle = (TextView) findViewById(R.id.head_title);
        mActionIv = (ImageView) findViewById(R.id.action_iv);
        mStatusbar = findViewById(R.id.statusbar);
        mSmartLayout = (SmartRefreshLayout) findViewById(R.id.smartLayout);
        mSmartLayout.setRefreshHeader(new ClassicsHeader(this));
        // Only pull-down refresh is enabled, because the course list is loaded whole and has no
        // paging.
        mSmartLayout.setEnableLoadMore(false);
        mRecyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        // initHeader must run before initRecyclerView, because addHeaderView needs the inflated
        // header.
        initHeader();
        initRecyclerView();
    }

    private void initHeader() {
        // Inflating with a null parent drops the root's layout params, so explicit match-parent
        // width and wrap-content height are set next.
        header = LayoutInflater.from(this).inflate(R.layout.ab_header_lecture, null);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        header.setLayoutParams(llp);
        mAvater = (ImageView) header.findViewById(R.id.avater);
        mNameTv = (TextView) header.findViewById(R.id.name_tv);
        mDesTv = (TextView) header.findViewById(R.id.des_tv);
        mTitleTv = (TextView) header.findViewById(R.id.title_tv);
        mExpandTv = (ExpandableTextView) header.findViewById(R.id.expand_tv);
        mRvTitle = (TextView) header.findViewById(R.id.rv_title);
    }

    private void setHeaderData(LectureDetailBean lectureDetailBean) {
        // Reads getData().getInfo() without checking it; doRefresh calls this only when info is
        // non-null.
        ImageLoaderUtils.getmIntance().loadImage(lectureDetailBean.getData().getInfo().getLecturer_logo(),mAvater, new ImgParams.Builder().setOptiontype(0).build());
        mNameTv.setText(lectureDetailBean.getData().getInfo().getLecturer_name());
        mDesTv.setText(lectureDetailBean.getData().getInfo().getLecturer_desc());
        // The same description goes to both the plain text view and the expandable one.
        mExpandTv.setText(lectureDetailBean.getData().getInfo().getLecturer_desc(), TextView.BufferType.NORMAL);
    }

    private void initRecyclerView() {
        // Binds each course row from moocBeans, giving one position a wide banner look and every
        // other position the normal card look.
        adapter = new CommonAdapter<LectureMoocBean.DataBean.ListBean>(this, R.layout.rv_home_cartec_item, moocBeans) {
            @Override
            protected void convert(ViewHolder holder, final LectureMoocBean.DataBean.ListBean o, int position) {
                FrameLayout cardView = (FrameLayout) holder.getView(R.id.cardview);
                ImageView icon = (ImageView) holder.getView(R.id.icon);
                TextView title = (TextView) holder.getView(R.id.title);
                TextView priceTv = (TextView) holder.getView(R.id.price_tv);
                TextView studentcountTv = (TextView) holder.getView(R.id.studentcount_tv);
                TextView collectcountTv = (TextView) holder.getView(R.id.collectcount_tv);
                // The first bind of each row view saves the layout's own icon params in the view's
                // tag, so a recycled view can get them back after position 0 has replaced them.
                if (icon.getTag(R.id.icon) == null) {
                    icon.setTag(R.id.icon, icon.getLayoutParams());
                }
                // The item bound at position 0 shows only a 343×120 dp image and hides every text
                // line.
                if (position == 0) {
                    icon.setLayoutParams(new FrameLayout.LayoutParams(SizeUtils.dp2px(343), SizeUtils.dp2px(120)));
                    title.setVisibility(View.GONE);
                    priceTv.setVisibility(View.GONE);
                    studentcountTv.setVisibility(View.GONE);
                    collectcountTv.setVisibility(View.GONE);
                } else {
                    // Rows are recycled, so each branch has to set both the size and the
                    // visibility, or a view last used at position 0 would keep the banner look.
                    icon.setLayoutParams((ViewGroup.LayoutParams) icon.getTag(R.id.icon));
                    title.setVisibility(View.VISIBLE);
                    priceTv.setVisibility(View.VISIBLE);
                    studentcountTv.setVisibility(View.VISIBLE);
                    collectcountTv.setVisibility(View.VISIBLE);
                }
                ImageLoaderUtils.getmIntance().loadImage(o.getMooc_album(),icon,new ImgParams.Builder().setOptiontype(2).setRoundedCornersTransformation(new RoundedCornersTransformation(3,0)).build());
                title.setText(o.getMooc_name());
                // The free label is drawn in the title colour; any other price text uses the price
                // colour.
                if ("免费".equalsIgnoreCase(o.getShow_price())) {
                    priceTv.setTextColor(mContext.getResources().getColor(R.color.titletextcolor));
                } else {
                    priceTv.setTextColor(mContext.getResources().getColor(R.color.price));
                }
                priceTv.setText(o.getShow_price());
                // Counts are shown with a fixed suffix, for example 12 becomes "12人观看".
                studentcountTv.setText(o.getNum_visit() + "人观看");
                collectcountTv.setText(o.getNum_follow() + "人收藏");
                // A tap opens the course detail route, passing the course uid as moocId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/cloud/mooc/detail")
                                .withString("moocId",o.getUid())
                                .navigation(mContext);
                    }
                });

            }
        };
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The wrapper puts the header before the course rows, so change notifications go to the
        // wrapper, not the inner adapter.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(header);
        mRecyclerview.setAdapter(headerAndFooterWrapper);
    }

    @Override
    protected void initEvent() {
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Pull-to-refresh reloads both the profile and the course list.
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                doRefresh();
                // finishRefresh is called right after the requests are sent, not in their
                // callbacks.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void subScribeUI(Bundle savedInstanceState) {

        mHeadTitle.setText("讲师详情");
        // The view model is scoped to this activity through ViewModelProviders.
        lectureViewModel = ViewModelProviders.of(this).get(LectureViewModel.class);
        doRefresh();
    }

    /**
     * Sends the profile and course requests one after the other; each callback updates its own
     * part of the screen on its own.
     */
    public void doRefresh() {
        lectureViewModel.getLectureInfo(lecturer_id, new IResponseCallBack<LectureDetailBean>() {
            @Override
            public void onSuccsess(LectureDetailBean lectureDetailBean) {
                // Only info is checked; when it is null the header keeps whatever it showed
                // before.
                if (lectureDetailBean.getData().getInfo() != null) {
                    setHeaderData(lectureDetailBean);
                }
            }

            // A failed request leaves the screen as it was and shows nothing.
            @Override
            public void onFailed(String msg) {

            }
        });
        lectureViewModel.getLectureCourse(lecturer_id, new IResponseCallBack<LectureMoocBean>() {
            @Override
            public void onSuccsess(LectureMoocBean lectureMoocBean) {
                // A null or empty list leaves the previous courses and the title count untouched.
                if (lectureMoocBean.getData().getList() != null && !lectureMoocBean.getData().getList().isEmpty()) {
                    moocBeans.clear();
                    moocBeans.addAll(lectureMoocBean.getData().getList());
                    // Notifying the wrapper also accounts for the header's place in front of the
                    // rows.
                    headerAndFooterWrapper.notifyDataSetChanged();
                    // The title shows the course count, for example 3 courses give "公开课 （3）".
                    mRvTitle.setText("公开课 （" + lectureMoocBean.getData().getList().size() + "）");
                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The base class inflates this layout, which has to contain every id looked up in
        // initView.
        return R.layout.ab_ac_home_lecture;
    }

}
