/*
 * Holds string constants, one per task kind, so that callers compare against shared keys instead
 * of repeating literals.
 */
package cn.solneza.com.ui.mvp.activity.videoV2;

public class TaskType {

    public static final String VIDEO = "section";

    public static final String PDFMICOR = "pdfmicor";

    public static final String MICOR = "micor";

    public static final String EXAM = "exam";
}
