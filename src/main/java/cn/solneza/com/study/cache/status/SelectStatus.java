/*
 * Callback for a select button press, given the StatusContext it acts in.
 */
package cn.solneza.com.study.cache.status;

public interface SelectStatus {
    void doSelectBotton(StatusContext context);
}
