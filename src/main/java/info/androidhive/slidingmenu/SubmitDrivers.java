/*
 * Posts a driver's ride offer through Signupusers: the two cities come from the SPI1 and SPI2
 * extras, the date from a picker, the rest from spinners and a text field, and formData adds the
 * USER extra as username. A successful reply leads to MainActivity.
 */
package info.androidhive.slidingmenu;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import info.mivilix.mivilix.R;

import java.util.Calendar;
import java.util.HashMap;

/**
 * A signed-in driver offers a ride on the route chosen in Giveriderates
 * */
public class SubmitDrivers extends Signupusers {

	TextView dateexact;
	/**
	 * Starts at the current date and holds the picked one; the picker opens on it and the date
	 * field is rendered from it.
	 */
	final Calendar c = Calendar.getInstance();

	public SubmitDrivers() {
		layout = R.layout.activity_submit_drivers;
		button = R.id.buttonsubmit1;
		url = "http://rides.example/registration/submitride.php";
		keys = new String[] { "pickcity", "dropcity", "date", "time", "passangers", "lauggage", "car", "pick", "kg" };
		fields = new int[] { R.id.tosubmit, R.id.fromsubmit, R.id.datesubmit, R.id.spinnersubmit3,
				R.id.spinnersubmit4, R.id.spinnersubmit5, R.id.spinnersubmit1, R.id.spinnersubmit2, R.id.kgsubmit };
		next = MainActivity.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate has already set the layout, so the views below exist.
		Bundle bundle = getIntent().getExtras();
		((TextView) findViewById(R.id.tosubmit)).setText(bundle.getString("SPI1"));
		((TextView) findViewById(R.id.fromsubmit)).setText(bundle.getString("SPI2"));
		dateexact = (TextView) findViewById(R.id.datesubmit);
		showDate();
		findViewById(R.id.imageButtonsubmit1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new DatePickerDialog(SubmitDrivers.this, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int month, int day) {
						c.set(year, month, day);
						showDate();
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
	}

	// Month is 0 based so add 1
	private void showDate() {
		// The posted date is this text as shown, month-day-year without zero padding: month index
		// 2 and day 7 give 3-7 followed by the year.
		dateexact.setText((c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + "-" + c.get(Calendar.YEAR));
	}

	@Override
	HashMap<String, String> formData() {
		HashMap<String, String> data = super.formData();
		data.put("username", getIntent().getExtras().getString("USER"));
		return data;
	}
}
