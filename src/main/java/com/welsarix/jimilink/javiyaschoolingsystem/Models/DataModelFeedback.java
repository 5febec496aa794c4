/*
 * Holds a feedback item as id, title and description strings. Unlike most models here it has
 * setters, so an instance can be edited after it is created.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelFeedback {

    String fd_id, fd_title, fd_desc;

    public DataModelFeedback(String fd_id, String fd_title, String fd_desc) {
        this.fd_id = fd_id;
        this.fd_title = fd_title;
        this.fd_desc = fd_desc;

    }

    public DataModelFeedback(List<DataModelHolidays> dataModelHolidaysList, Context context) {
    }

    public String getFd_id() {
        return fd_id;
    }

    /**
     * Setters overwrite the field without checks, and every holder of the same reference sees the
     * change.
     */
    public void setFd_id(String fd_id) {
        this.fd_id = fd_id;
    }

    public String getFd_title() {
        return fd_title;
    }

    public void setFd_title(String fd_title) {
        this.fd_title = fd_title;
    }

    public String getFd_desc() {
        return fd_desc;
    }

    public void setFd_desc(String fd_desc) {
        this.fd_desc = fd_desc;
    }
}
