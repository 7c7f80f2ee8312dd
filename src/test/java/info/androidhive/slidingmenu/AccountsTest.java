package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        Signupusers signup = next(Signupusers.class);
        type(signup, R.id.name11, "Asha Rao");
        type(signup, R.id.signupusername1, "asha");
        type(signup, R.id.signuppassword1, "secret");
        type(signup, R.id.emailsignup1, "asha@example.com");
        type(signup, R.id.mobilesignup1, "9810000001");
        click(signup, R.id.registersignup1);
        awaitStart();
        assertEquals("successfully registered", ShadowToast.getTextOfLatestToast());

        Signinusers signin = next(Signinusers.class);
        type(signin, R.id.signinusername, "asha");
        type(signin, R.id.signinpassword, "wrong");
        click(signin, R.id.loginsignin);
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Invalid"));
        SessionManager session = new SessionManager(signin);
        assertFalse(session.isLoggedIn());
        assertFalse(Signinusers.passenger);

        type(signin, R.id.signinpassword, "secret");
        click(signin, R.id.loginsignin);
        awaitStart();
        started(MainActivity.class);
        assertTrue(session.isLoggedIn());
        assertEquals("asha", session.getUserDetails().get(SessionManager.USER_NAME));
        assertTrue(Signinusers.passenger);
        assertFalse(Signindrivers.driver);
    }

    @Test
    public void driverSignsUpThenSignsIn() throws Exception {
        MainActivity main = main();
        menu(main, "Sign Up");
        click(main, R.id.button2);
        Signupdrivers signup = next(Signupdrivers.class);
        type(signup, R.id.registrationnumber, "DL01AB1234");
        type(signup, R.id.username, "ravi");
        type(signup, R.id.password, "secret");
        type(signup, R.id.email, "ravi@example.com");
        type(signup, R.id.mobile, "9810000002");
        type(signup, R.id.drivername, "Ravi Kumar");
        type(signup, R.id.drivermobile, "9810000003");
        type(signup, R.id.DRIVERDL, "DL-0420110012345");
        click(signup, R.id.driverregistration);
        awaitStart();

        Signindrivers signin = next(Signindrivers.class);
        type(signin, R.id.signinusername1, "ravi");
        type(signin, R.id.signinpassword1, "secret");
        click(signin, R.id.loginsignin1);
        awaitStart();
        started(MainActivity.class);
        SessionManager session = new SessionManager(signin);
        assertEquals("ravi", session.getUserDetails().get(SessionManager.USER_NAME));
        assertTrue(Signindrivers.driver);
        assertFalse(Signinusers.passenger);
    }

    @Test
    public void aTakenNameIsRefusedAndAPassengerIsNoDriver() {
        assertEquals("successfully registered", post("registeruser.php", "username", "asha", "password", "one"));
        assertEquals("username already exists", post("registeruser.php", "username", "asha", "password", "two"));
        assertEquals("successfully signed in", post("loginuser.php", "username", "asha", "password", "one"));
        assertEquals("Invalid username or password", post("logindriver.php", "username", "asha", "password", "one"));
    }
}
