/*
 * Holds the user's chosen options as a list of single-answer entries. Setters let code fill the
 * list and each answer, and the list stays null until it is set.
 */
package cn.solneza.com.pojo.study.ques;

import java.util.List;

/**
 * Options the user chose for a question.
 */
public class UserAnswer {
    private List<Answer> userAnswerList;

    public List<Answer> getUserAnswerList() {
        return userAnswerList;
    }

    public void setUserAnswerList(List<Answer> userAnswerList) {
        this.userAnswerList = userAnswerList;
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
