/*
 * Abstract base holding one note list entry, which is set once in the constructor and exposed
 * read-only.
 */
package cn.solneza.com.pojo.study.newstudy;

public abstract class AbsNote {
    private NoteBean.DataBean.ListBean listBean;

    public AbsNote(NoteBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    public NoteBean.DataBean.ListBean getListBean() {
        return listBean;
    }
}
