package cn.solneza.com.bean.event.main;

/**
 * EventBus event asking the main screen to switch to bottom tab index.
 */
public class JumpAction {
    private int index;

    public JumpAction(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
