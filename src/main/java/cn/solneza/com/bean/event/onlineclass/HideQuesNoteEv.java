/*
 * Wraps one private boolean, needShow, which is false until setNeedShow changes it.
 */
package cn.solneza.com.bean.event.onlineclass;

public class HideQuesNoteEv {


    private boolean needShow;

    public boolean isNeedShow() {
        return needShow;
    }

    public void setNeedShow(boolean needShow) {
        this.needShow = needShow;
    }
}
