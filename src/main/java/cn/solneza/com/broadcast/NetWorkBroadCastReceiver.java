/*
 * Tells a listener whether the device is online each time a broadcast arrives, checking current
 * connectivity rather than reading the intent.
 */
package cn.solneza.com.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.NetworkUtils;

public class NetWorkBroadCastReceiver extends BroadcastReceiver {
    NetWorkListener netWorkListener;
    public NetWorkBroadCastReceiver(NetWorkListener netWorkListener) {
        this.netWorkListener = netWorkListener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // The listener is required to be non-null, since it is called on every broadcast without a
        // check.
        if (NetworkUtils.isConnected()){
            netWorkListener.onConnected();
        }else {
            netWorkListener.onDisconnected();
        }
    }
}
