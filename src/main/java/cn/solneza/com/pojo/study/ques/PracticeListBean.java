/*
 * Models a practice list response: a numeric status, a message and a list of DataBean records, one
 * per question. Each record carries question text, type, difficulty, answer, analysis, the user's
 * answer and correctness. Nearly all of these are strings, so values such as is_right and
 * qs_is_son must be parsed by whoever reads them. Only plain getters and setters exist, with no
 * validation or conversion.
 */
package cn.solneza.com.pojo.study.ques;

import java.util.List;

public class PracticeListBean {

    /**
     * data stays null if no list was set, so callers should check status and null before
     * iterating.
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
     * One question record. Fields never set keep their defaults: null for the strings and 0 for
     * is_work.
     */
    public static class DataBean {

        /**
         * a_time and create_time are kept as raw text; no date or duration parsing happens here.
         */
        private String a_time;
        private String analysis;
        private String create_time;
        private String env_id;       //练习id
        /**
         * Correctness is text, not a boolean, so comparisons must match the exact stored string.
         */
        private String is_right;
        private String qs_all_content; //包含所有信息的json字符串
        private String qs_main_id;
        private String qs_is_son;  //是否是大题下的子题
        private String qs_type;    //试题类型（参考QsType）
        private String qs_content;
        private String qs_tags;
        private String qs_difficulty;   //难易程度
        /**
         * Question data and answer are opaque strings; any structure inside them is not decoded
         * here.
         */
        private String qs_data;
        private String qs_answer;
        private String qt_id;
        private String uid;          //用户id
        private String qt_name;
        /**
         * The only numeric field in the record; it is 0 until set.
         */
        private int is_work;

        /**
         * These user_answer accessors come before the field's declaration. Java allows this, and
         * the field behaves like the others.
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
         * Returns the raw type string, expected to equal a QsType constant such as Single_Choice.
         * An unknown value passes through unchanged.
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

        /**
         * Returns the string as stored. It is not parsed or checked against the separate fields.
         */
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

        public String getEnv_id() {
            return env_id;
        }

        public void setEnv_id(String env_id) {
            this.env_id = env_id;
        }

        public String getQs_content() {
            return qs_content;
        }

        public void setQs_content(String qs_content) {
            this.qs_content = qs_content;
        }

        public String getQs_is_son() {
            return qs_is_son;
        }

        public void setQs_is_son(String qs_is_son) {
            this.qs_is_son = qs_is_son;
        }

        public String getQs_main_id() {
            return qs_main_id;
        }

        public void setQs_main_id(String qs_main_id) {
            this.qs_main_id = qs_main_id;
        }

        public String getQs_tags() {
            return qs_tags;
        }

        public void setQs_tags(String qs_tags) {
            this.qs_tags = qs_tags;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getQt_id() {
            return qt_id;
        }

        public void setQt_id(String qt_id) {
            this.qt_id = qt_id;
        }

        public String getQt_name() {
            return qt_name;
        }

        public void setQt_name(String qt_name) {
            this.qt_name = qt_name;
        }

        public int getIs_work() {
            return is_work;
        }

        public void setIs_work(int is_work) {
            this.is_work = is_work;
        }
    }
}
