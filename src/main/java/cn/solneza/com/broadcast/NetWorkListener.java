/*
 * Callbacks for changes in network connectivity, one for each state.
 */
package cn.solneza.com.broadcast;

public interface  NetWorkListener{
    public void onConnected();
    public void onDisconnected();
}
