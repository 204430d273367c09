/*
 * Holds a list of QsBean objects; the list is null until setQsBeanList is called.
 */
package cn.solneza.com.pojo.study.ques;

import java.util.List;

public class AllQsBean {
    List<QsBean> qsBeanList;

    public List<QsBean> getQsBeanList() {
        return qsBeanList;
    }

    public void setQsBeanList(List<QsBean> qsBeanList) {
        this.qsBeanList = qsBeanList;
    }
}
