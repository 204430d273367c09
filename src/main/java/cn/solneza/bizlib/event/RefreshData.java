package cn.solneza.bizlib.event;

/**
 * Posted after login or a content change; screens showing user-dependent data reload it.
 */
public class RefreshData {
}
