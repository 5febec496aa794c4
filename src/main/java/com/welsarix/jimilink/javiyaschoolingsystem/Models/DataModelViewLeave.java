/*
 * Holds one leave request for a student: name, roll id, class, section, reason, description, and
 * from and to dates. All are strings set by the eight-argument constructor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelViewLeave {

    String student_name, roll_id, classs, section, leave_reason, leave_desc, from_date, to_date;

    /**
     * The from and to dates are not compared, so a range that ends before it starts is kept as
     * given. All eight arguments are strings, so a swapped pair compiles without error.
     */
    public DataModelViewLeave(String student_name, String roll_id, String classs, String section, String leave_reason, String leave_desc, String from_date, String to_date) {
        this.student_name = student_name;
        this.roll_id = roll_id;
        this.classs = classs;
        this.section = section;
        this.leave_reason = leave_reason;
        this.leave_desc = leave_desc;
        this.from_date = from_date;
        this.to_date = to_date;
    }

    public DataModelViewLeave(List<DataModelHolidays> dataModelHolidaysList, Context context) {

    }

    public String getStudent_name() {
        return student_name;
    }

    public String getRoll_id() {
        return roll_id;
    }

    /**
     * Returns the class value. Its name, spelled with three s characters, matches the field.
     */
    public String getClasss() {
        return classs;
    }

    public String getSection() {
        return section;
    }

    public String getLeave_reason() {
        return leave_reason;
    }

    public String getLeave_desc() {
        return leave_desc;
    }

    public String getFrom_date() {
        return from_date;
    }

    public String getTo_date() {
        return to_date;
    }
}
