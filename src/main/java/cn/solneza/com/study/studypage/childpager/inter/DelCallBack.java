/*
 * Lets a list row ask its host to delete one note.
 */
package cn.solneza.com.study.studypage.childpager.inter;

public interface DelCallBack {
    void delAction(int pos, String noteId, String type);
}
