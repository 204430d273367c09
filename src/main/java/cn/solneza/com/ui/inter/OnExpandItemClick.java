/*
 * Declares one callback that receives any number of string position values for a clicked item.
 */
package cn.solneza.com.ui.inter;

public interface OnExpandItemClick {

    void OnItemClick(String... position);

}
