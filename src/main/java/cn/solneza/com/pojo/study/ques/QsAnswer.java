/*
 * Holds the correct options as a list of single-answer entries. Setters let the list and each
 * answer be filled in code, and the list stays null until it is set.
 */
package cn.solneza.com.pojo.study.ques;

import java.util.List;

/**
 * Correct answer options of a question, built from qs_answer.
 */
public class QsAnswer {
    private List<Answer> qsAnswerList;

    public List<Answer> getQsAnswerList() {
        return qsAnswerList;
    }

    public void setQsAnswerList(List<Answer> qsAnswerList) {
        this.qsAnswerList = qsAnswerList;
    }

    public static class Answer {
        private String answer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
