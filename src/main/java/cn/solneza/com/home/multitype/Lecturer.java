/*
 * Holds one section's lecturer list, which LecturerViewBinder copies into its nested list.
 */
package cn.solneza.com.home.multitype;

import cn.solneza.com.pojo.home.HomeDataV3;

import java.util.List;

public class Lecturer {
    public Lecturer(List<HomeDataV3.DataBeanX.DataBean.ListBean> lectureList) {
        this.lectureList = lectureList;
    }

    List<HomeDataV3.DataBeanX.DataBean.ListBean> lectureList;
}
