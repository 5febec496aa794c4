/*
 * Has the same shape as the notice board model: title, comment, audience, and start and end date
 * strings. Because it is a separate type, the compiler will not accept one in place of the other.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelNoticeBoardTeacher {

    String not_title, not_comm, not_for, not_s_date, not_e_date;

    /**
     * The parameter order matches the other notice model, so the same source values can feed
     * either constructor in the same sequence.
     */
    public DataModelNoticeBoardTeacher(String not_title, String not_comm, String not_for, String not_s_date, String not_e_date) {
        this.not_title = not_title;
        this.not_comm = not_comm;
        this.not_for = not_for;
        this.not_s_date = not_s_date;
        this.not_e_date = not_e_date;
    }

    public DataModelNoticeBoardTeacher(List<DataModelNoticeBoard> dataModelNoticeBoards, Context context) {
    }

    public String getNot_title() {
        return not_title;
    }

    public String getNot_comm() {
        return not_comm;
    }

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
