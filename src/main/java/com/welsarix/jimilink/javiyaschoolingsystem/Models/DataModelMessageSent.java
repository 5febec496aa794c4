/*
 * Holds one sent message as sender name, subject, body and date strings. It has the same first
 * four fields as the inbox model but no role.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelMessageSent {

    String sender_name, subject, message_body, date;

    /**
     * Values are stored exactly as passed, with no trimming or null checks.
     */
    public DataModelMessageSent(String sender_name, String subject, String message_body, String date) {
        this.sender_name = sender_name;
        this.subject = subject;
        this.message_body = message_body;
        this.date = date;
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
