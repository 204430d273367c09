/*
 * Pairs one common-question entry with an isLast flag; QuesContentViewBinder hides the row's
 * divider when the flag is true.
 */
package cn.solneza.com.version3.question.multi;

import cn.solneza.com.version3.pojo.center.QuesData;

public class QuesContent {
    public QuesData.DataBean.CommonListBean commonListBean;
    public boolean isLast = false;

    public QuesContent(QuesData.DataBean.CommonListBean commonListBean, boolean last) {
        this.commonListBean = commonListBean;
        isLast = last;
    }
}
