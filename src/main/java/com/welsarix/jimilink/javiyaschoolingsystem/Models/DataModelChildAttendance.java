/*
 * Holds one attendance entry for a child as a status string and a date string.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelChildAttendance {

    String  status, attendence_date;

    public String getStatus() {
        return status;
    }

    public String getAttendence_date() {
        return attendence_date;
    }

    /**
     * Both values are kept as given; nothing checks the date format or the status text.
     */
    public DataModelChildAttendance(String status, String attendence_date) {
        this.status = status;
        this.attendence_date = attendence_date;
    }

    public DataModelChildAttendance(List<DataModelChildAttendance> newArrayAttend, Context context) {
    }

}
