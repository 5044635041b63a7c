/*
 * Holds the fields of one listed transaction as strings, each set separately; mobile is the only
 * field that can be read back.
 */
package com.mobile.bonrix.apnabijlighar.model;

// One transaction of a report, as the portal lists it.
public class LastTransBean {

    private String status;
    private String refno;
    private String txnid;
    private String mobile;
    private String operator;
    private String opbal;
    private String amount;
    private String clbal;
    private String commision;
    private String datetime;

    /**
     * The only getter, so mobile is the one field other code can read from a filled bean.
     */
    public String getMobile() {
        return mobile;
    }

    /**
     * Each setter stores the value as given, null included, with no parsing or checks.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOpbal(String opbal) {
        this.opbal = opbal;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClbal(String clbal) {
        this.clbal = clbal;
    }

    public void setCommision(String commision) {
        this.commision = commision;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
