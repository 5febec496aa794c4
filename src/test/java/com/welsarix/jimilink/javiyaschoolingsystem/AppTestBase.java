/*
 * Base for the app's Robolectric tests. Before each test it creates a SchoolServer from its data
 * file and points https.proxyHost and https.proxyPort at the loopback address and that server's
 * proxy port. After each test it stops the server and puts the earlier properties back. The
 * helpers type and click as a user would, and waitFor pumps the main looper until a result shows;
 * next and toastAfter build on it. start, chooseSchool, login and home chain together, so
 * home(user, password) reaches HomeActivity in one call.
 */
package com.welsarix.jimilink.javiyaschoolingsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.welsarix.jimilink.javiyaschoolingsystem.Activities.HomeActivity;
import com.welsarix.jimilink.javiyaschoolingsystem.Activities.Login_page;
import com.welsarix.jimilink.javiyaschoolingsystem.Activities.SchoolSelectActivity;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolserver.SchoolServer;

/**
 * Starts the stand-in server of stubs/ for each test and points the app's login host at it; walks the
 * app from its start as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String SCHOOL = "Green Valley School";
    /**
     * Protected so that a test can stop it and make the app's requests fail.
     */
    protected SchoolServer server;
    private String proxyHost, proxyPort;

    @Before
    public void startServer() throws Exception {
        server = new SchoolServer(SchoolServer.DATA_FILE);
        proxyHost = System.getProperty("https.proxyHost");
        proxyPort = System.getProperty("https.proxyPort");
        System.setProperty("https.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(server.proxyPort()));
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        restore("https.proxyHost", proxyHost);
        restore("https.proxyPort", proxyPort);
    }

    /**
     * A null earlier value means the property was absent, so it is cleared; System.setProperty
     * would throw on a null value.
     */
    private static void restore(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /** Runs the main looper, where Volley hands over its answers, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round moves the paused main looper on by 20 ms, then sleeps 10 ms of real time
            // so that background threads can answer; fail ends the loop after 15 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Whether a thread of the screen's own (its progress() loop) still runs. */
    public static boolean progressRuns(Class<?> screen) {
        // Looks in every live thread's stack for a run frame of a class whose binary name starts
        // with the screen's name plus $, such as SchoolSelectActivity$1.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(screen.getName() + "$") && frame.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for a toast after the ones already shown, and gives its text. */
    public static String toastAfter(int shown) {
        // Compares with the count taken before the action, so a toast shown earlier does not end
        // the wait.
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The activity that the given one started, once it has started it, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // peek leaves the intent in place for the wait; getNextStartedActivity then removes it.
        // The activity is built from that same intent so that its extras reach it.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }

    /** Opens the start screen. */
    public static SchoolSelectActivity start() {
        return Robolectric.buildActivity(SchoolSelectActivity.class).setup().get();
    }

    public static Login_page chooseSchool() {
        SchoolSelectActivity activity = start();
        type(activity, R.id.editSchool, SCHOOL);
        click(activity, R.id.enterSchool);
        return next(activity, Login_page.class);
    }

    /**
     * Does not wait for an answer; it returns the page so that it can be passed to next.
     */
    public static Activity login(Login_page page, String user, String password) {
        type(page, R.id.editUser, user);
        type(page, R.id.editPassword, password);
        click(page, R.id.login);
        return page;
    }

    public static HomeActivity home(String user, String password) {
        return next(login(chooseSchool(), user, password), HomeActivity.class);
    }
}
