/*
 * A status bean whose data pairs a list of integer column flags with a rows object that holds
 * major entries of the home-page major type.
 */
package cn.solneza.com.version3.pojo.major;

import cn.solneza.com.version3.pojo.HomeDataV4;
import org.solrinix.simpleview.bean.ResponseStatusBean;

import java.util.List;

/**
 * Major catalogue page of v4/major/list: level columns (1 = has majors) and the rows.
 */
public class MajorListContent extends ResponseStatusBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Integers rather than booleans, so the class note's rule (1 means the level has majors)
         * needs an explicit comparison with 1.
         */
        private List<Integer> column;
        private RowsBean rows;

        public List<Integer> getColumn() {
            return column;
        }

        public RowsBean getRows() {
            return rows;
        }

        public static class RowsBean {
            private List<HomeDataV4.DataBean.MarJorListBean> list;

            public List<HomeDataV4.DataBean.MarJorListBean> getList() {
                return list;
            }
        }
    }
}
