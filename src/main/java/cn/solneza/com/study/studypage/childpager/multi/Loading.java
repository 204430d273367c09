/*
 * Marker item with no data; each one in the list is drawn as a loading row.
 */
package cn.solneza.com.study.studypage.childpager.multi;

public class Loading {
    public Loading() {
    }
}
