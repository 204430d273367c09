/*
 * Wraps a QsBean as the list item that QuestionViewBinder renders; the bean is set once in the
 * constructor and only read afterwards.
 */
package cn.solneza.com.study.studypage.parentpager.multi;

import cn.solneza.com.pojo.study.ques.QsBean;

public class Question {


    private QsBean qsBean;

    public Question(QsBean qsBean) {

        this.qsBean = qsBean;
    }

    public QsBean getQsBean() {
        return qsBean;
    }

}
