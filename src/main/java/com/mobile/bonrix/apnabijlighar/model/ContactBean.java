/*
 * Holds one contact's name and phone number, set through the two setters; nothing here reads them
 * back.
 */
package com.mobile.bonrix.apnabijlighar.model;

// One phone-book entry.
public class ContactBean {

    private String name;
    private String phoneNo;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }
}
