/*
 * String constants for matching qs_type values to a question kind. Because they are Strings,
 * comparisons must use equals rather than ==.
 */
package cn.solneza.com.pojo.study.ques;

public class QsType {
    /**
     * 单选
     */
    public static final String SINGLE_CHOICE = "Single_Choice";
    /**
     * 多选
     */
    public static final String MUILTY_CHOICE = "Multiple_Choice";
    /**
     * 判断题
     */
    public static final String TRUE_FALSE = "True_Or_False";
    /**
     * 填空题
     */
    public static final String Blanks="Blanks";
}
