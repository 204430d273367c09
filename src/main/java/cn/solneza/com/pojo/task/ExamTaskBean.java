/*
 * Extends the task base with an exam item's id and its nested exam settings. The time limit,
 * question count and total score stay strings, so callers parse them before use.
 */
package cn.solneza.com.pojo.task;

/**
 * An exam item; item_datas.exam holds its time limit, question count and total score.
 */
public class ExamTaskBean extends TaskBase {
    private String item_id;
    /**
     * item_datas or its exam stays null when the response omits them, so check both before
     * reading.
     */
    private ItemDatasBean item_datas;

    public String getItem_id() {
        return item_id;
    }

    public ItemDatasBean getItem_datas() {
        return item_datas;
    }

    public static class ItemDatasBean {
        private ExamBean exam;

        public ExamBean getExam() {
            return exam;
        }

        public static class ExamBean {
            private String exam_time;
            private String num_count;
            private String total_score;

            public String getExam_time() {
                return exam_time;
            }

            public String getNum_count() {
                return num_count;
            }

            public String getTotal_score() {
                return total_score;
            }
        }
    }
}
