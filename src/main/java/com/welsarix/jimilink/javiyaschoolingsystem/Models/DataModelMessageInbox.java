/*
 * Holds one received message: sender name, subject, body, date and a user role, all strings set by
 * the five-argument constructor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelMessageInbox {

    /**
     * Date is kept as text, so sorting messages by it depends on the string format.
     */
    String sender_name, subject, message_body, date,User_role;

    public String getUser_role() {
        return User_role;
    }

    /**
     * The role is the last argument. All five are strings, so swapping two of them compiles
     * without error.
     */
    public DataModelMessageInbox (String sender_name, String subject, String message_body, String date,String User_role) {
        this.sender_name = sender_name;
        this.subject = subject;
        this.message_body = message_body;
        this.date = date;
        this.User_role = User_role;
    }

    public DataModelMessageInbox(List<DataModelMessageInbox> dataModelMessageInboxes, Context context) {
    }

    public String getSender_name() {
        return sender_name;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage_body() {
        return message_body;
    }

    public String getDate() {
        return date;
    }
}
