/*
 * Robolectric tests of the passenger's path. It runs from the fare screen behind the home find
 * button to the list of drivers whose rides start at the pick city, then to calling a driver or
 * booking a seat. Booking ends on a payment page when signed in, or on sign-in otherwise.
 * offerRides fills the server, drivers walks from the fare screen through FindDrivers to the list,
 * and tap answers the dialog a row opens: positive leads to calling, negative to booking. The
 * asserted fares give the pricing: 400 per seat by day, 450 in the night slot, 460 with 2 kg.
 */
package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import info.mivilix.mivilix.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class PassengerTest extends AppTestBase {

    private static Offerriderates fare(MainActivity main, String pick, String drop) throws Exception {
        // Like the driver helper, but from the find button and ending on Offerriderates.
        return rates(main, R.id.find, Offeraride.class, Offerriderates.class, pick, drop);
    }

    /** Two drivers offer rides from Delhi, a third from Agra */
    private void offerRides() {
        // Each driver's mobile number is kept with the account, and the call test reads ravi's
        // back.
        post("registerdriver.php", "username", "ravi", "password", "a", "drivermobile", "9810000003");
        post("registerdriver.php", "username", "sunil", "password", "b", "drivermobile", "9810000004");
        for (String[] ride : new String[][] { { "ravi", "Delhi", "Agra" }, { "sunil", "Delhi", "Jaipur" },
                { "ravi", "Agra", "Delhi" } }) {
            // All three rides share a date and slot, so only the pick city separates them in the
            // list.
            offerRide(ride[0], ride[1], ride[2], "12-20-2026", "9-10 Pm");
        }
    }

    /** From the fare of Delhi to Agra, through FindDrivers, to the list of drivers */
    private FindDriverlist drivers(MainActivity main, String time, String kg) throws Exception {
        offerRides();
        // On a route with a rate, the fare screen's giveriderate button leads on to FindDrivers.
        click(fare(main, "Delhi", "Agra"), R.id.giveriderate);
        FindDrivers find = next(FindDrivers.class);
        choose(find, R.id.spinner1, time);
        // null leaves the weight box untouched, while an empty string types into it, so the tests
        // can tell the two cases apart.
        if (kg != null) {
            type(find, R.id.editText1, kg);
        }
        click(find, R.id.register);
        FindDriverlist list = next(FindDriverlist.class);
        // The list adapter is set only once the rides have arrived, so the helper waits before
        // returning.
        await(() -> list.getListAdapter() != null);
        return list;
    }

    /** Taps a row of the list and answers the dialog */
    private void tap(FindDriverlist list, int row, int answer) {
        ListView lv = list.getListView();
        // Clicks with a fresh row view, using the row as both position and id, then presses the
        // chosen button on the dialog the click opened.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        ShadowAlertDialog.getLatestAlertDialog().getButton(answer).performClick();
        // Runs what the button click posted to the main thread, such as starting the next
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passengerSeesTheFareOfARoute() throws Exception {
        Offerriderates fare = fare(main(), "Delhi", "Agra");
        assertEquals("233", text(fare, R.id.textView2));
        assertEquals("350", text(fare, R.id.textView4));
        // The passenger screen also shows the charges: 50, which added to the 350 fare makes the
        // 400 per-seat total.
        assertEquals("50", text(fare, R.id.textView8));
        assertEquals("400(Per Seat)", text(fare, R.id.textView12));
    }

    @Test
    public void aRouteWithNoRateSaysSo() throws Exception {
        Offerriderates fare = fare(main(), "Jaipur", "Chandigarh");
        // Jaipur to Chandigarh has no rate; on this screen the message sits in textView5, not in
        // textView12 as on the driver screen.
        assertEquals("NO SERVICE AVAILABLE", text(fare, R.id.textView5));
        click(fare, R.id.giveriderate);
        started(Offeraride.class);
    }

    @Test
    public void listsTheRidesFromThePickCity() throws Exception {
        FindDriverlist list = drivers(main(), "6-7 Am", null);
        // Three rides exist but one starts in Agra, so only the two from Delhi are listed, in the
        // order they were offered.
        assertEquals(2, list.getListAdapter().getCount());
        assertEquals("Agra", ((Map<?, ?>) list.getListAdapter().getItem(0)).get("dropcity"));
        assertEquals("Jaipur", ((Map<?, ?>) list.getListAdapter().getItem(1)).get("dropcity"));
    }

    @Test
    public void callsTheDriverOfTheTappedRow() throws Exception {
        tap(drivers(main(), "6-7 Am", null), 0, AlertDialog.BUTTON_POSITIVE);
        MobileActivity mobile = next(MobileActivity.class);
        assertEquals("ravi", mobile.getIntent().getStringExtra("USERNAME"));
        // The number appears only after the screen has fetched it, so the test waits for it before
        // checking it and the dial intent.
        await(() -> text(mobile, R.id.textView1).length() > 0);
        assertEquals("9810000003", text(mobile, R.id.textView1));
        Intent dial = shadowOf(mobile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9810000003", dial.getDataString());
    }

    /** Signed in as asha, the booking form of the first Delhi ride, at night with 2 kg */
    private BookingActivity signedInBooking() throws Exception {
        MainActivity main = main();
        signIn(main, false, "asha");
        menu(main, "Home");
        // Row 0 is ravi's Delhi to Agra ride, and the negative answer opens the booking form for
        // it.
        tap(drivers(main, "10-11 Pm", "2"), 0, DialogInterface.BUTTON_NEGATIVE);
        BookingActivity booking = next(BookingActivity.class);
        return booking;
    }

    @Test
    public void booksASeatAtTheNightFareAndPays() throws Exception {
        BookingActivity booking = signedInBooking();
        // 460 is the 400 seat price, plus 50 for the night slot (see the empty-weight test), plus
        // 10 for the 2 kg.
        assertEquals("460", text(booking, R.id.editText5));
        type(booking, R.id.editText1, "Asha");
        type(booking, R.id.editText2, "Rao");
        click(booking, R.id.mobiledriver);
        awaitStart();
        Intent pay = shadowOf(booking).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        // The payment page is opened with the signed-in username as UID.
        assertEquals("http://rides.example/payment.aspx?UID=asha", pay.getDataString());
        Map<String, String> kept = server.bookings.get(0);
        assertEquals("asha", kept.get("username"));
        // topick holds the pick city and frompick the drop city, the same fields the history
        // screen shows.
        assertEquals("Delhi", kept.get("topick"));
        assertEquals("Agra", kept.get("frompick"));
        assertEquals("460", kept.get("amount"));
        assertEquals("Asha", kept.get("firstname"));
    }

    @Test
    public void aBookingTheServerDoesNotTakeOpensNoPaymentPage() throws Exception {
        BookingActivity booking = signedInBooking();
        // Counts toasts before the click, so the wait below ends on the new toast the unreachable
        // server causes.
        int toasts = ShadowToast.shownToastCount();
        server.stop();
        click(booking, R.id.mobiledriver);
        await(() -> ShadowToast.shownToastCount() > toasts);
        // When the booking could not be sent, no payment page is opened.
        assertNull(shadowOf(booking).getNextStartedActivity());
    }

    @Test
    public void anEmptyWeightCountsAsNone() throws Exception {
        tap(drivers(main(), "10-11 Pm", ""), 0, DialogInterface.BUTTON_NEGATIVE);
        // An empty weight adds no luggage charge: the night fare is 400 plus 50.
        assertEquals("450", text(next(BookingActivity.class), R.id.editText5));
    }

    @Test
    public void aDaySlotWithNoWeightAddsNothingAndSignedOutGoesToSignIn() throws Exception {
        tap(drivers(main(), "6-7 Am", null), 0, DialogInterface.BUTTON_NEGATIVE);
        BookingActivity booking = next(BookingActivity.class);
        // By day with no weight, the amount is the plain 400 per-seat total.
        assertEquals("400", text(booking, R.id.editText5));
        click(booking, R.id.mobiledriver);
        // Signed out, booking goes to passenger sign-in, and no booking reaches the server.
        started(Signinusers.class);
        assertTrue(server.bookings.isEmpty());
    }
}
