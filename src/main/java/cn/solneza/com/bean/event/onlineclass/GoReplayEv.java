/*
 * Carries a UserQuestionBean.ListBean, an AllQuestionBean.ListBean and the isUser flag side by
 * side; nothing here ties the flag to which bean is filled, so readers must check the flag and the
 * matching field themselves, and an unset bean is null.
 */
package cn.solneza.com.bean.event.onlineclass;

import cn.solneza.com.ui.multiviews.AllQuestionBean;
import cn.solneza.com.ui.multiviews.UserQuestionBean;

public class GoReplayEv {

    /**
     * 是否是用户咨询回复
     */
    boolean isUser;


    UserQuestionBean.ListBean userBean;

    AllQuestionBean.ListBean bean;

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    public UserQuestionBean.ListBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserQuestionBean.ListBean userBean) {
        this.userBean = userBean;
    }

    public AllQuestionBean.ListBean getBean() {
        return bean;
    }

    public void setBean(AllQuestionBean.ListBean bean) {
        this.bean = bean;
    }
}
