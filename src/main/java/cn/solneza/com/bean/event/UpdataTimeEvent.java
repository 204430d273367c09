/*
 * Deprecated holder of one int position, which stays 0 until setCurrentPos is called.
 */
package cn.solneza.com.bean.event;

@Deprecated
public class UpdataTimeEvent {


    int currentPos;

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }
}
