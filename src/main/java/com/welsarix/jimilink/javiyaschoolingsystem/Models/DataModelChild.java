/*
 * Carries the details of one child: name, roll, class, email and an image string. They are set
 * once in the constructor and read through getters.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelChild {

    /**
     * There are no setters, so a changed child has to be represented by a new instance.
     */
    String child_name, chld_roll, child_clas, child_email, child_image;

    public DataModelChild(String child_name, String chld_roll, String child_clas, String child_email, String child_image) {
        this.child_name = child_name;
        this.chld_roll = chld_roll;
        this.child_clas = child_clas;
        this.child_email = child_email;
        this.child_image = child_image;
    }

    public String getChild_name() {
        return child_name;
    }

    public String getChld_roll() {
        return chld_roll;
    }

    public String getChild_clas() {
        return child_clas;
    }

    public String getChild_email() {
        return child_email;
    }

    public String getChild_image() {
        return child_image;
    }
}
