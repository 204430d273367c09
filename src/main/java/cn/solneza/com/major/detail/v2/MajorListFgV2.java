/*
 * Turns a serialized major-detail payload from the fragment arguments into a two-level expandable
 * list of courses. viewCreated parses the JSON string under "mooc_data" and finds the recycler
 * view; subScribUI then calls initData, which builds one MajorParent per common course, each with
 * a single MajorChild holding its description and lock flag. initList passes those parents through
 * generateData into the MultiItemEntity list given to MajorExpandableAdapter along with the
 * major's uid. initData reads infoBean and normalRecycler, so it relies on viewCreated having run
 * first.
 */
package cn.solneza.com.major.detail.v2;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.utils.GsonUtils;
import cn.solneza.com.R;
import cn.solneza.com.major.detail.fg.MajorExpandableAdapter;
import cn.solneza.com.pojo.major.MajorDetailV2;
import cn.solneza.com.pojo.major.session.MajorChild;
import cn.solneza.com.pojo.major.session.MajorParent;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.solrinix.simpleview.view.NormalFragment;

public class MajorListFgV2 extends NormalFragment {


    /**
     * Parents built by initData, one per common course; cleared at the start of each initData call
     * so a repeat call does not duplicate rows.
     */
    List<MajorParent> sessionBean = new ArrayList<>();
    MajorDetailV2 infoBean;

    private RecyclerView normalRecycler;
    List<MajorDetailV2.DataBean.CommonMoocBean> majorMoocBeans = new ArrayList<>();
    ArrayList<MultiItemEntity> list;
    MajorExpandableAdapter adapter;
    /**
     * Uid from base_info, passed to the adapter; it keeps its empty default if parsing in
     * viewCreated throws before this assignment.
     */
    String majorId = "";

    @Override
    protected void viewCreated(View view, Bundle savedInstanceState) {
        // A NullPointerException from missing arguments or missing nested fields is caught and
        // printed, leaving infoBean and majorId at whatever they held before the failing step.
        try {
            Bundle mBundle = getArguments();
            String data = mBundle.getString("mooc_data");
            infoBean = GsonUtils.getInstance().fromJson(data, MajorDetailV2.class);
            majorId = infoBean.getData().getBase_info().getUid();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        normalRecycler = view.findViewById(R.id.recyclerview);
    }

    @Override
    protected void subScribUI(Bundle savedInstanceState) {
        initData();
    }

    protected void initData() {
        sessionBean.clear();
        majorMoocBeans.clear();
        majorMoocBeans.addAll(infoBean.getData().getCommon_mooc());
        int beanSize = majorMoocBeans.size();
        for (int i = 0; i < beanSize; i++) {
            MajorDetailV2.DataBean.CommonMoocBean bean = majorMoocBeans.get(i);
            MajorParent majorBean = new MajorParent();
            // The index is one-based and zero-padded to two digits: i = 0 gives "01", i = 8 gives
            // "09", i = 9 gives "10"; from 100 upward it grows to three digits.
            int notouch = i + 1;
            if (notouch < 10) {
                majorBean.setIndex("0" + notouch);
            } else {
                majorBean.setIndex("" + notouch);
            }
            majorBean.setClass_id(bean.getClass_id());
            // A null description becomes an empty string on the parent, while the child below
            // receives the raw value, which may be null.
            majorBean.setCourse_desc_s(bean.getCourse_desc_s() != null ? bean.getCourse_desc_s() : "");
            majorBean.setCourse_id(bean.getCourse_id());
            majorBean.setIid(bean.getIid());
            majorBean.setItem_exam_num(bean.getItem_exam_num());
            majorBean.setItem_num(bean.getItem_num());
            majorBean.setMooc_album(bean.getMooc_album());
            majorBean.setMooc_detail_link(bean.getMooc_detail_link());
            majorBean.setMooc_homework(bean.getMooc_homework());
            majorBean.setMooc_id(bean.getMooc_id());
            majorBean.setMooc_name(bean.getMooc_name());
            majorBean.setMooc_time(bean.getMooc_time());
            // Each parent gets exactly one child carrying its course id, description and lock
            // state; generateData later attaches it as the parent's sub-item.
            MajorChild majorBeanChild = new MajorChild();
            majorBeanChild.setMooc_id(majorBean.getMooc_id());
            majorBeanChild.setCourse_desc_s(bean.getCourse_desc_s());
            majorBeanChild.setIs_lock(bean.getIs_lock());
            majorBean.setChild(majorBeanChild);
            sessionBean.add(majorBean);
        }
        initList();
    }

    private void initList() {
        if (sessionBean == null) return;
        list = generateData();
        adapter = new MajorExpandableAdapter(list, majorId);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        normalRecycler.setAdapter(adapter);
        normalRecycler.setLayoutManager(manager);
    }

    /**
     * Adds each parent's stored child as its sub-item and collects the parents, in order, into a
     * fresh list. Because initData rebuilds the parents before each call, each parent ends up with
     * one sub-item.
     */
    private ArrayList<MultiItemEntity> generateData() {
        int dataSize = sessionBean.size();
        ArrayList<MultiItemEntity> messageList = new ArrayList<>();
        for (int i = 0; i < dataSize; i++) {
            MajorParent bean = sessionBean.get(i);
            bean.addSubItem(bean.getChild());
            messageList.add(bean);
        }
        return messageList;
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
