/*
 * Holds one notice with a title, comment text, an audience string, and start and end dates, all
 * set in the five-argument constructor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelNoticeBoard {

    String not_title, not_comm, not_for, not_s_date, not_e_date;

    /**
     * Dates are not checked against each other, so an end date earlier than the start is stored as
     * given.
     */
    public DataModelNoticeBoard(String not_title, String not_comm, String not_for, String not_s_date, String not_e_date) {
        this.not_title = not_title;
        this.not_comm = not_comm;
        this.not_for = not_for;
        this.not_s_date = not_s_date;
        this.not_e_date = not_e_date;
    }

    public DataModelNoticeBoard(List<DataModelNoticeBoard> dataModelNoticeBoards, Context context) {

    }

    public String getNot_title() {
        return not_title;
    }

    public String getNot_comm() {
        return not_comm;
    }

    /**
     * Returns the audience text unchanged; nothing normalizes its case or spacing here.
     */
    public String getNot_for() {
        return not_for;
    }

    public String getNot_s_date() {
        return not_s_date;
    }

    public String getNot_e_date() {
        return not_e_date;
    }
}
