/*
 * Builds a countdown timeline and finds the entry for a given second: initSubList turns each time
 * into six one-second entries whose text counts down from 5 to 0, and getCurrentPractice returns
 * the first entry covering a time, or null.
 */
package cn.solneza.com.study;

import java.util.ArrayList;
import java.util.List;

public class PracticeTime {
    private int start;
    private int end;
    private String content;

    private static final String CONTENT = "秒后有练习...";

    private List<PracticeTime> subtitles = new ArrayList<>();

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * For time 10 it adds entries for seconds 10 through 15 with text prefixed 5, 4, down to 0;
     * start equals end, so each covers exactly one second. Times closer than six seconds apart
     * produce overlapping entries.
     */
    public void initSubList(List<Integer> times){
        subtitles.clear();
        for (int time : times){
            int start = time;
            for (int i = 5;i>=0;i--){
                PracticeTime entity = new PracticeTime();
                entity.setStart(start);
                entity.setEnd(start);
                entity.setContent(i+CONTENT);
                start++;
                subtitles.add(entity);
            }
        }
    }

    /**
     * Scans in insertion order, so among overlapping entries the one added first wins; e.g. after
     * initSubList([10]) a time of 12 returns the entry prefixed 3.
     */
    public PracticeTime getCurrentPractice(long time){

        for (PracticeTime practiceTime : subtitles){
            if (practiceTime.getStart()<=time && time <=practiceTime.getEnd()){
                return practiceTime;
            }
        }
        return null;
    }

    public static String getCONTENT() {
        return CONTENT;
    }
}
