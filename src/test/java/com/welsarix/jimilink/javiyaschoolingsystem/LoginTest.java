/*
 * Tests logging in after the school is chosen. A teacher's correct login reaches HomeActivity with
 * the user saved, and every home button opens its screen. A wrong password and empty fields keep
 * the user on the login page.
 */
package com.welsarix.jimilink.javiyaschoolingsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.welsarix.jimilink.javiyaschoolingsystem.Activities.ComposeMessageTeacherActivity;
import com.welsarix.jimilink.javiyaschoolingsystem.Activities.HomeActivity;
import com.welsarix.jimilink.javiyaschoolingsystem.Activities.Login_page;
import com.welsarix.jimilink.javiyaschoolingsystem.Activities.StudentActivity;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.MemberListFragment;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.Mon;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.Sat;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.SentFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    @Test
    public void teacherLogsInAndHomeReachesEveryScreen() {
        HomeActivity home = home("asha", "teach123");
        SharedPreferences login = home.getSharedPreferences("Login", 0);
        assertEquals("2", login.getString("id", null));
        assertEquals("Asha Rao", login.getString("display_name", null));

        click(home, R.id.compose);
        // Compose and students start activities, so only each intent's class is checked.
        // getNextStartedActivity removes each intent, so the second check sees only the second
        // start.
        assertEquals(ComposeMessageTeacherActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(home, R.id.students);
        assertEquals(StudentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        click(home, R.id.members);
        // Members and sent use the androidx fragment manager, while Monday and Saturday use the
        // platform one; all of them go into home_container.
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof MemberListFragment);
        click(home, R.id.monday);
        waitFor(() -> home.getFragmentManager().findFragmentById(R.id.home_container) instanceof Mon);
        // Showing Monday must leave no androidx fragment in the container, and showing sent below
        // must leave no platform one, so each switch clears the other manager's fragment.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.home_container));
        click(home, R.id.sent);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof SentFragment);
        assertNull(home.getFragmentManager().findFragmentById(R.id.home_container));
        click(home, R.id.saturday);
        waitFor(() -> home.getFragmentManager().findFragmentById(R.id.home_container) instanceof Sat);
    }

    @Test
    public void wrongPasswordShowsTheSitesRefusal() {
        Login_page page = chooseSchool();
        // Counted first so that a toast from earlier steps is not taken for the refusal.
        int shown = ShadowToast.shownToastCount();
        login(page, "asha", "teach124");
        assertEquals("Wrong user name or password", toastAfter(shown));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsGetTheirErrors() {
        Login_page page = chooseSchool();
        // No wait: the errors are expected as soon as the login click returns.
        login(page, "", "");
        assertEquals("Please Enter your User Name", ((EditText) page.findViewById(R.id.editUser)).getError().toString());
        assertEquals("Please Enter your Password", ((EditText) page.findViewById(R.id.editPassword)).getError().toString());
    }
}
