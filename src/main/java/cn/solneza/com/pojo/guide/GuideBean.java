package cn.solneza.com.pojo.guide;

/**
 * One guide page: image resource, title and description, filled directly by the guide screens.
 */
public class GuideBean {
    public int img;
    public String text;
    public String des;

    public int getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public String getDes() {
        return des;
    }
}
