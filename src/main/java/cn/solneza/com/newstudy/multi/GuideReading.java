/*
 * Data item for one section card in the study list, carrying the inherited type label plus either
 * description text or an exercise, depending on which constructor built it. GuideReadingViewBinder
 * reads the type to decide which of the two it shows.
 */
package cn.solneza.com.newstudy.multi;

import cn.solneza.com.bean.newstudy.ItemTaskInfo;

import java.util.List;

public class GuideReading extends Multi{
    private String des="";
    /**
     * Stays null unless the exercise constructor or setExerciseBean fills it.
     */
    ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exerciseBean;
    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public GuideReading(String des,String type) {
        this.des=des;
        this.type=type;
    }
    public GuideReading(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exerciseBean,String type) {
        this.type=type;
        this.exerciseBean=exerciseBean;
    }
    /**
     * Only the type is recorded; the file list is not stored.
     */
    public GuideReading(List<ItemTaskInfo.DataBean.AdditionalBean.DownloadFileBean> fileBeans,String type){
        this.type=type;
    }

    public ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean getExerciseBean() {
        return exerciseBean;
    }

    public void setExerciseBean(ItemTaskInfo.DataBean.AdditionalBean.ExerciseBean exerciseBean) {
        this.exerciseBean = exerciseBean;
    }
}
