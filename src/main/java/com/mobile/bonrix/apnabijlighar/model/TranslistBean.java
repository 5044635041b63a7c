package com.mobile.bonrix.apnabijlighar.model;

// One row of a transaction or credit/debit list: a summary line and its date.
public class TranslistBean {

    private String rr1;
    private String rr2;

    public void setRr1(String rr1) {
        this.rr1 = rr1;
    }

    public void setRr2(String rr2) {
        this.rr2 = rr2;
    }
}
