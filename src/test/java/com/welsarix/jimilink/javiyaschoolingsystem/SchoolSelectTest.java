package com.welsarix.jimilink.javiyaschoolingsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import org.robolectric.shadows.ShadowToast;

public class SchoolSelectTest extends AppTestBase {

    @Test
    public void launcherOpensSchoolSelectAndKnownSchoolIsSavedThenLogin() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SchoolSelectActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(SchoolSelectActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.editSchool));
        assertNotNull(activity.findViewById(R.id.enterSchool));

        chooseSchool();
        SharedPreferences prefs = context.getSharedPreferences("SchoolID", 0);
        assertEquals(SCHOOL, prefs.getString("SchoolName", ""));
        assertEquals(server.siteUrl(), prefs.getString("SchoolUrl[position]", ""));
        assertEquals("greenvalley", prefs.getString("database_name", ""));
    }

    @Test
    public void unknownSchoolIsNotRegistered() {
        SchoolSelectActivity activity = start();
        int shown = ShadowToast.shownToastCount();
        type(activity, R.id.editSchool, "Green Valley");
        click(activity, R.id.enterSchool);
        assertEquals("Your school is not register !!", toastAfter(shown));
    }

    @Test
    public void savedSchoolOpensLoginAtOnce() {
        RuntimeEnvironment.getApplication().getSharedPreferences("SchoolID", 0).edit().putString("SchoolName", SCHOOL).commit();
        Activity activity = Robolectric.buildActivity(SchoolSelectActivity.class).setup().get();
        assertEquals(Login_page.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noNetworkToasts() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SchoolSelectActivity.class).setup();
        assertEquals("Ooops !!! No Internet Connection ", ShadowToast.getTextOfLatestToast());
    }
}
