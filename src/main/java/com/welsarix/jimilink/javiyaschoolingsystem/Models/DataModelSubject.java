/*
 * Pairs a subject name with its class name, both strings fixed at construction.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelSubject {

    String  sub_name, sub_cls_name;

    public DataModelSubject(String sub_name, String sub_cls_name) {
        this.sub_name = sub_name;
        this.sub_cls_name = sub_cls_name;
    }



    public String getSub_name() {
        return sub_name;
    }

    public String getSub_cls_name() {
        return sub_cls_name;
    }
}
