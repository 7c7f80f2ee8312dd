/*
 * Looks up the mobile number of the user named in the USERNAME extra with one Volley GET, shows
 * the reply as it stands and hands it to the dialer, which lets the person confirm the call rather
 * than placing it. The request queue lives as long as the activity and is stopped in onDestroy.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import info.mivilix.mivilix.R;

/**
 * Gets the chosen driver's mobile number from the server, shows it and dials it
 * */
public class MobileActivity extends Activity {

	TextView number;
	RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobile);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4500")));
		number = (TextView) findViewById(R.id.textView1);

		String username = getIntent().getExtras().getString("USERNAME");
		// The name is trimmed and percent-encoded so spaces or symbols in it stay inside the query
		// parameter.
		String url = "http://rides.example/registration/getmobile.php?username=" + Uri.encode(username.trim());
		StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String mobile) {
				number.setText(mobile);
				// The reply is trimmed only for the tel: uri; the text view shows it untrimmed.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile.trim())));
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// String.valueOf turns a null message into the text null rather than failing.
				Toast.makeText(MobileActivity.this, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
			}
		});
		requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		requestQueue.stop();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		return true;
	}
}
