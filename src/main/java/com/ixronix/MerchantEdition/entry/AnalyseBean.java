/*
 * Holds five integer counters, score, grade, hat, mask and hatAndMask, together with a list of
 * AiBean entries, in a serializable bean whose toString prints all six values.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnalyseBean implements Serializable {

    private int score;
    private int hatAndMask;
    private int grade;
    private int hat;
    private int mask;
    private List<AiBean> list;

    /**
     * Starting list as an empty ArrayList means getList returns a non-null list on a new instance.
     * It becomes null only if setList(null) is called, and setList replaces the list rather than
     * merging into it.
     */
    public AnalyseBean() {
        list = new ArrayList<>();
    }

    public int getScore() {
        return score;
    }

    public int getHatAndMask() {
        return hatAndMask;
    }

    public int getGrade() {
        return grade;
    }

    public int getHat() {
        return hat;
    }

    public int getMask() {
        return mask;
    }

    /**
     * Returns the live list, so callers that add AiBean entries change this bean directly.
     */
    public List<AiBean> getList() {
        return list;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setHatAndMask(int hatAndMask) {
        this.hatAndMask = hatAndMask;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setHat(int hat) {
        this.hat = hat;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public void setList(List<AiBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "AnalyseBean{" +
                "score=" + score +
                ", hatAndMask=" + hatAndMask +
                ", grade=" + grade +
                ", hat=" + hat +
                ", mask=" + mask +
                ", list=" + list +
                '}';
    }
}
