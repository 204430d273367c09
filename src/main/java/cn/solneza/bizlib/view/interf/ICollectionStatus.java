/*
 * Listener notified with a status string when the collection status changes.
 */
package cn.solneza.bizlib.view.interf;

/**
 * 收藏状态
 */
public interface ICollectionStatus {
    void onCollectionStatusChanged(String status);
}
