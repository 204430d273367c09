package cn.solneza.com.major.type;

/**
 * 主修专业
 * 默认公共类型
 * 一般类型
 *
 */
public class MajorType {
    /**
     * 专业
     */
    public static final String MAJOR_DIRECTION = "direction";
    /**
     * 专业班 合并
     */
    public static final String MAJOR_DIRECTION_MERGE = "direction_merge";

    /**
     * 公共科目
     */
    public static final String MAJOR_COMMON = "common";
}
