/*
 * Holds one homework entry: sender name, subject, description, an end date and a photo url string,
 * all set in the constructor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelHomework {

    String sender_home__name, subject_home_name, homework_desc, homework_Edate, photo_url;

    public String getSender_home__name() {
        return sender_home__name;
    }

    public String getSubject_home_name() {
        return subject_home_name;
    }

    public String getHomework_desc() {
        return homework_desc;
    }

    public String getHomework_Edate() {
        return homework_Edate;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    /**
     * The photo url is not validated here, so empty or malformed values pass straight through to
     * whatever reads getPhoto_url.
     */
    public DataModelHomework(String sender_home__name, String subject_home_name, String homework_desc, String homework_Edate, String photo_url) {
        this.sender_home__name = sender_home__name;
        this.subject_home_name = subject_home_name;
        this.homework_desc = homework_desc;
        this.homework_Edate = homework_Edate;
        this.photo_url = photo_url;
    }

}
