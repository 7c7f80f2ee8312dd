/*
 * Robolectric tests of the main screen. They cover the slide menu swapping a fragment into the
 * frame container and the complaint form posting to the server and coming back to the main screen,
 * also when the activity is recreated mid-request. They also cover the rule book page and logout
 * clearing the session and both role flags.
 */
package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import info.mivilix.mivilix.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsHomeAndMenuSwapsEachFragment() {
        MainActivity main = main();
        assertTrue(main.findViewById(R.id.find).isShown());
        assertTrue(main.findViewById(R.id.offer).isShown());
        // entries and fragments are parallel arrays: choosing entries[i] must put an instance of
        // fragments[i] into the frame, and Home comes last so the loop ends back on the start
        // fragment.
        String[] entries = { "Sign In", "Sign Up", "History", "Complaints", "Rule Book", "Logout", "Home" };
        Class<?>[] fragments = { SigninFragment.class, SignupFragment.class, Historyfragment.class,
                ComplainFragment.class, RulebookFragment.class, LogoutFragment.class, HomeFragment.class };
        for (int i = 0; i < entries.length; i++) {
            menu(main, entries[i]);
            assertEquals(fragments[i], main.getFragmentManager().findFragmentById(R.id.frame_container).getClass());
            // Each choice also closes the slide menu, which leaves its list GONE.
            assertEquals(View.GONE, main.findViewById(R.id.list_slidermenu).getVisibility());
        }
    }

    @Test
    public void complaintReachesServerAndReturnsToMain() throws Exception {
        MainActivity main = main();
        menu(main, "Complaints");
        // Both boxes are filled here; the empty-box test below shows that a blank second box stops
        // the post.
        type(main, R.id.complaineditText1, "rider@example.com");
        type(main, R.id.complaineditText2, "The driver was late");
        click(main, R.id.complainbutton);
        awaitStart();
        started(MainActivity.class);
        assertEquals("successfully submitted", ShadowToast.getTextOfLatestToast());
        // The server keeps each complaint as its form fields, so the typed text is read back under
        // the posted names fromemail and complainbox.
        assertEquals("rider@example.com", server.complaints.get(0).get("fromemail"));
        assertEquals("The driver was late", server.complaints.get(0).get("complainbox"));
    }

    @Test
    public void complaintAnsweredAfterTheScreenTurnsStillReturnsToMain() throws Exception {
        // A controller instead of main(), so the same activity can be recreated while its request
        // is still open.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        menu(controller.get(), "Complaints");
        type(controller.get(), R.id.complaineditText1, "rider@example.com");
        type(controller.get(), R.id.complaineditText2, "The driver was late");
        // The server's request handler is synchronized on this same server object, so the request
        // blocks while the test holds the lock. The recreate therefore finishes first, and the
        // reply reaches the new activity.
        synchronized (server) { // the server answers only once the screen has turned
            click(controller.get(), R.id.complainbutton);
            controller.recreate();
        }
        awaitStart();
        started(MainActivity.class);
        assertEquals("successfully submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void complaintWithAnEmptyBoxPostsNothing() throws Exception {
        MainActivity main = main();
        menu(main, "Complaints");
        type(main, R.id.complaineditText1, "rider@example.com");
        click(main, R.id.complainbutton);
        // No request is expected, so there is no reply to wait for; the short sleep lets
        // background work end before idling the main looper runs what it posted, such as the
        // toast.
        Thread.sleep(200);
        shadowOf(main.getMainLooper()).idle();
        assertEquals("Please fill both Box", ShadowToast.getTextOfLatestToast());
        assertTrue(server.complaints.isEmpty());
    }

    @Test
    public void ruleBookShowsTheRules() {
        MainActivity main = main();
        menu(main, "Rule Book");
        WebView rules = (WebView) main.findViewById(R.id.webView2);
        // The rules are loaded as a string, not from a URL, so the check searches the data last
        // passed to loadDataWithBaseURL for a heading.
        assertTrue(shadowOf(rules).getLastLoadDataWithBaseURL().data.contains("ACCEPTANCE OF CONDITIONS"));
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        MainActivity main = main();
        signIn(main, false, "asha");
        // A second SessionManager on the same context reads the stored session, so it sees both
        // the sign-in and the later logout.
        SessionManager session = new SessionManager(main);
        assertTrue(session.isLoggedIn());
        menu(main, "Logout");
        // Choosing Logout only shows its fragment; pressing its button is what clears the session.
        click(main, R.id.logout);
        assertFalse(session.isLoggedIn());
        // Both static role flags end up false along with the session, though only a passenger
        // signed in.
        assertFalse(Signinusers.passenger);
        assertFalse(Signindrivers.driver);
        started(MainActivity.class);
    }
}
