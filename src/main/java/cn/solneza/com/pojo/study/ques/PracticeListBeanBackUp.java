/*
 * Models the same response of status, message and DataBean list, with a smaller record. That
 * record holds answer time, analysis, correctness, the all-content string, type, difficulty,
 * question data, answer, user id and user answer. All record fields are strings and are passed
 * through without parsing or validation.
 */
package cn.solneza.com.pojo.study.ques;

import java.util.List;

public class PracticeListBeanBackUp {

    /**
     * Status, message and data are set independently, and data stays null until setData is called.
     */
    private int status;
    private String message;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Record with ten string fields; any not set stay null.
     */
    public static class DataBean {

        private String a_time;
        private String analysis;
        /**
         * Correctness is text, so readers compare exact strings rather than test a boolean.
         */
        private String is_right;
        private String qs_all_content; //包含所有信息的json字符串
        private String qs_type;    //试题类型（参考QsType）
        private String qs_difficulty;   //难易程度
        private String qs_data;
        private String qs_answer;
        private String uid;          //用户id

        /**
         * user_answer is declared after these accessors; where it is placed has no effect on
         * behavior.
         */
        public String getUser_answer() {
            return user_answer;
        }

        public void setUser_answer(String user_answer) {
            this.user_answer = user_answer;
        }

        private String user_answer;

        public String getIs_right() {
            return is_right;
        }

        public void setIs_right(String is_right) {
            this.is_right = is_right;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }


        /**
         * Raw type string, meant to match a QsType constant; unknown values pass through
         * untouched.
         */
        public String getQs_type() {
            return qs_type;
        }

        public void setQs_type(String qs_type) {
            this.qs_type = qs_type;
        }

        public String getQs_difficulty() {
            return qs_difficulty;
        }

        public void setQs_difficulty(String qs_difficulty) {
            this.qs_difficulty = qs_difficulty;
        }

        public String getQs_all_content() {
            return qs_all_content;
        }

        public void setQs_all_content(String qs_all_content) {
            this.qs_all_content = qs_all_content;
        }

        public String getQs_data() {
            return qs_data;
        }

        public void setQs_data(String qs_data) {
            this.qs_data = qs_data;
        }

        public String getQs_answer() {
            return qs_answer;
        }

        public void setQs_answer(String qs_answer) {
            this.qs_answer = qs_answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getA_time() {
            return a_time;
        }

        public void setA_time(String a_time) {
            this.a_time = a_time;
        }
    }
}
