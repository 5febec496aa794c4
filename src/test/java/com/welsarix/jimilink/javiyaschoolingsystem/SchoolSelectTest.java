/*
 * Tests the start screen. The launcher opens it, and the exact school name is saved with the
 * site's address and database name before login opens. Another spelling is refused and not saved,
 * a saved name opens login at once, and no network gives a toast.
 */
package com.welsarix.jimilink.javiyaschoolingsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.welsarix.jimilink.javiyaschoolingsystem.Activities.Login_page;
import com.welsarix.jimilink.javiyaschoolingsystem.Activities.SchoolSelectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SchoolSelectTest extends AppTestBase {

    @Test
    public void launcherOpensSchoolSelectAndKnownSchoolIsSavedThenLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the launcher activity that the manifest names.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SchoolSelectActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(SchoolSelectActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.editSchool));
        assertNotNull(activity.findViewById(R.id.enterSchool));
        // nothing is looked up before a name is typed
        assertNull(ShadowDialog.getLatestDialog());

        // chooseSchool builds its own start screen; the one above only checks the launch.
        chooseSchool();
        SharedPreferences prefs = context.getSharedPreferences("SchoolID", 0);
        assertEquals(SCHOOL, prefs.getString("SchoolName", ""));
        // The key is the literal text SchoolUrl[position]; its value must be the server's site
        // address.
        assertEquals(server.siteUrl(), prefs.getString("SchoolUrl[position]", ""));
        assertEquals("greenvalley", prefs.getString("database_name", ""));
    }

    @Test
    public void otherNameIsNotRegisteredNorSavedAndTheLoadingEnds() {
        SchoolSelectActivity activity = start();
        // the site finds the school whatever the case; the app takes the exact name only
        type(activity, R.id.editSchool, "green valley school");
        click(activity, R.id.enterSchool);
        // No toast has been shown yet in this test, so the first toast ends the wait.
        assertEquals("Your school is not register !!", toastAfter(0));
        assertEquals("", activity.getSharedPreferences("SchoolID", 0).getString("SchoolName", ""));
        // The loading dialog must close even though the school was refused.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !progressRuns(SchoolSelectActivity.class));
    }

    @Test
    public void savedSchoolOpensLoginAtOnce() {
        // commit writes at once, so the screen built next sees the saved name. The login start is
        // checked without waiting, so it happens during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("SchoolID", 0).edit().putString("SchoolName", SCHOOL).commit();
        Activity activity = Robolectric.buildActivity(SchoolSelectActivity.class).setup().get();
        assertEquals(Login_page.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkToasts() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the app's check fail; the toast is read without waiting, so
        // it comes during the click.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SchoolSelectActivity activity = start();
        type(activity, R.id.editSchool, SCHOOL);
        click(activity, R.id.enterSchool);
        assertEquals("Ooops !!! No Internet Connection ", ShadowToast.getTextOfLatestToast());
    }
}
