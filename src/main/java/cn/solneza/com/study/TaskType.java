/*
 * Item-type codes compared, ignoring case, with item_type; the video type's code is "section".
 */
package cn.solneza.com.study;

public class TaskType {

    public static final String MICOR="micor";
    public static final String EXAM="exam";
    public static final String VIDEO="section";
    public static final String Project="work";
    public static final String PDFMICOR="pdfmicor";
    
    public static final String WORK="WORK";

}
