/*
 * Describes one timetable entry with a display name, class, subject, start time, an end value and
 * a weekday, all as strings.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelMonday {
    String display_name, class_id,class_name, sub_name, start_time, end_date,weekday;

    /**
     * Arguments come in the order display name, class, subject, start, end, weekday. The end value
     * is held in end_date and read back with getEnd_date.
     */
    public DataModelMonday(String display_name,  String class_name,  String sub_name, String start_time, String end_date, String weekday) {
        this.display_name = display_name;
        this.class_name = class_name;
        this.sub_name = sub_name;
        this.start_time = start_time;
        this.end_date = end_date;
        this.weekday = weekday;
    }

    public DataModelMonday(List<DataModelMonday> dataModelMondays, Context context) {
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getSub_name() {
        return sub_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_date() {
        return end_date;
    }

    /**
     * Weekday is stored as passed, so matching entries by day needs the exact same string.
     */
    public String getWeekday() {
        return weekday;
    }
}
