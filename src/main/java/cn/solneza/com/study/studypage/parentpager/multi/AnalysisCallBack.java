/*
 * Listener that a question row calls when tapped, passing the question's type string and its bean.
 */
package cn.solneza.com.study.studypage.parentpager.multi;

import cn.solneza.com.pojo.study.ques.QsBean;

public interface AnalysisCallBack {

    void onClick(String quesType, QsBean qsBean);
}
