/*
 * Collects a rider's name, mobile and email for a ride whose details arrive as intent extras, then
 * posts the whole booking to a server. On a reply beginning with "successfully", it opens a
 * payment page in a browser. onCreate stores the extras, today's date and the session username in
 * the fields ending in 1, then binds the form. The button's onClick either opens sign-in or calls
 * registerUser, which joins the typed values with those stored fields and hands them to register.
 * register runs the request off the main thread and handles the reply back on it.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import info.mivilix.mivilix.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class BookingActivity extends Activity implements android.view.View.OnClickListener {
	EditText firstn;
	EditText lastn;
	EditText mobileno;
	EditText emailno;
	EditText total;
	Button mobileDriverButton;
	TextView headerTextView;
	String firstname;
	String lastname;
	String mobile;
	String email;
	String currentdate;
	String bookingdate;
	String username;
	String frompick;
	String time;
	String passangers;
	String car;
	String pick;
	String topick;
	String lauggage;
	String amount;
	String currentdate1;
	String bookingdate1;
	String username1;
	String frompick1;
	String time1;
	String passangers1;
	String car1;
	String pick1;
	String topick1;
	String lauggage1;
	String amount1;
	String kg;
	String kg1;
    SessionManager session;
	private static final String REGISTER_URL = "http://rides.example/registration/Booking.php";

	@Override

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_booking);
		Calendar c = Calendar.getInstance();
		getActionBar().setDisplayHomeAsUpEnabled(true);// enables back on action bar
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#FF4500")));// changes action bar
														// color
		// Session class instance
		session = new SessionManager(getApplicationContext());

		// The pattern gives a two-digit day, the month's short name in the default locale and a
		// four-digit year, so the date sent is formatted text, not a timestamp.
		SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
		currentdate1 = df.format(c.getTime());

		Bundle bundle = getIntent().getExtras();
		// Trip details come from the extras keyed "A" to "J". getString returns null for a missing
		// key, and that null becomes the value put into the request map.
		topick1 = bundle.getString("A");

		frompick1 = bundle.getString("B");

		bookingdate1 = bundle.getString("C");

		time1 = bundle.getString("D");

		passangers1 = bundle.getString("E");

		lauggage1 = bundle.getString("F");

		car1 = bundle.getString("G");

		pick1 = bundle.getString("H");

		amount1 = bundle.getString("I");

		// get user data from session
		HashMap<String, String> user = session.getUserDetails();
		// The username is read from the session once, here, and registerUser later copies this
		// stored value.
		username1 = user.get(SessionManager.USER_NAME);

		kg1 = bundle.getString("J");

		// Bind the form views
		firstn = (EditText) findViewById(R.id.editText1);
		lastn = (EditText) findViewById(R.id.editText2);
		mobileno = (EditText) findViewById(R.id.editText3);
		emailno = (EditText) findViewById(R.id.editText4);
		headerTextView = (TextView) findViewById(R.id.textView1);
		total = (EditText) findViewById(R.id.editText5);

		mobileDriverButton = (Button) findViewById(R.id.mobiledriver);
		// The incoming amount only seeds the editable total field. registerUser reads the amount
		// back from the field, so whatever the user leaves there is what gets sent.
		total.setText(amount1);
		mobileDriverButton.setOnClickListener(this);

	}

	public void onClick(View v) {
		// Without a login, the sign-in screen is opened instead and this click sends nothing.
		if (!session.isLoggedIn()){
			Intent myIntent = new Intent(getApplicationContext(), Signinusers.class);
			startActivityForResult(myIntent, 0);}
		else {
		
		registerUser();}
		
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Every menu item, including the action bar's up arrow, opens MainActivity, and
            // returning true marks the selection as handled.
            Intent myIntent = new Intent(getApplicationContext(),
    				MainActivity.class);
    		startActivityForResult(myIntent, 0);
    		return true;
    }
	private void registerUser() {

		String firstname = firstn.getText().toString();
		String currentdate = currentdate1;
		String lastname = lastn.getText().toString();
		// Unlike the other values, username goes into the field, because onPostExecute reads that
		// field to build the payment address.
		username = username1;
		String mobile = mobileno.getText().toString();
		String email = emailno.getText().toString();
		String topick = topick1;
		String frompick = frompick1;
		String bookingdate = bookingdate1;
		String time = time1;
		String passangers = passangers1;
		String lauggage = lauggage1;
		String kg = kg1;
		String pick = pick1;
		String car = car1;
		String amount = total.getText().toString();
		// The argument order must match register's signature, where car comes before pick, and
		// from there the positional params indexes in doInBackground.
		register(currentdate, firstname, lastname, username, mobile, email,
				topick, frompick, bookingdate, time, passangers, lauggage, kg,
				car, pick, amount);
	}

	private void register(String currentdate, String firstname,
			String lastname, String username, String mobile, String email,
			String topick, String frompick, String bookingdate, String time,
			String passangers, String lauggage, String kg, String car,
			String pick, String amount) {
		// Declared inside register so that each click builds a fresh task, since an AsyncTask
		// instance can only be executed once.
		class RegisterUser extends AsyncTask<String, Void, String> {

			ProgressDialog loading;
			RegisterUserClass ruc = new RegisterUserClass();

			@Override
			protected void onPreExecute() {

				super.onPreExecute();

				loading = ProgressDialog.show(
						BookingActivity.this,
						"Please Wait", null, true, true);

			}

			@Override
			protected void onPostExecute(String s) {

				super.onPostExecute(s);
				loading.dismiss();

				Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG)
						.show();
				// Only a reply starting with "successfully" leads on to payment. Any other reply
				// is just shown in the toast.
				if (s.startsWith("successfully")) {
					// The trimmed username is URL-encoded, so spaces or symbols in it stay inside
					// the one UID parameter. The page opens in whichever app handles ACTION_VIEW
					// for this address.
					String url = "http://rides.example/payment.aspx?UID="+Uri.encode(username.trim());
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}

			}

			@Override
			protected String doInBackground(String... params) {

				HashMap<String, String> data = new HashMap<String, String>();

				// Each index is the value's position in the execute call below, from 0 for
				// currentdate to 15 for amount. Reordering either side sends values under the
				// wrong names.
				data.put("currentdate", params[0]);
				data.put("firstname", params[1]);
				data.put("lastname", params[2]);
				data.put("username", params[3]);
				data.put("mobile", params[4]);
				data.put("email", params[5]);
				data.put("topick", params[6]);
				data.put("frompick", params[7]);
				data.put("bookingdate", params[8]);
				data.put("time", params[9]);
				data.put("passangers", params[10]);
				data.put("lauggage", params[11]);
				data.put("kg", params[12]);
				data.put("car", params[13]);
				data.put("pick", params[14]);
				data.put("amount", params[15]);

				String result = ruc.sendPostRequest(REGISTER_URL, data);
				return result;

			}

		}

		RegisterUser ru = new RegisterUser();
		ru.execute(currentdate, firstname, lastname, username, mobile, email,
				topick, frompick, bookingdate, time, passangers, lauggage, kg,
				car, pick, amount);
	}

}
