package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import info.mivilix.mivilix.R;

import java.util.HashMap;

/**
 * Passenger sign-up: posts the form's fields under their keys with RegisterUserClass and
 * shows the server's reply. The other forms (driver sign-up, sign-in, ride offer, route choice)
 * set their own layout, fields, url and next screen in their constructors.
 * */
public class Signupusers extends Activity implements View.OnClickListener {

	/**
	 * Subclass constructors overwrite these before onCreate reads them.
	 */
	int layout = R.layout.activity_signupusers;
	int button = R.id.registersignup1;
	String url = "http://rides.example/registration/registeruser.php";
	/**
	 * keys[i] names the value of fields[i]; both arrays must be the same length.
	 */
	String[] keys = { "name", "username", "password", "email", "mobile" };
	int[] fields = { R.id.name11, R.id.signupusername1, R.id.signuppassword1, R.id.emailsignup1,
			R.id.mobilesignup1 };
	// where a successful reply leads
	Class<?> next = Signinusers.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4500")));
		findViewById(button).setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		return true;
	}

	@Override
	public void onClick(View v) {
		register(formData());
	}

	/**
	 * The text of each field, or the chosen item of a spinner, under its key
	 * */
	HashMap<String, String> formData() {
		HashMap<String, String> data = new HashMap<String, String>();
		for (int i = 0; i < keys.length; i++) {
			View field = findViewById(fields[i]);
			// Text is trimmed and a spinner item is not; a spinner with nothing selected makes
			// getSelectedItem null and this throws.
			data.put(keys[i], field instanceof Spinner ? ((Spinner) field).getSelectedItem().toString()
					: ((TextView) field).getText().toString().trim());
		}
		return data;
	}

	private void register(final HashMap<String, String> data) {
		class RegisterUser extends AsyncTask<Void, Void, String> {

			ProgressDialog loading;

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Cancelable: cancelling only hides the dialog, and the post still runs.
				loading = ProgressDialog.show(Signupusers.this, "Please Wait", null, true, true);
			}

			@Override
			protected String doInBackground(Void... params) {
				// Runs off the main thread, where Android allows network calls.
				return new RegisterUserClass().sendPostRequest(url, data);
			}

			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				loading.dismiss();
				Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
				// Only a reply starting with "successfully" counts; any other text, including a
				// connection error's message, is only shown.
				if (s.startsWith("successfully")) {
					// succeeded runs before the next screen starts, so that screen already sees
					// its effects.
					succeeded(data);
					startActivity(new Intent(getApplicationContext(), next));
				}
			}
		}

		new RegisterUser().execute();
	}

	/**
	 * What a successful reply does before the next screen opens
	 * */
	void succeeded(HashMap<String, String> data) {
	}
}
