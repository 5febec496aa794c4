/*
 * Describes one holiday with title, description, start date and end date, all strings passed to
 * the four-argument constructor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelHolidays {

    String holly_title, holly_desc, holly_s_date,holly_e_date, holly_cre;

    /**
     * Start and end dates are not compared, so an end date before the start is stored as given.
     */
    public DataModelHolidays(String holly_title, String holly_desc, String holly_s_date,String holly_e_date) {
        this.holly_title = holly_title;
        this.holly_desc = holly_desc;
        this.holly_s_date=holly_s_date;
        this.holly_e_date = holly_e_date;
        this.holly_cre = holly_cre;
    }

    public DataModelHolidays(List<DataModelHolidays> dataModelHolidaysList, Context context) {

    }


    public String getHolly_title() {
        return holly_title;
    }

    public String getHolly_desc() {
        return holly_desc;
    }

    public String getHolly_s_date() {
        return holly_s_date;
    }

    public String getHolly_e_date() {
        return holly_e_date;
    }

    public String getHolly_cre() {
        return holly_cre;
    }
}
