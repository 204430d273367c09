/*
 * Holds a recommendation response: the shared envelope plus a DataBean with two lists whose
 * element types are nested in HomeDataV4.DataBean, so these entries have the same types as the
 * HomeDataV4 items and can go through the same code. Either list stays null when unset.
 */
package cn.solneza.com.version3.pojo.mooc;

import cn.solneza.com.version3.pojo.HomeDataV4;

import java.util.List;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class RecommendData extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<HomeDataV4.DataBean.MoocListBean> mooc_list;
        private List<HomeDataV4.DataBean.MarJorListBean> major_list;

        public List<HomeDataV4.DataBean.MoocListBean> getMooc_list() {
            return mooc_list;
        }

        public void setMooc_list(List<HomeDataV4.DataBean.MoocListBean> mooc_list) {
            this.mooc_list = mooc_list;
        }

        public List<HomeDataV4.DataBean.MarJorListBean> getMajor_list() {
            return major_list;
        }

        public void setMajor_list(List<HomeDataV4.DataBean.MarJorListBean> major_list) {
            this.major_list = major_list;
        }
    }
}
