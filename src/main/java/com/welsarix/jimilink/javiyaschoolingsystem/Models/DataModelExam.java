/*
 * Holds one exam entry: name, exam date, comment, created and modified dates, and an id string,
 * all as given to the constructor.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelExam {

    String exm_name, exm_date, exm_comm, cre_date, mod_date, exm_cent_id;

    /**
     * Dates stay as unparsed strings. Comparing exm_date, cre_date or mod_date as text orders them
     * correctly only if their format sorts lexically.
     */
    public DataModelExam(String exm_name, String exm_date, String exm_comm, String cre_date, String mod_date, String exm_cent_id) {
        this.exm_name = exm_name;
        this.exm_date = exm_date;
        this.exm_comm = exm_comm;
        this.cre_date = cre_date;
        this.mod_date = mod_date;
        this.exm_cent_id = exm_cent_id;
    }


    public String getExm_name() {
        return exm_name;
    }

    public String getExm_date() {
        return exm_date;
    }

    public String getExm_comm() {
        return exm_comm;
    }

    public String getCre_date() {
        return cre_date;
    }

    public String getMod_date() {
        return mod_date;
    }

    public String getExm_cent_id() {
        return exm_cent_id;
    }
}
