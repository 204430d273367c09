/*
 * Holds a list of UserMoocCardBean entries; the setter keeps the caller's list itself, so later
 * changes to that list show through the getter.
 */
package cn.solneza.com.bean.event;

import cn.solneza.com.bean.user.UserMoocCardBean;

import java.util.List;

public class InTimeCardEvent {

    List<UserMoocCardBean> inTimeCardList;

    public List<UserMoocCardBean> getInTimeCardList() {
        return inTimeCardList;
    }

    public void setInTimeCardList(List<UserMoocCardBean> inTimeCardList) {
        this.inTimeCardList = inTimeCardList;
    }
}
