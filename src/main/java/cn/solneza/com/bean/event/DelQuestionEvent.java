/*
 * Holds one askId string, which stays null until setAskId assigns it.
 */
package cn.solneza.com.bean.event;

public class DelQuestionEvent {

    String askId;

    public String getAskId() {
        return askId;
    }

    public void setAskId(String askId) {
        this.askId = askId;
    }
}
