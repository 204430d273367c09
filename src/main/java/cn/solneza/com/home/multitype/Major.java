/*
 * Holds one section's major list, which MajorViewBinder copies into its horizontal list.
 */
package cn.solneza.com.home.multitype;

import cn.solneza.com.pojo.home.HomeDataV3;

import java.util.List;

public class Major {
    public Major(List<HomeDataV3.DataBeanX.DataBean.ListBean> majorList) {
        this.majorList = majorList;
    }

    List<HomeDataV3.DataBeanX.DataBean.ListBean> majorList;
}
