/*
 * Wraps the learning-info data block as one list item, so the adapter can route it to its own
 * header binder.
 */
package cn.solneza.com.version3.major.detail.multi;

import cn.solneza.com.version3.pojo.major.MajorLearnInfos;

/**
 * the record about learning data header
 */
public class MajorLearnHeader {
    public MajorLearnInfos.DataBean headerBean;

    public MajorLearnHeader(MajorLearnInfos.DataBean headerBean) {
        this.headerBean = headerBean;
    }
}
