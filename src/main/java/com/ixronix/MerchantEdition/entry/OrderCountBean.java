/*
 * Holds five order tallies as plain int fields, each read and written through its own getter and
 * setter, with no checks and no links between them. It is Serializable, so the whole set of counts
 * can travel as one object, and toString renders them as text.
 */
package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

public class OrderCountBean implements Serializable {
    /**
     * All counts start at 0 until a setter runs, so a freshly built bean reads as zero orders of
     * every kind.
     */
    private int orderCancelNum;
    private int orderCompleteNum;
    private int orderSendNum;
    /**
     * Set independently of the other four counts; no code here derives it from them or keeps it
     * equal to their sum.
     */
    private int orderTotalNum;
    private int orderWaitNum;

    public int getOrderCancelNum() {
        return orderCancelNum;
    }

    public int getOrderCompleteNum() {
        return orderCompleteNum;
    }

    public int getOrderSendNum() {
        return orderSendNum;
    }

    public int getOrderTotalNum() {
        return orderTotalNum;
    }

    public int getOrderWaitNum() {
        return orderWaitNum;
    }

    public void setOrderCancelNum(int orderCancelNum) {
        this.orderCancelNum = orderCancelNum;
    }

    public void setOrderCompleteNum(int orderCompleteNum) {
        this.orderCompleteNum = orderCompleteNum;
    }

    public void setOrderSendNum(int orderSendNum) {
        this.orderSendNum = orderSendNum;
    }

    public void setOrderTotalNum(int orderTotalNum) {
        this.orderTotalNum = orderTotalNum;
    }

    public void setOrderWaitNum(int orderWaitNum) {
        this.orderWaitNum = orderWaitNum;
    }

    @Override
    public String toString() {
        return "OrderCountBean{" +
                "orderCompleteNum=" + orderCompleteNum +
                ", orderSendNum=" + orderSendNum +
                ", orderTotalNum=" + orderTotalNum +
                ", orderWaitNum=" + orderWaitNum +
                '}';
    }
}
