/*
 * Holds a set of integer counts and scores plus one nested CheckMsg object, as a serializable bean
 * with a getter and setter for each field. Every value is stored and returned as given. The int
 * fields default to 0 and checkMsg defaults to null.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class ReportBean implements Serializable {

    private int score;
    private int commentNumber;
    /**
     * hat, mask and hatAndMask are three separate ints. Setting one never changes the others, and
     * nothing checks them against each other.
     */
    private int hatAndMask;
    private int suggNumber;
    private int grade;
    private int hat;
    private int lookNumber;
    private int mask;
    private int checkNum;
    /**
     * checkMsg is the only field that is not a primitive, so it is the only one a getter can
     * return as null.
     */
    private CheckMsg checkMsg;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public int getHatAndMask() {
        return hatAndMask;
    }

    public void setHatAndMask(int hatAndMask) {
        this.hatAndMask = hatAndMask;
    }

    public int getSuggNumber() {
        return suggNumber;
    }

    public void setSuggNumber(int suggNumber) {
        this.suggNumber = suggNumber;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getHat() {
        return hat;
    }

    public void setHat(int hat) {
        this.hat = hat;
    }

    public int getLookNumber() {
        return lookNumber;
    }

    public void setLookNumber(int lookNumber) {
        this.lookNumber = lookNumber;
    }

    public int getMask() {
        return mask;
    }

    public void setMask(int mask) {
        this.mask = mask;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public CheckMsg getCheckMsg() {
        return checkMsg;
    }

    public void setCheckMsg(CheckMsg checkMsg) {
        this.checkMsg = checkMsg;
    }

    @Override
    public String toString() {
        // checkMsg is added through string concatenation, so its own toString supplies its text,
        // and a null checkMsg prints as null.
        return "ReportBean{" +
                "score=" + score +
                ", commentNumber=" + commentNumber +
                ", hatAndMask=" + hatAndMask +
                ", suggNumber=" + suggNumber +
                ", grade=" + grade +
                ", hat=" + hat +
                ", lookNumber=" + lookNumber +
                ", mask=" + mask +
                ", checkNum=" + checkNum +
                ", checkMsg=" + checkMsg +
                '}';
    }
}
