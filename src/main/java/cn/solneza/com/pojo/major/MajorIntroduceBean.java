/*
 * A section of a major introduction, built through its constructor and never changed afterwards.
 * type tags the section, title and content hold its text, and feature holds a list of points. The
 * list is stored as passed, not copied, so later changes to the caller's list show through
 * getFeature.
 */
package cn.solneza.com.pojo.major;

import java.util.List;

/**
 * One section of a major introduction: type is introduce, feature or receive.
 */
public class MajorIntroduceBean {
    private String type;
    private String title;
    private String content;
    private List<String> feature;

    public MajorIntroduceBean(String type, String title, String content, List<String> feature) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.feature = feature;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getFeature() {
        return feature;
    }
}
