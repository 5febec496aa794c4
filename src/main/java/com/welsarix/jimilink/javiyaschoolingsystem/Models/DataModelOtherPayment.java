/*
 * Holds one fee line: fee type, fee amount, due amount, and start and end years, all as strings.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelOtherPayment {

    String fee_type, fee_amount, due_amount, start_year, end_year;

    /**
     * Amounts and years stay as text. The due amount is not derived from the fee amount here, so
     * the caller supplies both.
     */
    public DataModelOtherPayment(String fee_type, String fee_amount, String due_amount, String start_year, String end_year) {
        this.fee_type = fee_type;
        this.fee_amount = fee_amount;
        this.due_amount = due_amount;
        this.start_year = start_year;
        this.end_year = end_year;
    }

    public String getFee_type() {
        return fee_type;
    }

    public String getFee_amount() {
        return fee_amount;
    }

    public String getDue_amount() {
        return due_amount;
    }

    public String getStart_year() {
        return start_year;
    }

    public String getEnd_year() {
        return end_year;
    }
}
