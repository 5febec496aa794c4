/*
 * Holds one exam mark for a subject, with the exam name, marks and subject name as strings.
 */
package com.welsarix.jimilink.javiyaschoolingsystem.Models;

public class DataModelChildResult {

    String Exam_name, marks, Subject;

    /**
     * The parameters are lowercase, so the unqualified assignments set the capitalized fields.
     * Marks stay as text.
     */
    public DataModelChildResult(String exam_name, String marks, String subject) {
        Exam_name = exam_name;
        this.marks = marks;
        Subject = subject;
    }

    public String getExam_name() {
        return Exam_name;
    }

    public String getMarks() {
        return marks;
    }

    public String getSubject() {
        return Subject;
    }
}
