/*
 * Shows the fare of the route in the SPINNER1 and SPINNER2 extras: getData fetches it with Volley
 * while a progress dialog covers the screen, and showJSON fills the text views from the first
 * object of the reply's array. The total field is the state shared between the reply and the
 * button: it stays null until a fare arrives, and onClick either goes on to FindDrivers with the
 * route and total or, with no total, sends the person back to choose the route again.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import info.mivilix.mivilix.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fare of the passenger's route, read from the server with Config's url and keys
 * */
public class Offerriderates extends Activity implements View.OnClickListener {

	TextView route, kilometers, farefare, chargesfare, totalfare, noservice;
	ProgressDialog loading;
	RequestQueue requestQueue;
	/**
	 * total doubles as the flag that a fare was found; it is null before the reply, after a failed
	 * request and when the server has no service for the route.
	 */
	String pick, drop, total;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_offerriderates);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4500")));

		Bundle bundle = getIntent().getExtras();
		pick = bundle.getString("SPINNER1");
		drop = bundle.getString("SPINNER2");

		route = (TextView) findViewById(R.id.textView10);
		kilometers = (TextView) findViewById(R.id.textView2);
		farefare = (TextView) findViewById(R.id.textView4);
		chargesfare = (TextView) findViewById(R.id.textView8);
		totalfare = (TextView) findViewById(R.id.textView12);
		noservice = (TextView) findViewById(R.id.textView5);
		findViewById(R.id.giveriderate).setOnClickListener(this);

		route.setText(pick + " - " + drop);
		getData();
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

	private void getData() {
		loading = ProgressDialog.show(this, "Please wait...", "Fetching...", false, false);
		// The two trimmed city names are appended to the base url back to back, with nothing
		// between them.
		String url = Config.DATA_URL + pick.trim() + drop.trim();
		StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Both listeners dismiss the non-cancelable dialog, so it stays up until Volley
				// reports either way.
				loading.dismiss();
				showJSON(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				loading.dismiss();
				Toast.makeText(Offerriderates.this, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
			}
		});
		requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
	}

	private void showJSON(String response) {
		try {
			JSONObject rates = new JSONObject(response).getJSONArray(Config.JSON_ARRAY).getJSONObject(0);
			// A null total in the first object means the route has no service; the other fields
			// are then left empty and total stays null for onClick.
			if (rates.isNull(Config.KEY_total)) {
				noservice.setText("NO SERVICE AVAILABLE");
				return;
			}
			total = rates.getString(Config.KEY_total);
			kilometers.setText(rates.getString(Config.KEY_KM));
			farefare.setText(rates.getString(Config.KEY_fare));
			chargesfare.setText(rates.getString(Config.KEY_charges));
			totalfare.setText(total + "(Per Seat)");
			noservice.setText("Additional Charges Will Added During Payment");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (total == null) {
			Toast.makeText(getApplicationContext(), "NO SERVICE AVAILABLE", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(this, Offeraride.class));
		} else {
			Intent ob = new Intent(this, FindDrivers.class);
			ob.putExtra("SPINNER1", pick);
			ob.putExtra("SPINNER2", drop);
			ob.putExtra("TOTALVALUE", total);
			startActivity(ob);
		}
	}
}
