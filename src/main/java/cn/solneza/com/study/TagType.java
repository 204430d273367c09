/*
 * Holds string keys for discussion filters, study item types and other tags; the VIDEO, EXAM and
 * MICOR values equal the item_type strings TaskAdapter compares against.
 */
package cn.solneza.com.study;

public class TagType {

    public static String ALL = "all"; //所有讨论
    public static String UNREPLY = "unreply"; //未回复
    public static String REPLIED = "replied";
    public static String LIKE = "like"; //点赞
    public static String MINE = "my"; //我的问题

    public static String VIDEO = "section";//视频
    public static String PDF = "pdf"; //pdf
    public static String EXAM = "exam"; //考试
    public static String MICOR = "micor"; //微课

    public static  String SESSIONT = "session"; //期别
    public static  String QUALITY = "quality"; //优质问题
}
