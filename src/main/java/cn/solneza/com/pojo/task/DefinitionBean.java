package cn.solneza.com.pojo.task;

/**
 * One video definition choice: its label and the player's definition code.
 */
public class DefinitionBean {
    private String title;
    private int code;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
