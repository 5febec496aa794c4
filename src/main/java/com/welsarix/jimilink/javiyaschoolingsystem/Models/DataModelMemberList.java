/*
 * Describes one member in a list with image, name, class, email, roll and section strings. The
 * six-argument constructor fixes them, and getters read them back.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelMemberList {

    String member_image, member_name, member_cls, member_email, member_roll,member_sec;

    public String getMember_image() {
        return member_image;
    }

    public String getMember_name() {
        return member_name;
    }

    public String getMember_email() {
        return member_email;
    }

    public String getMember_roll() {
        return member_roll;
    }

    public String getMember_sec() {
        return member_sec;
    }

    public String getMember_cls() {
        return member_cls;
    }
    /**
     * The argument order is image, name, class, email, roll, section. The getters above are
     * declared in a different order, so match fields by name, not position, when mapping data into
     * this constructor.
     */
    public DataModelMemberList(String member_image, String member_name, String member_cls, String member_email, String member_roll, String member_sec) {
        this.member_image = member_image;
        this.member_name = member_name;
        this.member_cls = member_cls;
        this.member_email = member_email;
        this.member_roll = member_roll;
        this.member_sec = member_sec;
    }

    public DataModelMemberList(List<DataModelHolidays> dataModelHolidaysList, Context context) {

    }
}
