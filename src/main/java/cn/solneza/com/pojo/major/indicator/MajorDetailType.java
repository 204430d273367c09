package cn.solneza.com.pojo.major.indicator;

/**
 * Direction tab of a special major: display title and the tag sent to the server.
 */
public class MajorDetailType {
    private String title;
    private String tag;

    public MajorDetailType(String title, String tag) {
        this.title = title;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }
}
