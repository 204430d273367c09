package cn.solneza.com.bean.event;

/**
 * Posted after a note or question was deleted; pos is the adapter position it had.
 */
public class RefreshDataEvent {
    private int pos;
    private boolean needRefresh;

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
