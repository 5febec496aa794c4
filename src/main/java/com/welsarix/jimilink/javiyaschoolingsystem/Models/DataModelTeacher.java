/*
 * Holds either a teacher's display name, email and image id, or a list of ids, depending on which
 * constructor is used.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import java.util.List;

public class DataModelTeacher {

    String display_name, user_email;

    /**
     * This constructor sets only the three strings and leaves newArrayID null.
     */
    public DataModelTeacher(String display_name, String user_email, String imageId) {
        this.display_name = display_name;
        this.user_email = user_email;
        this.imageId = imageId;
    }

    List<String> newArrayID;

    /**
     * The list reference is stored, not copied, so later changes to the caller's list show here.
     * The three string fields stay null.
     */
    public DataModelTeacher(List<String> newArrayID) {
        this.newArrayID = newArrayID;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getUser_email() {
        return user_email;
    }

    private String imageId;

    public String getImageId() {
        return imageId;
    }
}
