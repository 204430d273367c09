/*
 * Pairs one course entry from the learning-info response with its major id, so a list row can show
 * the course and open it.
 */
package cn.solneza.com.version3.major.detail.multi;

import cn.solneza.com.version3.pojo.major.MajorLearnInfos;

public class CourseProgress {
    public String mMajorId;

    public CourseProgress(MajorLearnInfos.DataBean.MoocModelsBean.MoocListBean moocListBean,String majorId) {
        this.moocListBean = moocListBean;
        mMajorId = majorId;
    }

    public MajorLearnInfos.DataBean.MoocModelsBean.MoocListBean moocListBean;

}
