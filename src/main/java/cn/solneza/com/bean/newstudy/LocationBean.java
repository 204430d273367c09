package cn.solneza.com.bean.newstudy;

/**
 * One entry of the study page's section jump list.
 */
public class LocationBean {
    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
