/*
 * Holds four independent int counters, each set and read through its own accessor and joined by
 * toString into one line. An unset counter reads as 0.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class CountBean implements Serializable {
    private int commentNumber;
    private int suggNumber;
    private int seeNumber;
    private int orgNumber;

    public int getCommentNumber() {
        return commentNumber;
    }

    public int getSuggNumber() {
        return suggNumber;
    }

    public int getSeeNumber() {
        return seeNumber;
    }

    public int getOrgNumber() {
        return orgNumber;
    }


    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setSuggNumber(int suggNumber) {
        this.suggNumber = suggNumber;
    }

    /**
     * The parameter is named SeeNumber, so it does not shadow the field. The assignment still
     * writes the seeNumber field that getSeeNumber returns.
     */
    public void setSeeNumber(int SeeNumber) {
        this.seeNumber = SeeNumber;
    }

    public void setOrgNumber(int orgNumber) {
        this.orgNumber = orgNumber;
    }


    @Override
    public String toString() {
        return "CountBean{" +
                "commentNumber=" + commentNumber +
                ", suggNumber=" + suggNumber +
                ", seeNumber=" + seeNumber +
                ", orgNumber=" + orgNumber +
                '}';
    }
}
