/*
 * Holds route path strings as public static non-final fields, so callers can reassign them.
 */
package cn.solneza.com.router;

@Deprecated
public class CloudRouter {
    @Deprecated
    public static String MajorDetail="/cloud/v4/major/detail";
    public static String MOOCAC="/cloud/mooc/detail";
    public static String STUDY_AC="/cloud/ac/new/task";
    public static String TASKAC="/cloud/ac/speed/task";

}
