/*
 * Fetches the signed-in user's past bookings from a server as JSON and shows one list row per
 * booking. onCreate reads the username from the session, prepares an empty driverList and starts
 * GetContacts. That task shows a blocking dialog, then downloads and parses into driverList on a
 * background thread. Back on the main thread, it dismisses the dialog and binds the list to row
 * views through a SimpleAdapter. If nothing is parsed, the layout's empty view is shown instead.
 */
package info.androidhive.slidingmenu;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import info.mivilix.mivilix.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingHistory extends ListActivity {
	ProgressDialog pDialog;
	SessionManager session;
	String username;
	String topick;
	String frompick;
	String pickcity;
	String dropcity;
    String date;
	String time;
	String passangers;
	String car;
	String kg = "0";
	String lauggage;
	String pick;
	String totalvalue;
	String payementstring;
	int payment;
	String bookingAmount;
	String url;
	String queryUrl;
	Offerriderates offerRates;
	
	int nightcharge = 1;

	// Hashmap for ListView
	ArrayList<HashMap<String, String>> driverList;
	// last parsed booking entry
	HashMap<String, String> contact;
	// JSON Node names
		public static final String KEY_NOCAB = "No cabs";		
		// node json
		public static final String JSON_ARRAY = "result";
		/**
		 * These names are used twice: as the keys read from each JSON booking, and as the keys of
		 * each row map that the adapter binds to views.
		 */
		public static final String KEY_TOPICK = "topick";
		public static final String KEY_FROMPICK = "frompick";
		public static final String KEY_BOOKINGDATE = "bookingdate";
		public static final String KEY_TIME = "time";
		public static final String KEY_PASSANGERS = "passangers";
		public static final String KEY_LAUGGAGE = "lauggage";
		public static final String KEY_CAR = "car";
		public static final String KEY_PICK = "pick";
		public static final String KEY_KG = "kg";
		public static final String KEY_AMOUNT = "amount";

		// contacts JSONArray
		JSONArray contacts = null;
		TextView headerText1;
		TextView headerText2;
		TextView headerText3;
		TextView headerText4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_booking_history);

		getActionBar().setDisplayHomeAsUpEnabled(true);// enables back on action bar
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#FF4500")));// changes action bar
														// color
		driverList = new ArrayList<HashMap<String, String>>();

		ListView lv = getListView();
		// With no adapter set or an empty one, the ListView shows this view, so it covers both the
		// loading period and a reply with no bookings.
		lv.setEmptyView(findViewById(android.R.id.empty));
		session = new SessionManager(getApplicationContext());

		// get user data from session
		HashMap<String, String> user = session.getUserDetails();
		username = user.get(SessionManager.USER_NAME);
		// Started only after driverList and username are set, because the task's background work
		// reads both.
		new GetContacts().execute();

		// Listview on item click listener
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}
		});

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
		startActivityForResult(myIntent, 0);
		return true;
	}

	
	/**
	 * Async task class to get json by making HTTP call
	 * */
	private class GetContacts extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(BookingHistory.this);
			pDialog.setMessage("Please wait...");
			// Not cancelable, so the screen stays blocked until onPostExecute dismisses the
			// dialog, whether the request succeeded or failed.
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// Creating service handler class instance
			ServiceHandler sh = new ServiceHandler();

			// Making a GET request to url and getting response
			url = "http://rides.example/registration/bookinghistory.php?username="+Uri.encode(username.trim());
			// The trimmed username is URL-encoded into the query, so a name with spaces or symbols
			// still forms a single parameter value.
			String jsonStr = sh.makeServiceCall(url, 1);

			Log.d("Response: ", "> " + jsonStr);

			// A null response skips parsing and leaves driverList empty, so only the empty view
			// appears.
			if (jsonStr != null) {
				try {
					// A reply that isn't a JSON object, or has no "result" array, throws and lands
					// in the catch below with nothing added.
					JSONObject jsonObj = new JSONObject(jsonStr);

					// Getting JSON Array node
					contacts = jsonObj.getJSONArray(JSON_ARRAY);

					// looping through All Contacts
					for (int i = 0; i < contacts.length(); i++) {
						JSONObject c = contacts.getJSONObject(i);

						// Each getString throws JSONException when its key is absent. The loop
						// stops there, keeping the bookings already added and dropping that one
						// and all later ones.
						String topickValue = c.getString(KEY_TOPICK);
						String frompickValue = c.getString(KEY_FROMPICK);
						String bookingdateValue = c.getString(KEY_BOOKINGDATE);
						String timeValue = c.getString(KEY_TIME);
						String passangersValue = c.getString(KEY_PASSANGERS);
						String lauggageValue = c.getString(KEY_LAUGGAGE);
						String carValue = c.getString(KEY_CAR);
						String pickValue = c.getString(KEY_PICK);
						String kgValue = c.getString(KEY_KG);
						// Because this is a field, bookingAmount keeps the last booking's amount
						// after the loop ends.
						bookingAmount = c.getString(KEY_AMOUNT);
						// tmp hashmap for single contact
						contact = new HashMap<String, String>();

						// adding each child node to HashMap key => value
						contact.put(KEY_TOPICK, topickValue);
						contact.put(KEY_FROMPICK, frompickValue);
						contact.put(KEY_BOOKINGDATE, bookingdateValue);
						contact.put(KEY_TIME, timeValue);
						contact.put(KEY_PASSANGERS, passangersValue);
						contact.put(KEY_LAUGGAGE, lauggageValue);
						contact.put(KEY_CAR, carValue);
						contact.put(KEY_PICK, pickValue);
						contact.put(KEY_KG, kgValue);
						contact.put(KEY_AMOUNT, bookingAmount);

						// adding contact to contact list
						driverList.add(contact);
					}
				} catch (JSONException e) {
					// Parse errors are only printed, and onPostExecute still binds whatever was
					// parsed before the failure.
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The adapter's key array and view-id array are parallel: the nth key fills the nth
			// TextView of list_item_booking. A new column must be added at the same position in
			// both.
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();
			/**
			 * Updating parsed JSON data into ListView
			 * */
			ListAdapter adapter = new SimpleAdapter(
					BookingHistory.this, driverList,
					R.layout.list_item_booking, new String[] { KEY_TOPICK,
							KEY_FROMPICK, KEY_BOOKINGDATE, KEY_TIME,KEY_PASSANGERS,KEY_LAUGGAGE,
							KEY_CAR,KEY_PICK,KEY_KG,KEY_AMOUNT}, new int[] { R.id.textView2,
							R.id.textView4, R.id.textView6,R.id.textView8,
							R.id.textView10, R.id.textView12,R.id.textView14,
							R.id.textView16, R.id.textView18,R.id.textView20 });

			setListAdapter(adapter);
		}

	}
	
}
