/*
 * Receiver that lets a caller switch the current Status.
 */
package cn.solneza.com.study.cache.status;

public interface StatusContext {
    void changeState(Status state);
}
