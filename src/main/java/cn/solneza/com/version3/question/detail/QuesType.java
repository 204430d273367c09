package cn.solneza.com.version3.question.detail;

/**
 * QuesSessionViewBinder compares category keys against these ignoring case to choose an icon.
 */
public class QuesType {
    /**
     * platform 平台
     * course 课程
     * service 服务保障
     */
    public static String PLATFORM = "platform";
    public static String COURSE = "course";
    public static String SERVICE = "service";
}
