/*
 * Holds one student's row on an attendance list: roll, name, present, absent and late values and a
 * comment, all as strings set once by the constructor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelAttendanceList {

    String roll, student, present, absent, late, comment;
 /**
  * This is a public, mutable marker that starts equal to NONE. There is no setter, so callers
  * change it by writing the field directly.
  */
 public int current = 1000;

    /**
     * Starting value of current.
     */
    public static final int NONE=1000;


 public DataModelAttendanceList(String roll, String student, String present, String absent, String late, String comment) {
        this.roll = roll;
        this.student = student;
        this.present= present;
        this.absent = absent;
        this.late= late;
        this.comment = comment;
    }

    public String getRoll() {
        return roll;
    }

    public String getStudent() {
        return student;
    }

    public String getPresent() {
        return present;
    }

    public String getAbsent() {
        return absent;
    }

    public String getLate() {
        return late;
    }

    public String getComment() {
        return comment;
    }
}
