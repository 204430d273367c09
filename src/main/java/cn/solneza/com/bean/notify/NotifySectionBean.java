/*
 * Wraps either a header label or a Sections item as one entry of a sectioned list, through
 * SectionEntity's two constructors.
 */
package cn.solneza.com.bean.notify;

import com.chad.library.adapter.base.entity.SectionEntity;

public class NotifySectionBean extends SectionEntity<Sections> {
    public NotifySectionBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public NotifySectionBean(Sections sections) {
        super(sections);
    }
}
