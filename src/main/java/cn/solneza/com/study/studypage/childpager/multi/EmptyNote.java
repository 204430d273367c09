/*
 * Carries the current tab type, so the empty-state row can choose which message to show.
 */
package cn.solneza.com.study.studypage.childpager.multi;

public class EmptyNote {
    private String cuttentType;

    public EmptyNote(String cuttentType) {
        this.cuttentType = cuttentType;
    }

    public String getCuttentType() {
        return cuttentType;
    }
}
