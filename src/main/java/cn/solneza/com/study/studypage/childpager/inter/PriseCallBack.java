/*
 * Lets a row ask its host to mark or unmark a note.
 */
package cn.solneza.com.study.studypage.childpager.inter;

public interface PriseCallBack {
    void priseAction(String noteId, String type, int pos);
    void canclePriseAction(String noteId, String type, int pos);
}
