package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import info.mivilix.mivilix.R;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stubs.RidesServer;

/**
 * Starts the stand-in server for each test and points the app at it; drives the app as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected RidesServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed, so the port in use is read back with port().
        server = new RidesServer(0, Paths.get("stubs/rates.txt"));
        // Plain http traffic goes through this server as a proxy, so the app's rides.example urls
        // reach it unchanged.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The sign-in flags are static and would carry over between tests, so they are reset here.
        Signinusers.passenger = false;
        Signindrivers.driver = false;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** MainActivity as the launcher starts it */
    protected MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Opens the menu from the action bar's home button and chooses the entry */
    protected void menu(MainActivity main, String entry) {
        // The list is hidden after the first entry is displayed, so it is shown first.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ListView list = (ListView) main.findViewById(R.id.list_slidermenu);
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(((Map<?, ?>) list.getItemAtPosition(i)).get("title"))) {
                // performItemClick needs a row view, so one is built from the adapter.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                // Idling the main looper lets the fragment transaction run.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no menu entry " + entry);
    }

    /** The intent of the next activity started, which must be of that class */
    protected static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The next activity started, created from its intent as Android would */
    protected static <T extends Activity> T next(Class<T> type) {
        // Built from the started intent so the activity sees its extras.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** Waits until the app starts another activity */
    protected static void awaitStart() throws InterruptedException {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Fills a form's fields in order and presses its button */
    protected static void submit(Signupusers form, String... values) {
        // Only as many fields as values are filled; the rest keep their layout defaults.
        for (int i = 0; i < values.length; i++) {
            if (form.findViewById(form.fields[i]) instanceof Spinner) {
                choose(form, form.fields[i], values[i]);
            } else {
                type(form, form.fields[i], values[i]);
            }
        }
        click(form, form.button);
    }

    /** Makes an account on the server, then signs in from the menu's Sign In entry */
    protected void signIn(MainActivity main, boolean driver, String username) throws InterruptedException {
        post(driver ? "registerdriver.php" : "registeruser.php", "username", username, "password", "secret");
        menu(main, "Sign In");
        click(main, driver ? R.id.buttonsignindriver : R.id.buttonsigninuser);
        Class<? extends Signinusers> form = driver ? Signindrivers.class : Signinusers.class;
        submit(next(form), username, "secret");
        awaitStart();
        started(MainActivity.class);
    }

    /** From Home's button, the two cities of a route: the rates screen once the server has answered */
    protected static <T extends Activity> T rates(MainActivity main, int homeButton, Class<? extends Offeraride> form,
            Class<T> type, String pick, String drop) throws InterruptedException {
        click(main, homeButton);
        submit(next(form), pick, drop);
        T rates = next(type);
        // textView5 gets text both for a fare and for no service, so this waits for either; an
        // error reply only toasts and times out here.
        await(() -> text(rates, R.id.textView5).length() > 0);
        return rates;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // Each pass idles the main looper so replies posted from other threads reach their
        // callbacks.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Short sleeps give background threads time to finish their network calls.
            Thread.sleep(10);
        }
    }

    /** Posts a form straight to a page of the server */
    protected static String post(String page, String... pairs) {
        HashMap<String, String> form = new HashMap<String, String>();
        // pairs alternate key and value; an odd count throws at the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            form.put(pairs[i], pairs[i + 1]);
        }
        // This host is reached only through the proxy set in startServer.
        return new RegisterUserClass().sendPostRequest("http://rides.example/registration/" + page, form);
    }

    /** Posts a driver's ride offer straight to the server */
    protected static void offerRide(String username, String pick, String drop, String date, String time) {
        post("submitride.php", "username", username, "pickcity", pick, "dropcity", drop, "date", date, "time", time,
                "passangers", "2", "lauggage", "1 Bag", "car", "Sedan", "pick", "Bus Stand", "kg", "20");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static void choose(Activity activity, int id, String item) {
        Spinner spinner = (Spinner) activity.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Compared with equals, so the spinner's items must be strings equal to item.
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                return;
            }
        }
        fail("no item " + item);
    }
}
