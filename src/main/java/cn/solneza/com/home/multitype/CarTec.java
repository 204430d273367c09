/*
 * Item model for the multitype home list: it pairs one home data section with a type string given
 * by the caller.
 */
package cn.solneza.com.home.multitype;

import cn.solneza.com.pojo.home.HomeDataV3;

public class CarTec {
    HomeDataV3.DataBeanX.DataBean majorList;
    String mType;

    public CarTec(HomeDataV3.DataBeanX.DataBean majorList, String type) {
        this.majorList = majorList;
        this.mType = type;
    }
}
