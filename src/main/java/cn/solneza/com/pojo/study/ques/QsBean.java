/*
 * Holds who answered (uid, session_id), which item, the type and difficulty, and the time spent.
 * It also holds the full content string and typed question data for single-choice, multiple-choice
 * and true/false cases, alongside separate answer objects. Only getters and setters exist, so
 * nothing enforces that the filled data field matches qs_type.
 */
package cn.solneza.com.pojo.study.ques;

/**
 * 提交练习的试题对象
 */

public class QsBean {

    /**
     * Defaults to an empty string rather than null, unlike every other String field here. getType
     * therefore returns null only after setType(null).
     */
    private String type ="";
    private String uid;         //用户id
    private String session_id;
    private String itemId;// item的id

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserAnswer getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(UserAnswer userAnswer) {
        this.userAnswer = userAnswer;
    }

    /**
     * An int count of seconds, 0 until set; a_time below is a separate string.
     */
    private int time_sec;       //用时（秒）

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getTime_sec() {
        return time_sec;
    }

    public void setTime_sec(int time_sec) {
        this.time_sec = time_sec;
    }

    public String getQs_all_content() {
        return qs_all_content;
    }

    public void setQs_all_content(String qs_all_content) {
        this.qs_all_content = qs_all_content;
    }

    /**
     * Declared after its accessors. It holds the whole question as one string and is not parsed
     * here.
     */
    private String qs_all_content;

    /**
     * Typed question data, one field per choice kind, each null until set. qsAnswer and userAnswer
     * are separate objects, also null until set.
     */
    private QsAnswer qsAnswer;
    private TrueFalseQsData trueFalseQsData;
    private MuiltyChoiceQsData muiltyChoiceQsData;
    private SingleChoiceQsData singleChoiceQsData;
    private UserAnswer userAnswer;
    /**
     * 试题类型（单选Single_Choice，多选：Multiple_Choice，判断：True_Or_False，填空：Blanks）
     */
    private String qs_type;
    /**
     * 试题难易度
     */
    private String qs_difficulty;
    /**
     * 答题时间
     */
    private String a_time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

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

    public String getA_time() {
        return a_time;
    }

    public void setA_time(String a_time) {
        this.a_time = a_time;
    }

    public SingleChoiceQsData getSingleChoiceQsData() {
        return singleChoiceQsData;
    }

    public void setSingleChoiceQsData(SingleChoiceQsData singleChoiceQsData) {
        this.singleChoiceQsData = singleChoiceQsData;
    }

    public QsAnswer getQsAnswer() {
        return qsAnswer;
    }

    public void setQsAnswer(QsAnswer qsAnswer) {
        this.qsAnswer = qsAnswer;
    }

    public TrueFalseQsData getTrueFalseQsData() {
        return trueFalseQsData;
    }

    public void setTrueFalseQsData(TrueFalseQsData trueFalseQsData) {
        this.trueFalseQsData = trueFalseQsData;
    }

    public MuiltyChoiceQsData getMuiltyChoiceQsData() {
        return muiltyChoiceQsData;
    }

    public void setMuiltyChoiceQsData(MuiltyChoiceQsData muiltyChoiceQsData) {
        this.muiltyChoiceQsData = muiltyChoiceQsData;
    }



}
