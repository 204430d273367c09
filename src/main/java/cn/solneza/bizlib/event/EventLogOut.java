package cn.solneza.bizlib.event;

/**
 * Posted when the user logs out; the main screen clears the user and restarts on the home tab.
 */
public class EventLogOut {
}
