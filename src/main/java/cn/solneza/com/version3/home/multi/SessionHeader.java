/*
 * Holds the section type that SessionHeaderViewBinder turns into a header title and a "more"
 * action.
 */
package cn.solneza.com.version3.home.multi;

import cn.solneza.com.version3.home.HomeSessionType;

public class SessionHeader {

    @HomeSessionType.SessionType
    String sessionType;

    public SessionHeader(@HomeSessionType.SessionType String sessionType) {
        this.sessionType = sessionType;
    }
}
