/*
 * A status bean whose data is a bare array of question entries, reusing QuesData's title and
 * content pair type.
 */
package cn.solneza.com.version3.pojo.center;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Questions of one FAQ category (v3/ucenter/getfqalist).
 */
public class QuesListData extends ResponseStatusBean {
    private List<QuesData.DataBean.CommonListBean> data;

    public List<QuesData.DataBean.CommonListBean> getData() {
        return data;
    }
}
