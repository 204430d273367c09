/*
 * Holds a single askId string, left null until setAskId stores one.
 */
package cn.solneza.com.bean.event.onlineclass;

public class DoReplayQuestionEv {

    String askId;

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }
}
