package cn.solneza.bizlib.event;

/**
 * Count for the badge on the main screen's user tab; 0 hides the badge.
 */
public class EventBadgeInfo {

    private final int sum;

    public EventBadgeInfo(int sum) {
        this.sum = sum;
    }

    public int getSum() {
        return sum;
    }
}
