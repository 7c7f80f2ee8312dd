/*
 * Robolectric tests of the driver's side of the app, each starting from the main screen. The rates
 * helper opens the route rate screen through the home offer button. From there, the tests follow
 * its button back to the route picker, on to the ride form, or to driver sign-in.
 */
package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;

import info.mivilix.mivilix.R;

import java.util.Map;

import org.junit.Test;

public class DriverOfferTest extends AppTestBase {

    /**
     * Passes the offer button, the route picker and rate screen classes and both cities to the
     * base helper, returning the Giveriderates screen it yields.
     */
    private static Giveriderates rates(MainActivity main, String pick, String drop) throws Exception {
        return rates(main, R.id.offer, Givearide.class, Giveriderates.class, pick, drop);
    }

    @Test
    public void driverSeesTheRatesOfARoute() throws Exception {
        Giveriderates rates = rates(main(), "Delhi", "Agra");
        // The Delhi to Agra rate shows 233, then 350, then the per-seat price of 400 with its
        // suffix.
        assertEquals("233", text(rates, R.id.textView2));
        assertEquals("350", text(rates, R.id.textView4));
        assertEquals("400(Per Seat)", text(rates, R.id.textView12));
    }

    @Test
    public void aRouteWithNoRateHasNoServiceAndLeadsBack() throws Exception {
        Giveriderates rates = rates(main(), "Agra", "Chandigarh");
        assertEquals("NO SERVICE AVAILABLE", text(rates, R.id.textView12));
        // With no rate, the same button returns to the route picker instead of moving on.
        click(rates, R.id.giveriderate);
        started(Givearide.class);
    }

    @Test
    public void signedInDriverOffersARide() throws Exception {
        MainActivity main = main();
        signIn(main, true, "ravi");
        menu(main, "Home");
        Giveriderates rates = rates(main, "Delhi", "Jaipur");
        click(rates, R.id.giveriderate);
        SubmitDrivers submit = next(SubmitDrivers.class);
        // The pick city lands in tosubmit and the drop city in fromsubmit.
        assertEquals("Delhi", text(submit, R.id.tosubmit));
        assertEquals("Jaipur", text(submit, R.id.fromsubmit));
        choose(submit, R.id.spinnersubmit3, "9-10 Pm");
        choose(submit, R.id.spinnersubmit4, "3");
        choose(submit, R.id.kgsubmit, "20");
        click(submit, R.id.buttonsubmit1);
        // Waits for the form to lead on to another activity, then checks that it is the main
        // screen.
        awaitStart();
        started(MainActivity.class);
        // The first ride the server kept holds each field under its posted name, including ravi,
        // the signed-in driver.
        Map<String, String> ride = server.rides.get(0);
        assertEquals("Delhi", ride.get("pickcity"));
        assertEquals("Jaipur", ride.get("dropcity"));
        assertEquals("9-10 Pm", ride.get("time"));
        assertEquals("3", ride.get("passangers"));
        assertEquals("20", ride.get("kg"));
        assertEquals("ravi", ride.get("username"));
        // Compared with the date the form itself shows, so the check holds on any day the test
        // runs.
        assertEquals(text(submit, R.id.datesubmit), ride.get("date"));
    }

    @Test
    public void signedOutDriverIsSentToSignIn() throws Exception {
        Giveriderates rates = rates(main(), "Delhi", "Agra");
        click(rates, R.id.giveriderate);
        started(Signindrivers.class);
    }
}
