/*
 * Holds a list of UserMoocCardBean entries; setOutTimeCardList keeps the given list object, so
 * later edits to it show through getOutTimeCardList.
 */
package cn.solneza.com.bean.event;

import cn.solneza.com.bean.user.UserMoocCardBean;

import java.util.List;

public class OutTimeCardEvent {

    List<UserMoocCardBean> outTimeCardList;

    public List<UserMoocCardBean> getOutTimeCardList() {
        return outTimeCardList;
    }

    public void setOutTimeCardList(List<UserMoocCardBean> outTimeCardList) {
        this.outTimeCardList = outTimeCardList;
    }
}
