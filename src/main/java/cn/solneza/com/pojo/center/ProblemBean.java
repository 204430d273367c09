package cn.solneza.com.pojo.center;

import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * FAQ answer list (v3/ucenter/getfqa); item fields are not read anywhere.
 */
public class ProblemBean extends ResponseStatusBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
