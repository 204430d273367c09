/*
 * Checks whether the current Unix time in seconds lies strictly between two bounds given in
 * seconds, and logs all three values.
 */
package cn.solneza.com.version3.home;

import android.util.Log;

public class TimeValide {

    public static boolean isValide(long startTime,long endTime){
        long currentTime_seconds = System.currentTimeMillis()/1000;
        Log.d("TimeCheck","\n SysTime = " + currentTime_seconds + "\n StartTime = " + startTime + "\n endTime = " + endTime);
        // Both bounds are exclusive: start 100 and end 200 give true only for 101 through 199.
        if(currentTime_seconds > startTime && currentTime_seconds < endTime){
            return true;
        }

        return false;

    }
}
