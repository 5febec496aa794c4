/*
 * Holds one payment record for a student as plain strings: the student and class names, class
 * section, payment title, description, amount, status, date and a payment result id. The values
 * are fixed at construction and read back through getters only, with no parsing or checks.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModel {
    String s_name, cls_name, cls_section,pay_title, desc, amount, pay_status,date,pay_res_id;

    /**
     * Arguments are stored in the order given, with no null checks. Amount and date stay as text,
     * so any arithmetic or date sorting must parse them first.
     */
    public DataModel(String s_name, String cls_name, String cls_section,String pay_title, String desc, String amount, String pay_status,String date, String pay_res_id) {
        this.s_name = s_name;
        this.cls_name = cls_name;
        this.cls_section = cls_section;
        this.pay_title=pay_title;
        this.desc = desc;
        this.amount = amount;
        this.pay_status = pay_status;
        this.date = date;
        this.pay_res_id = pay_res_id;
    }

    public String getS_name() {
        return s_name;
    }

    public String getCls_name() {
        return cls_name;
    }

    public String getCls_section() {
        return cls_section;
    }

    public String getPay_title() {
        return pay_title;
    }

    public String getDesc() {
        return desc;
    }

    public String getAmount() {
        return amount;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getDate() {
        return date;
    }

    public String getPay_res_id() {
        return pay_res_id;
    }
}
