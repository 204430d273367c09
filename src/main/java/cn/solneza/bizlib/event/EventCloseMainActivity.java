package cn.solneza.bizlib.event;

/**
 * Asks the main screen to finish; it does so only for the tag "close".
 */
public class EventCloseMainActivity {

    private final String tag;

    public EventCloseMainActivity(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
