/*
 * Shows one direction's courses as numbered titles with collapsible descriptions. viewCreated
 * reads the JSON direction object, majorId, type and a numbering offset from the arguments and
 * hides the app bar. subScribUI then calls initData, which builds the adapter, copies the
 * direction's courses into beanXList and notifies the adapter. Each row's expanded or collapsed
 * state is kept per adapter position in a map captured by the adapter, so a recycled row is
 * redrawn in the state the user left that position in.
 */
package cn.solneza.com.major.detail.v2;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.pojo.major.MajorDetailV2;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.simpleview.view.NormalFragment;

public class SpecialMajorFgv2 extends NormalFragment {
    MajorDetailV2.DataBean.CommonDirectionMoocBean infoBean;
    private String mType = "";
    private AppBarLayout mAppBar;
    private RecyclerView normalRecycler;
    /**
     * Offset added to each row's number; Bundle.getInt yields 0 when the "count" argument is
     * absent.
     */
    private int commonCount;
    String majorId = "";
    List<MajorDetailV2.DataBean.CommonDirectionMoocBean.MoocBeanX> beanXList = new ArrayList<>();

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        try {
            Bundle mBundle = getArguments();
            String data = mBundle.getString("data");
            majorId = mBundle.getString("majorId");
            infoBean = GsonUtils.getInstance().fromJson(data, MajorDetailV2.DataBean.CommonDirectionMoocBean.class);
            mType = mBundle.getString("type");
            commonCount = mBundle.getInt("count");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mAppBar = view.findViewById(R.id.appBar);
        mAppBar.setVisibility(View.GONE);
        normalRecycler = view.findViewById(R.id.recyclerview);

    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();
    }

    protected void initData() {
        initCtrlRecyclerView();
        beanXList.clear();
        // Filling the list after the adapter exists works because the adapter was constructed on
        // this same list instance and is told to refresh just below.
        beanXList.addAll(infoBean.getMooc());
        vsinAdapter.notifyDataSetChanged();
    }


    CommonAdapter vsinAdapter;

    private void initCtrlRecyclerView() {
        // Expand state per adapter position, written by the expand and shrink callbacks; positions
        // never stored fall back to 0 when a row is bound.
        final SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
        // One-element array so the anonymous adapter and the posted Runnable can share and write
        // the measured text width; 0 means not yet measured.
        final int[] etvWidth = new int[1];
        vsinAdapter = new CommonAdapter<MajorDetailV2.DataBean.CommonDirectionMoocBean.MoocBeanX>(getContext(), R.layout.vh_super_major, beanXList) {
            @Override
            protected void convert(ViewHolder holder, MajorDetailV2.DataBean.CommonDirectionMoocBean.MoocBeanX bean, int position) {
                TextView tv = holder.getView(R.id.title_tv);
                ExpandableTextView mEtv = holder.getView(R.id.etv);
                // The display number is the holder's adapter position plus commonCount plus one,
                // zero-padded below 10: position 0 with commonCount 0 shows "01 name", and
                // position 9 with commonCount 2 shows "12 name".
                int number = holder.getAdapterPosition() + commonCount + 1;
                if (number < 10) {
                    tv.setText("0" + number + " " + bean.getMooc_name());
                } else {
                    tv.setText(number + " " + bean.getMooc_name());
                }
                CharSequence content = bean.getMooc_desc();
                // Until a width is known, the measurement is posted to run after layout; rows
                // bound before it runs pass width 0 to updateForRecyclerView.
                if (etvWidth[0] == 0) {
                    mEtv.post(new Runnable() {
                        @Override
                        public void run() {
                            etvWidth[0] = mEtv.getWidth();
                        }
                    });
                }
                // The position tag lets the listener record state under the row's current
                // position, since the same view is rebound to other rows as it is recycled.
                mEtv.setTag(position);
                mEtv.setExpandListener(new ExpandableTextView.OnExpandListener() {
                    @Override
                    public void onExpand(final ExpandableTextView view) {
                        final Object object = view.getTag();
                        if (object != null && object instanceof Integer) {
                            mPositionsAndStates.put((Integer) object, view.getExpandState());
                        }
                    }

                    @Override
                    public void onShrink(ExpandableTextView view) {
                        final Object object = view.getTag();
                        if (object != null && object instanceof Integer) {
                            mPositionsAndStates.put((Integer) object, view.getExpandState());
                        }
                    }
                });

                Integer state = mPositionsAndStates.get(position);
                if (state == null) {
                    state = 0;
                }
                mEtv.updateForRecyclerView(content.toString(), etvWidth[0], state);
            }
        };
        normalRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        normalRecycler.setAdapter(vsinAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_major_list_ly;
    }

    @Override
    protected void initEvent() {

    }
}
