/*
 * A single global switch, shared by all callers, that starts out on.
 */
package cn.solneza.com.version3.cache;

public class CacheStatus {
    /**
     * 相当于一个开关记录是否开始下载, 全局可用
     */
    public static boolean isCaching = true;
}
