/*
 * Wraps one question category so that QuesSessionViewBinder can draw it as a row.
 */
package cn.solneza.com.version3.question.multi;

import cn.solneza.com.version3.pojo.center.QuesData;

public class QuesSession {
    public QuesData.DataBean.CategoryBean categoryBean;

    public QuesSession(QuesData.DataBean.CategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }
}
