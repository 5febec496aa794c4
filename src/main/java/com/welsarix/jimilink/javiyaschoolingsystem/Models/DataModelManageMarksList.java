/*
 * Holds one row of a marks list: name, id, a subject value, marks and total. These are filled
 * through setters after the no-argument constructor runs.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelManageMarksList {
    String   sub1;

    public String getName() {
        return name;
    }

    public String getID() {
        return ID;
    }

    String name, ID, marks, total;

    public DataModelManageMarksList() {
        this.name = name;
        this.ID = ID;
        this.marks = marks;
        this.total = total;
    }

    public String getSub1() {
        return sub1;
    }

    public String getMarks() {
        return marks;
    }

    public String getTotal() {
        return total;
    }



    public void setName(String name) {
        this.name = name;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setSub1(String sub1) {
        this.sub1 = sub1;
    }

    /**
     * Marks and total are separate text fields. Each setter updates only its own field, so setting
     * marks does not recompute the total.
     */
    public void setMarks(String marks) {
        this.marks = marks;
    }

    public void setTotal(String total) {
        this.total = total;
    }



}
