/*
 * Wraps a single school name string, set once in the constructor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelSelectSchool {

    String  School_Name;

    public String getSchool_Name() {
        return School_Name;
    }

    public DataModelSelectSchool(String school_Name) {
        School_Name = school_Name;
    }

}
