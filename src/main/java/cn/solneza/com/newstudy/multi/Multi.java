/*
 * Base type for the section items, holding the type label that binders compare against the TYPE_
 * constants to pick a presentation.
 */
package cn.solneza.com.newstudy.multi;

public abstract class Multi {

    public static final String TYPE_THINK="思考题";
    public static final String TYPE_GUIDE="章节导读";
    public static final String TYPE_TEST="练习";
    public static final String TYPE_FILE="资料";
    public static final String TYPE_READ="拓展阅读";
    /**
     * Starts as an empty string, so binders calling getType() get a non-null value unless
     * setType(null) is called.
     */
    protected String type="";

    public Multi() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
