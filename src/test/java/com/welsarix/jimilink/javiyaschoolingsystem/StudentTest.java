/*
 * Tests the students screen. It lists the school's four students, and picking a class loads that
 * class's sections. Submitting with a class and one of its sections opens StudentDetailActivity
 * with only their students. A section left over from another class, or no network, gives a toast
 * and opens nothing.
 */
package com.welsarix.jimilink.javiyaschoolingsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Activities.HomeActivity;
import com.welsarix.jimilink.javiyaschoolingsystem.Activities.StudentActivity;
import com.welsarix.jimilink.javiyaschoolingsystem.Activities.StudentDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StudentTest extends AppTestBase {

    /**
     * Logs in as the teacher, opens students and waits until the four students and a section
     * adapter are there.
     */
    private static StudentActivity students() {
        HomeActivity home = home("asha", "teach123");
        click(home, R.id.students);
        StudentActivity students = next(home, StudentActivity.class);
        ListView list = students.findViewById(R.id.studentList);
        Spinner sections = students.findViewById(R.id.sectionSpinnerS);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4 && sections.getAdapter() != null);
        return students;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void schoolsStudentsThenThoseOfTheChosenClassAndSection() {
        StudentActivity students = students();
        ListView list = students.findViewById(R.id.studentList);
        // Index 1 is the second student, Tom Dsouza of Class One, section B.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Tom Dsouza", text(row, R.id.name));
        assertEquals("Class One", text(row, R.id.class_name));
        assertEquals("tom@greenvalley.example", text(row, R.id.email));
        assertEquals("2", text(row, R.id.roll));
        assertEquals("B", text(row, R.id.section));

        Spinner classes = students.findViewById(R.id.classSpinnerS);
        Spinner sections = students.findViewById(R.id.sectionSpinnerS);
        // The class adapter counts two classes, both selectable by index, while the selected item
        // shown is the hint, which lies outside that count.
        assertEquals(2, classes.getAdapter().getCount());
        assertEquals("Select class", classes.getSelectedItem());
        // as a tap does on a phone (Robolectric's setSelection(int) tells the listener once more)
        classes.setSelection(0, false);
        // Choosing class 0 replaces the section adapter with its two sections and shows the
        // section hint again.
        waitFor(() -> sections.getAdapter().getCount() == 2);
        assertEquals("Select section", sections.getSelectedItem());
        sections.setSelection(0, false);
        // Runs the queued selection work so that the chosen section is set before submit.
        shadowOf(Looper.getMainLooper()).idle();
        click(students, R.id.submitStudent);

        StudentDetailActivity detail = next(students, StudentDetailActivity.class);
        ListView chosen = detail.findViewById(R.id.studentDetailList);
        waitFor(() -> chosen.getAdapter() != null);
        // Only the two students of the chosen class and section appear, in the order given.
        assertEquals(2, chosen.getAdapter().getCount());
        assertEquals("Meera Kumar", text(chosen.getAdapter().getView(0, null, chosen), R.id.name));
        assertEquals("Anil Kumar", text(chosen.getAdapter().getView(1, null, chosen), R.id.name));
    }

    @Test
    public void submitNeedsTheChosenClassesOwnSectionAndNetwork() {
        StudentActivity students = students();
        Spinner classes = students.findViewById(R.id.classSpinnerS);
        Spinner sections = students.findViewById(R.id.sectionSpinnerS);
        classes.setSelection(0, false);
        waitFor(() -> sections.getAdapter().getCount() == 2);
        sections.setSelection(0, false);
        // another class: the section chosen for the first one is not kept
        classes.setSelection(1, false);
        // Class 1 has one section, and none is picked for it yet.
        waitFor(() -> sections.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        click(students, R.id.submitStudent);
        // Without a section of the current class, submit toasts; the toast is read at once, so it
        // comes during the click.
        assertEquals("Please Select Class and Section", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(students).getNextStartedActivity());

        sections.setSelection(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The network is removed only after a valid pick, so this toast comes from the network
        // check.
        shadowOf((ConnectivityManager) students.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(students, R.id.submitStudent);
        assertEquals("Ooops !!! No Internet Connection ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(students).getNextStartedActivity());
    }
}
