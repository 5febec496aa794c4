/*
 * Tests a teacher's messages. On compose, picking a class loads its parents; the teacher sends to
 * all of them and then to one. The sent list shows both messages newest first, and does not repeat
 * them when its view is rebuilt. Also checked are the field errors and class toast on compose, and
 * the sent list's no-data toast, which must not come once the user has left that screen.
 */
package com.welsarix.jimilink.javiyaschoolingsystem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsarix.jimilink.javiyaschoolingsystem.Activities.ComposeMessageTeacherActivity;
import com.welsarix.jimilink.javiyaschoolingsystem.Activities.HomeActivity;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.MemberListFragment;
import com.welsarix.jimilink.javiyaschoolingsystem.Fragments.SentFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessageTest extends AppTestBase {

    private static ComposeMessageTeacherActivity compose(HomeActivity home) {
        click(home, R.id.compose);
        ComposeMessageTeacherActivity compose = next(home, ComposeMessageTeacherActivity.class);
        Spinner parents = compose.findViewById(R.id.msg_toT);
        // the class spinner shows its hint, which loads the parents of no class
        waitFor(() -> "All / Select Parent".equals(parents.getAdapter().getItem(parents.getAdapter().getCount())));
        return compose;
    }

    /**
     * Fills both fields, clicks send and waits for a new toast. A toast with its own view is read
     * from its R.id.text TextView, and a plain toast from its text.
     */
    private static String send(ComposeMessageTeacherActivity compose, String subject, String body) {
        type(compose, R.id.textSubjectT, subject);
        type(compose, R.id.textMessageT, body);
        int shown = ShadowToast.shownToastCount();
        click(compose, R.id.send_btnT);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        View toast = ShadowToast.getLatestToast().getView();
        return toast == null ? ShadowToast.getTextOfLatestToast() : ((TextView) toast.findViewById(R.id.text)).getText().toString();
    }

    private static ListView sentList(HomeActivity home) {
        click(home, R.id.sent);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof SentFragment);
        return home.getSupportFragmentManager().findFragmentById(R.id.home_container).getView().findViewById(R.id.messageSent_list);
    }

    @Test
    public void teacherSendsToAllParentsAndToOneThenSeesBothNewestFirst() {
        HomeActivity home = home("asha", "teach123");
        ComposeMessageTeacherActivity compose = compose(home);
        Spinner classes = compose.findViewById(R.id.select_clasT);
        Spinner parents = compose.findViewById(R.id.msg_toT);
        // Class Two is at index 1, so selecting index 0 picks the other class, whose two parents
        // then load.
        assertEquals("Class Two", classes.getAdapter().getItem(1));
        // as a tap does on a phone (Robolectric's setSelection(int) tells the listener once more)
        classes.setSelection(0, false);
        waitFor(() -> parents.getAdapter().getCount() == 2);
        assertEquals("Ravi Kumar", parents.getAdapter().getItem(0));
        assertEquals("Lena Dsouza", parents.getAdapter().getItem(1));

        // Sent before any parent is picked, the message reaches both parents, and the subject is
        // cleared after the send.
        assertEquals("Message sent to 2 parent(s)", send(compose, "Sports day", "On Friday"));
        assertEquals("", ((EditText) compose.findViewById(R.id.textSubjectT)).getText().toString());
        parents.setSelection(1, false);
        // Runs what the selection left queued on the main looper, so the listener has run before
        // send.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Message sent to 1 parent(s)", send(compose, "Books", "Tom's books are here"));

        ListView sent = sentList(home);
        waitFor(() -> sent.getAdapter() != null && sent.getAdapter().getCount() == 2);
        // Of the two messages, index 0 is the later one, Books, so the list is newest first.
        View newest = sent.getAdapter().getView(0, null, sent);
        assertEquals("Books", ((TextView) newest.findViewById(R.id.subject_name)).getText().toString());
        assertEquals("Asha Rao", ((TextView) newest.findViewById(R.id.sender_name)).getText().toString());
        assertEquals("Sports day", ((TextView) sent.getAdapter().getView(1, null, sent).findViewById(R.id.subject_name)).getText().toString());
        // Compose's own thread must end before the rebuild below, so that its late work cannot
        // change the count.
        waitFor(() -> !progressRuns(ComposeMessageTeacherActivity.class));

        // the view made again, as on return from the back stack, lists each message once
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // Detach and attach recreate the view but keep the fragment; the count must still be two.
        home.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ListView again = fragment.getView().findViewById(R.id.messageSent_list);
        waitFor(() -> again.getAdapter() != null);
        assertEquals(2, again.getAdapter().getCount());
    }

    @Test
    public void emptySubjectSetsErrorsAndNoClassToasts() {
        ComposeMessageTeacherActivity compose = compose(home("asha", "teach123"));
        type(compose, R.id.textMessageT, "On Friday");
        click(compose, R.id.send_btnT);
        // Both errors are set during the click itself, with no toast waited for.
        assertEquals("Please Enter your Subject", ((EditText) compose.findViewById(R.id.textSubjectT)).getError().toString());
        assertEquals("Please Enter your Message", ((EditText) compose.findViewById(R.id.textMessageT)).getError().toString());

        // With both fields filled but no class picked, send returns the class toast; the trailing
        // space is part of the expected text.
        assertEquals("Please Select Class ", send(compose, "Sports day", "On Friday"));
    }

    @Test
    public void noMessageSentToastsNoDataUnlessTheScreenWasLeft() {
        HomeActivity home = home("asha", "teach123");
        int shown = ShadowToast.shownToastCount();
        sentList(home);
        // No message has been sent in this test, so the list is empty and gives this toast.
        assertEquals("No data available !!", toastAfter(shown));

        // left before its answer comes: the answer is dropped
        shown = ShadowToast.shownToastCount();
        sentList(home);
        // Switching to members before the answer comes leaves the sent fragment.
        click(home, R.id.members);
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.home_container) instanceof MemberListFragment);
        // Waits one real second while still pumping the looper, so any late answer has had its
        // chance to toast; the count must not change.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
