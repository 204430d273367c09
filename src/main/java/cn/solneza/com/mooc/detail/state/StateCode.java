/*
 * Defines ten distinct lowercase string constants that name course states. Because they are plain
 * strings rather than an enum, any String can be passed where one is expected, and comparisons
 * must use equals rather than ==.
 */
package cn.solneza.com.mooc.detail.state;

/**
 * Holds only static constants and keeps no instance state.
 */
public class StateCode {
    /**
     * 未登录状态下的操作
     */
    public static final String UNLOGIN = "unlogin";
    /**
     * 专业未支付或者未购买免费包在有效期内
     */
    public static final String UNPAY = "unpay";
    /**
     * 专业已支付或者购买单独的课程
     */
    public static final String OUTPAY = "outpay";
    /**
     * 免费课程
     */
    public static final String FREE = "free";
    /**
     * 专业单独的课程
     */
    public static final String CHARGE = "charge";
    /**
     * 下线状态
     */
    public static final String OUTLINE = "outline";
    /**
     * 已经参加某个学期的学习
     */
    public static final String CONTINUE = "continue";
    /**
     * 未参加任何学期的学习
     */
    public static final String UNJOIN = "unjoin";
    /**
     * 关闭时间外
     */
    public static final String OUTTIME = "outtime";
    /**
     * 错误状态
     */
    public static final String EXCEPTION = "exception";
}
