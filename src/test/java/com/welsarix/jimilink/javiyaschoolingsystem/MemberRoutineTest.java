/*
 * Tests the home screen's member list and day routines. The teacher sees the school's four members
 * with their fields, and a rebuilt list view does not repeat them. A failed request ends the
 * loading with a toast. Monday and Saturday show only their own lessons, or a toast where a day
 * has none.
 */
package com.welsarix.jimilink.javiyaschoolingsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welsarix.jimilink.javiyaschoolingsystem.Activities.HomeActivity;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.MemberListFragment;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.Mon;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.Sat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MemberRoutineTest extends AppTestBase {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The day's list of the routine fragment that the home's button shows. */
    private static ListView routine(HomeActivity home, int button, Class<? extends Fragment> day) {
        click(home, button);
        // isInstance is false for null, so this also waits while the container is empty.
        waitFor(() -> day.isInstance(home.getFragmentManager().findFragmentById(R.id.home_container)));
        return home.getFragmentManager().findFragmentById(R.id.home_container).getView().findViewById(R.id.inboxl);
    }

    @Test
    public void memberListShowsTheSchoolsMembers() {
        HomeActivity home = home("asha", "teach123");
        click(home, R.id.members);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof MemberListFragment);
        ListView list = home.getSupportFragmentManager().findFragmentById(R.id.home_container).getView().findViewById(R.id.member_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());
        // A null convertView makes the adapter build a new row; index 3 is the last of the four
        // members.
        View row = list.getAdapter().getView(3, null, list);
        assertEquals("Sara Sheikh", text(row, R.id.name));
        assertEquals("Class Two", text(row, R.id.class_name));
        assertEquals("sara@greenvalley.example", text(row, R.id.email));
        assertEquals("1", text(row, R.id.roll));
        assertEquals("A", text(row, R.id.section));
        // The fragment's loading thread must end before the view is rebuilt, so that its late
        // result cannot change the second count.
        waitFor(() -> !progressRuns(MemberListFragment.class));

        // the view made again, as on return from the back stack, lists each member once
        androidx.fragment.app.Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Detaching and attaching destroy and recreate the fragment's view but keep the fragment;
        // commitNow finishes each step before the next line runs.
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ListView again = fragment.getView().findViewById(R.id.member_list);
        waitFor(() -> again.getAdapter() != null);
        assertEquals(4, again.getAdapter().getCount());
    }

    @Test
    public void memberListThatCantBeHadEndsTheLoading() throws Exception {
        HomeActivity home = home("asha", "teach123");
        // With the server stopped, the member request fails.
        server.stop();
        int shown = ShadowToast.shownToastCount();
        click(home, R.id.members);
        assertEquals("Connectivity error please try again later !!", toastAfter(shown));
        // The latest dialog shown must be closed again after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mondayAndSaturdayShowOnlyThatDaysLessons() {
        HomeActivity home = home("asha", "teach123");
        ListView monday = routine(home, R.id.monday, Mon.class);
        waitFor(() -> monday.getAdapter() != null);
        assertEquals(2, monday.getAdapter().getCount());
        // Index 1 is Monday's second lesson, Class Two's Science from 11:00 to 11:45.
        View row = monday.getAdapter().getView(1, null, monday);
        assertEquals("Asha Rao", text(row, R.id.teacher_name));
        assertEquals("Class Two", text(row, R.id.class_name));
        assertEquals("Science", text(row, R.id.subject_name));
        assertEquals("11:00", text(row, R.id.start_time));
        assertEquals("11:45", text(row, R.id.end_time));
        assertEquals("Monday", text(row, R.id.weekDay));

        // The same home switches day, and the new fragment's list is fetched again.
        ListView saturday = routine(home, R.id.saturday, Sat.class);
        waitFor(() -> saturday.getAdapter() != null);
        assertEquals(1, saturday.getAdapter().getCount());
        assertEquals("Drawing", text(saturday.getAdapter().getView(0, null, saturday), R.id.subject_name));
    }

    @Test
    public void dayWithoutLessonToasts() {
        // Logged in as the parent ravi, Saturday gives the toast instead of a list.
        HomeActivity home = home("ravi", "parent123");
        int shown = ShadowToast.shownToastCount();
        routine(home, R.id.saturday, Sat.class);
        assertEquals("Class routine is Not available please contact to school", toastAfter(shown));
    }
}
