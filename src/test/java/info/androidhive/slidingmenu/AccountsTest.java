/*
 * Drives account flows end to end against the test server that AppTestBase starts: passenger and
 * driver sign-up then sign-in through the menus and forms, and direct posts that check duplicate
 * names and that each login page accepts only its own accounts.
 */
package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import info.mivilix.mivilix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AccountsTest extends AppTestBase {

    @Test
    public void passengerSignsUpThenSignsIn() throws Exception {
        MainActivity main = main();
        menu(main, "Sign Up");
        click(main, R.id.buttonsigninuser);
        submit(next(Signupusers.class), "Asha Rao", "asha", "secret", "asha@example.com", "9810000001");
        awaitStart();
        assertEquals("successfully registered", ShadowToast.getTextOfLatestToast());

        Signinusers signin = next(Signinusers.class);
        // A wrong password gives a reply that does not start with successfully, so no session
        // opens and no next screen starts.
        submit(signin, "asha", "wrong");
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Invalid"));
        SessionManager session = new SessionManager(signin);
        assertFalse(session.isLoggedIn());
        assertFalse(Signinusers.passenger);

        submit(signin, "asha", "secret");
        awaitStart();
        started(MainActivity.class);
        assertTrue(session.isLoggedIn());
        assertEquals("asha", session.getUserDetails().get(SessionManager.USER_NAME));
        // The session keeps the name, but the test expects no password stored under PASSWORD.
        assertNull(session.getUserDetails().get(SessionManager.PASSWORD));
        assertTrue(Signinusers.passenger);
        assertFalse(Signindrivers.driver);
    }

    @Test
    public void driverSignsUpThenSignsIn() throws Exception {
        MainActivity main = main();
        menu(main, "Sign Up");
        click(main, R.id.button2);
        // Values follow Signupdrivers' key order: registrationnumber, username, password, email,
        // mobile, drivername, drivermobile, driverdl.
        submit(next(Signupdrivers.class), "DL01AB1234", "ravi", "secret", "ravi@example.com", "9810000002",
                "Ravi Kumar", "9810000003", "DL-0420110012345");
        awaitStart();

        Signindrivers signin = next(Signindrivers.class);
        submit(signin, "ravi", "secret");
        awaitStart();
        started(MainActivity.class);
        SessionManager session = new SessionManager(signin);
        assertEquals("ravi", session.getUserDetails().get(SessionManager.USER_NAME));
        // Signindrivers runs the passenger sign-in step first and then flips the flags, so only
        // driver ends true.
        assertTrue(Signindrivers.driver);
        assertFalse(Signinusers.passenger);
    }

    @Test
    public void aTakenNameIsRefusedAndAPassengerIsNoDriver() {
        assertEquals("successfully registered", post("registeruser.php", "username", "asha", "password", "one"));
        // The second sign-up with the same username is refused, and the passenger account is
        // rejected by the driver login page.
        assertEquals("username already exists", post("registeruser.php", "username", "asha", "password", "two"));
        assertEquals("successfully signed in", post("loginuser.php", "username", "asha", "password", "one"));
        assertEquals("Invalid username or password", post("logindriver.php", "username", "asha", "password", "one"));
    }
}
