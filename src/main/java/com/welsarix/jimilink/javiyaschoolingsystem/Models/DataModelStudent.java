/*
 * Describes one student with image, name, class, email, roll and section strings, read back
 * through getters.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelStudent {

    String student_image, student_name, student_cls, student_email, student_roll, student_sec;

    /**
     * The field order matches the member list model: image, name, class, email, roll, section.
     * Since all six are strings, swapping two arguments is not caught at compile time.
     */
    public DataModelStudent(String student_image, String student_name, String student_cls, String student_email, String student_roll, String student_sec) {
        this.student_image = student_image;
        this.student_name = student_name;
        this.student_cls = student_cls;
        this.student_email = student_email;
        this.student_roll = student_roll;
        this.student_sec = student_sec;
    }

    public DataModelStudent(List<DataModelHolidays> dataModelHolidaysList, Context context) {
    }

    public String getStudent_image() {
        return student_image;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_cls() {
        return student_cls;
    }

    public String getStudent_email() {
        return student_email;
    }

    public String getStudent_roll() {
        return student_roll;
    }

    public String getStudent_sec() {
        return student_sec;
    }
}
