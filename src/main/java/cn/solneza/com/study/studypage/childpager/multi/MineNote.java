/*
 * Wraps a note entry as its own type, so a binder typed on MineNote draws it.
 */
package cn.solneza.com.study.studypage.childpager.multi;

import cn.solneza.com.pojo.study.newstudy.AbsNote;
import cn.solneza.com.pojo.study.newstudy.NoteBean;

public class MineNote extends AbsNote {
    public MineNote(NoteBean.DataBean.ListBean listBean) {
        super(listBean);
    }
}
