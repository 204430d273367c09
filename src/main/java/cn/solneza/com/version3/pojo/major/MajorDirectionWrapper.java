package cn.solneza.com.version3.pojo.major;

/**
 * One major category (key and label) of the major list filter.
 */
public class MajorDirectionWrapper {
    private String key;
    private String value;

    public MajorDirectionWrapper(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
