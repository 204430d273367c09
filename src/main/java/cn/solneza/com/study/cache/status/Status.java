/*
 * State object whose behaviour runs when the edit button is pressed.
 */
package cn.solneza.com.study.cache.status;

public interface Status {
    void doPressEdit();
}
