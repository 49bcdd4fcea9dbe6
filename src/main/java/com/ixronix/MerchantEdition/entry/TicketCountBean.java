package com.ixronix.MerchantEdition.entry;

import java.io.Serializable;

/**
 * Pairs a count of tickets with their total amount. Both are independent primitives: setting one
 * never updates the other, and unset values read as 0 and 0.0.
 */
public class TicketCountBean implements Serializable {

    private int ticketCount;//票据数量
    private double totalAmount;//票据总金额

    public int getTicketCount() {
        return ticketCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public String toString() {
        return "TicketCountBean{" +
                "ticketCount=" + ticketCount +
                ", totalAmount=" + totalAmount +
                '}';
    }
}
