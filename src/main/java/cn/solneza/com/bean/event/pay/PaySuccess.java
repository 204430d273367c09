/*
 * Wraps one isReceive flag, given at construction and still changeable afterwards through
 * setReceive; there is no no-argument constructor.
 */
package cn.solneza.com.bean.event.pay;

public class PaySuccess {

    private boolean isReceive;


    public PaySuccess(boolean isReceive) {
        this.isReceive = isReceive;
    }

    public boolean isReceive() {
        return isReceive;
    }

    public void setReceive(boolean receive) {
        isReceive = receive;
    }
}
