/*
 * Describes one book by ISBN, name, author and quantity, all kept as strings.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

import android.content.Context;

import java.util.List;

public class DataModelBookList {

    String ISBN, book_name, author_name, quentity;
    public String getISBN() {
        return ISBN;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getQuentity() {
        return quentity;
    }

    /**
     * Quantity is stored as text, so a caller must parse it before comparing or adding counts.
     */
    public DataModelBookList(String ISBN, String book_name, String author_name, String quentity) {
        this.ISBN = ISBN;
        this.book_name = book_name;
        this.author_name = author_name;
        this.quentity = quentity;
    }

    public DataModelBookList(List<DataModelHolidays> dataModelHolidaysList, Context context) {
    }

}
