/*
 * Robolectric tests of the History menu entry. It opens the bookings list for a signed-in
 * passenger and the rides list for a signed-in driver, or shows only a toast when nobody is signed
 * in. Records are posted to the server first, and each list test checks the row count and the
 * fields of rows in the order the records were posted.
 */
package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;

import android.app.ListActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import info.mivilix.mivilix.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class HistoryTest extends AppTestBase {

    /** The text of a view in a row of the list */
    private static String cell(ListActivity list, int row, int id) {
        // Asks the adapter for a fresh row view with nothing to reuse, so the text is read without
        // depending on which rows the ListView has built itself.
        ListView lv = list.getListView();
        View view = lv.getAdapter().getView(row, null, lv);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void passengerSeesBothBookings() throws Exception {
        MainActivity main = main();
        signIn(main, false, "asha");
        // Two bookings belong to asha and one to meena, so only asha's two should be listed; each
        // has its own amount so the rows can be told apart.
        for (String[] booking : new String[][] { { "asha", "Delhi", "Agra", "460" }, { "asha", "Agra", "Delhi", "401" },
                { "meena", "Delhi", "Jaipur", "481" } }) {
            post("Booking.php", "username", booking[0], "topick", booking[1], "frompick", booking[2], "bookingdate",
                    "12-20-2026", "time", "10-11 Pm", "passangers", "1", "lauggage", "1 Bag", "car", "Sedan", "pick",
                    "Airport", "kg", "2", "amount", booking[3]);
        }
        menu(main, "History");
        BookingHistory history = next(BookingHistory.class);
        // The adapter is set only once the history has arrived; reading the count earlier would
        // hit a null adapter.
        await(() -> history.getListAdapter() != null);
        assertEquals(2, history.getListAdapter().getCount());
        // Row 0 is the first booking posted, with topick Delhi, frompick Agra, then its date, slot
        // and amount 460.
        assertEquals("Delhi", cell(history, 0, R.id.textView2));
        assertEquals("Agra", cell(history, 0, R.id.textView4));
        assertEquals("12-20-2026", cell(history, 0, R.id.textView6));
        assertEquals("10-11 Pm", cell(history, 0, R.id.textView8));
        assertEquals("460", cell(history, 0, R.id.textView20));
        assertEquals("401", cell(history, 1, R.id.textView20));
    }

    @Test
    public void driverSeesBothRides() throws Exception {
        MainActivity main = main();
        signIn(main, true, "ravi");
        // Two rides under ravi on different dates and slots, so the two rows differ in every field
        // checked.
        offerRide("ravi", "Delhi", "Agra", "12-20-2026", "9-10 Pm");
        offerRide("ravi", "Agra", "Delhi", "12-21-2026", "6-7 Am");
        menu(main, "History");
        RideHistory history = next(RideHistory.class);
        await(() -> history.getListAdapter() != null);
        assertEquals(2, history.getListAdapter().getCount());
        assertEquals("Delhi", cell(history, 0, R.id.textView1));
        assertEquals("Agra", cell(history, 0, R.id.textView2));
        // Row 1 is the ride posted second, so it shows the later date and the morning slot.
        assertEquals("12-21-2026", cell(history, 1, R.id.textView3));
        assertEquals("6-7 Am", cell(history, 1, R.id.textView4));
    }

    @Test
    public void signedOutHistoryAsksToLogIn() {
        MainActivity main = main();
        menu(main, "History");
        // Signed out, the History entry gives only this toast and the main screen is what was
        // started.
        assertEquals("Please Login First", ShadowToast.getTextOfLatestToast());
        started(MainActivity.class);
    }
}
