package cn.solneza.com.bean.event;

/**
 * Posted after the last note of a list has been deleted; carries no data.
 */
public class DelNoteEvent {
}
