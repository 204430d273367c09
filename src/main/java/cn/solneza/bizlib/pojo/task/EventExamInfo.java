/*
 * Mutable holder of seven strings describing one exam entry, each exposed through a getter and
 * setter; no method checks, trims or converts a value.
 */
package cn.solneza.bizlib.pojo.task;

public class EventExamInfo {

    String item_id;
    String h5link;
    String exam_vid;
    String exam_name;
    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }



    public String getExam_time() {
        return exam_time;
    }

    public void setExam_time(String exam_time) {
        this.exam_time = exam_time;
    }

    /**
     * Count and total score are returned as the stored strings, so any arithmetic on them needs a
     * parse first.
     */
    public String getExam_Count() {
        return exam_Count;
    }

    public void setExam_Count(String exam_Count) {
        this.exam_Count = exam_Count;
    }

    public String getExam_TotalScore() {
        return exam_TotalScore;
    }

    public void setExam_TotalScore(String exam_TotalScore) {
        this.exam_TotalScore = exam_TotalScore;
    }

    /**
     * These three fields are declared after their accessors; Java allows fields anywhere in the
     * class body, so the order changes nothing.
     */
    String exam_time;
    String exam_Count;
    String exam_TotalScore;

    public String getH5link() {
        return h5link;
    }

    public void setH5link(String h5link) {
        this.h5link = h5link;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getExam_vid() {
        return exam_vid;
    }

    public void setExam_vid(String exam_vid) {
        this.exam_vid = exam_vid;
    }
}
