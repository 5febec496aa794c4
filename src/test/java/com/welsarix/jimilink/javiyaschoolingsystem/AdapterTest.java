/*
 * Robolectric tests for several list adapters. Each test builds an adapter from a few models and a
 * real Activity, calls getView with a ListView parent and checks the row's views by id. The
 * transport test also clicks the track button and checks the toast and the Location preferences.
 * The notification test seeds the DatabaseHandler table first so it can check the row colours and
 * the stored status afterwards. chooseSchool, server and toastAfter are inherited from
 * AppTestBase.
 */
package com.welsarix.jimilink.javiyaschoolingsystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.SubjectAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.TeacherAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.TeacherClassRoutineAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.TeacherNoticeAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.TransportAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.ViewLeaveAdapter;
import com.welsarix.jimilink.javiyaschoolingsystem.Adapters.listadaptor;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelNoticeBoardTeacher;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelSubject;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelTeacher;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelTeacherClassRoute;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelTransport;
import com.welsarix.jimilink.javiyaschoolingsystem.Models.DataModelViewLeave;
import com.welsarix.jimilink.javiyaschoolingsystem.databasesql.DatabaseHandler;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The adapters that a caller hands a list and an Activity. */
public class AdapterTest extends AppTestBase {
    /**
     * JUnit makes a new test instance per method, so each test works with a freshly built
     * Activity, which serves as the context for the adapters, the preferences and the database.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ListView parent = new ListView(activity);

    /**
     * Throws if the id is missing (NullPointerException) or is not a TextView
     * (ClassCastException), so a wrong layout fails the test here.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void trackSavesTheBusPositionOrSaysItIsNotAvailable() {
        // chooseSchool runs first; the first transport's picture is an address on the test server,
        // and the second's is empty.
        chooseSchool();
        TransportAdapter adapter = new TransportAdapter(Arrays.asList(
                new DataModelTransport("31", "Mohan Das", "98450 11111", "KA-01-4521", "1", "North", server.siteUrl() + "pictures/31.png"),
                new DataModelTransport("32", "Peter Lobo", "98450 22222", "KA-01-7788", "1", "South", "")), activity);
        View row = adapter.getView(0, null, parent);
        assertEquals("Mohan Das", text(row, R.id.driver_name));
        assertEquals("KA-01-4521", text(row, R.id.vehical_number));
        assertEquals("North", text(row, R.id.route_name));

        // The toast count from before the click is passed to toastAfter, whose result the
        // assertion compares with the expected text.
        int shown = ShadowToast.shownToastCount();
        row.findViewById(R.id.track).performClick();
        assertEquals("Comming Soon", toastAfter(shown));
        // The click on row 0 is expected to leave these coordinates in the Location preferences,
        // stored as strings.
        SharedPreferences location = activity.getSharedPreferences("Location", 0);
        assertEquals("12.9716", location.getString("lat", null));
        assertEquals("77.5946", location.getString("lon", null));

        // a driver with no picture gets the launcher icon
        shown = ShadowToast.shownToastCount();
        // Clicking track on row 1 is expected to give the unavailable-bus toast instead.
        adapter.getView(1, null, parent).findViewById(R.id.track).performClick();
        assertEquals("Bus is not available Please contact to School", toastAfter(shown));
    }

    @Test
    public void unreadNotificationIsHighlightedAndMarkedRead() {
        DatabaseHandler db = new DatabaseHandler(activity);
        // Seeds the table directly: id 1 unread with status 0 and id 2 read with status 1,
        // matching the arrays handed to the adapter below.
        for (String[] n : new String[][]{{"1", "Fees due", "0"}, {"2", "Holiday", "1"}}) {
            ContentValues values = new ContentValues();
            values.put("id", n[0]);
            values.put("message", n[1]);
            values.put("number", "98450");
            values.put("status", n[2]);
            db.getWritableDatabase().insert(DatabaseHandler.TABLE_NOTIFICATION, null, values);
        }
        // listadaptor takes the activity and four arrays indexed by row: ids, messages, numbers
        // and statuses.
        listadaptor adapter = new listadaptor(activity, new String[]{"1", "2"}, new String[]{"Fees due", "Holiday"},
                new String[]{"98450", "98450"}, new String[]{"0", "1"});

        View unread = adapter.getView(0, null, parent);
        assertEquals("Fees due", text(unread, R.id.txt_push_message));
        // An unread row (status 0) is expected to get the #f9c5c5 background, and a read row
        // white.
        assertEquals(Color.parseColor("#f9c5c5"), ((ColorDrawable) unread.findViewById(R.id.activity_main).getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) adapter.getView(1, null, parent).findViewById(R.id.activity_main).getBackground()).getColor());
        // After the rows are drawn, notification 1 is expected to be stored as read;
        // try-with-resources closes the Cursor.
        try (Cursor c = db.getReadableDatabase().query(DatabaseHandler.TABLE_NOTIFICATION, new String[]{"status"}, "id = ?", new String[]{"1"}, null, null, null)) {
            c.moveToFirst();
            assertEquals("1", c.getString(0));
        }
    }

    @Test
    public void rowAdaptersFillTheirRows() {
        // getView(1) checks that the second model, not only the first, reaches its row.
        View subject = new SubjectAdapter(Arrays.asList(new DataModelSubject("Maths", "Class One"), new DataModelSubject("Art", "Class Two")), activity).getView(1, null, parent);
        assertEquals("Art", text(subject, R.id.subject_name));
        assertEquals("Class Two", text(subject, R.id.subject_class_name));

        TeacherAdapter teachers = new TeacherAdapter(Arrays.asList(new DataModelTeacher("Asha Rao", "asha@greenvalley.example", ""),
                new DataModelTeacher("John Roy", "john@greenvalley.example", server.siteUrl() + "pictures/5.png")), activity);
        View teacher = teachers.getView(0, null, parent);
        assertEquals("Asha Rao", text(teacher, R.id.tname_result));
        assertEquals("asha@greenvalley.example", text(teacher, R.id.temail_result));
        // With an empty picture string the teacher image is expected to be the launcher icon,
        // checked through the resource id the shadow records.
        assertEquals(R.drawable.ic_launcher, shadowOf(((ImageView) teacher.findViewById(R.id.teacher_image)).getDrawable()).getCreatedFromResId());
        assertEquals("John Roy", text(teachers.getView(1, null, parent), R.id.tname_result));

        // Days 1, 1 and 6 test the weekday heading: the first row of a day shows its name, Monday
        // for 1 and Saturday for 6.
        TeacherClassRoutineAdapter routine = new TeacherClassRoutineAdapter(Arrays.asList(
                new DataModelTeacherClassRoute("Maths", "Asha Rao", "Class One", "A", "09:00", "09:45", "1"),
                new DataModelTeacherClassRoute("Science", "Asha Rao", "Class Two", "A", "11:00", "11:45", "1"),
                new DataModelTeacherClassRoute("Drawing", "Asha Rao", "Class Two", "A", "09:00", "10:00", "6")), activity);
        View first = routine.getView(0, null, parent);
        assertEquals("Monday", text(first, R.id.weekDay));
        assertEquals("Maths", text(first, R.id.subject_name));
        // Row 1 has the same day as row 0, so its heading is expected to be hidden with GONE.
        assertEquals(View.GONE, routine.getView(1, null, parent).findViewById(R.id.weekDay).getVisibility());
        assertEquals("Science", text(routine.getView(1, null, parent), R.id.subject_name));
        View saturday = routine.getView(2, null, parent);
        // Row 2 starts a new day, so the heading is shown again; its end time 10:00 is the sixth
        // constructor value.
        assertEquals(View.VISIBLE, saturday.findViewById(R.id.weekDay).getVisibility());
        assertEquals("Saturday", text(saturday, R.id.weekDay));
        assertEquals("10:00", text(saturday, R.id.end_time));

        // Only the first notice row is checked: its title, the not4Result field and the end date.
        View notice = new TeacherNoticeAdapter(Arrays.asList(new DataModelNoticeBoardTeacher("Exam", "Mid term", "Parents", "2026-12-01", "2026-12-05"),
                new DataModelNoticeBoardTeacher("Trip", "Zoo", "Class One", "2026-12-10", "2026-12-10")), activity).getView(0, null, parent);
        assertEquals("Exam", text(notice, R.id.notice_tit));
        assertEquals("Parents", text(notice, R.id.not4Result));
        assertEquals("2026-12-05", text(notice, R.id.notice_Edate));

        // getView(1) is used, so the second leave entry's name, section, reason and both dates are
        // the ones checked.
        View leave = new ViewLeaveAdapter(Arrays.asList(new DataModelViewLeave("Meera Kumar", "1", "Class One", "A", "Fever", "Two days", "2026-12-01", "2026-12-02"),
                new DataModelViewLeave("Tom Dsouza", "2", "Class One", "B", "Trip", "Family", "2026-12-03", "2026-12-04")), activity).getView(1, null, parent);
        assertEquals("Tom Dsouza", text(leave, R.id.student_leave));
        assertEquals("B", text(leave, R.id.leave_sec_name));
        assertEquals("Trip", text(leave, R.id.leave_res));
        assertEquals("2026-12-03", text(leave, R.id.leave_Sdate));
        assertEquals("2026-12-04", text(leave, R.id.leave_Edate));
    }
}
