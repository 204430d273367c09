/*
 * Wraps one note list entry as its own type, so a binder typed on AllNote draws it.
 */
package cn.solneza.com.study.studypage.childpager.multi;

import cn.solneza.com.pojo.study.newstudy.NoteBean;

public class AllNote {

    private NoteBean.DataBean.ListBean listBean;

    public AllNote(NoteBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public NoteBean.DataBean.ListBean getListBean() {
        return listBean;
    }
}
