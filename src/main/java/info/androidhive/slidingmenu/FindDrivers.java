/*
 * Collects a ride search, made of destination and origin text, date, time slot, passenger and
 * luggage choices and luggage weight, and passes it to FindDriverlist. onCreate prefills the two
 * text fields from the incoming extras and shows today's date. The date icon opens a
 * DatePickerDialog built in onCreateDialog, whose listener writes back into year, month and day
 * and into the date text. onClick turns every value into trimmed lower case, defaults the weight
 * to "0", and starts FindDriverlist with the TOTALVALUE extra received here.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import info.mivilix.mivilix.R;

import java.util.Calendar;

public class FindDrivers extends Activity implements View.OnClickListener {
	String spinnerValue1, spinnerValue2;
	EditText to, from;
	/**
	 * kiloss is the raw weight text and kilos the value actually sent.
	 */
	String dates, timeSlot, passangersfind, lauggagefind, topick, frompick, kilos, kiloss;
	
	ImageView date;
	TextView dateexact;
	EditText kg;
	
	String totalvalue;
	/**
	 * These hold the date shown in dateexact, with a zero-based month as Calendar and DatePicker
	 * use it, and seed the picker in onCreateDialog.
	 */
	private int year;
	private int month;
	private int day;
	

	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_PICKER_ID = 1111; 

	Button finddrivers;
	
	Spinner time, passangers, lauggage, car, pick;
	@Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_find_drivers);
	       
	        
	        getActionBar().setDisplayHomeAsUpEnabled(true);
	        
	        // Show the Up button in the action bar.
	        
	       
	        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4500")));
	       
	    	  // Assumes the intent carries extras; TOTALVALUE is forwarded untouched to
	    	  // FindDriverlist, which parses it as an integer.
	    	  Bundle bundle = getIntent().getExtras();
		        
		        spinnerValue1 = bundle.getString("SPINNER1");
		        spinnerValue2 = bundle.getString("SPINNER2");
		        totalvalue =  bundle.getString("TOTALVALUE");
		       
	   
	    	       
	        to = (EditText) findViewById(R.id.to);
	        time = (Spinner) findViewById(R.id.spinner1);
	        passangers = (Spinner) findViewById(R.id.spinner2);
	        lauggage = (Spinner) findViewById(R.id.spinner3);
	       
	        date = (ImageView) findViewById(R.id.imageButton1);
	        
	        dateexact = (TextView) findViewById(R.id.datefind);
	       
	        
	        from = (EditText) findViewById(R.id.from);
	        kg = (EditText) findViewById(R.id.editText1);
	       
	        to.setText(spinnerValue1);
	        from.setText(spinnerValue2);
	       
	      
	        
	        // Get current date by calender 

			final Calendar c = Calendar.getInstance();
			// Default date is today; month 0 is January, so the text below adds 1, and month 0,
			// day 5 shows as "1-5-" then the year and a trailing space that onClick trims.
			year = c.get(Calendar.YEAR);
			month = c.get(Calendar.MONTH);
			day = c.get(Calendar.DAY_OF_MONTH);
	        					        
	        finddrivers = (Button) findViewById(R.id.register);
	        
	     // Show current date
			

			dateexact.setText(new StringBuilder()
					// Month is 0 based so add 1
					.append(month + 1).append("-").append(day).append("-")
					.append(year).append(" "));
	        
	        
	        finddrivers.setOnClickListener(this);
	        
	        date.setOnClickListener(new View.OnClickListener() { 

				@Override
				public void onClick(View v) {
					
					showDialog(DATE_PICKER_ID);

					
				}

			});
	      
	    }
	
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {
			// Keeps the fields in step with the picked date, so the shown text and the date sent
			// in onClick match.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			dateexact.setText(new StringBuilder().append(month + 1).append("-")
					.append(day).append("-").append(year).append(" "));
		

		}
	};
	
	 private DatePickerDialog fromDatePickerDialog;
	    
	    
	    @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			    // Any menu item, including Up, opens Offeraride.
			    Intent myIntent = new Intent(getApplicationContext(),  Offeraride.class);
				    startActivityForResult(myIntent, 0);
				    return true;
				    }
		@Override
		public void onClick(View v) {
			
		// Lower case matters downstream: FindDriverlist compares the time slot ignoring case, and
		// topick becomes its query city.
		topick = to.getText().toString().trim().toLowerCase();
			frompick = from.getText().toString().trim().toLowerCase();
			dates = dateexact.getText().toString().trim().toLowerCase();
			timeSlot = time.getSelectedItem().toString().trim().toLowerCase();
			passangersfind = passangers.getSelectedItem().toString().trim().toLowerCase();
			lauggagefind = lauggage.getSelectedItem().toString().trim().toLowerCase();
			kiloss = kg.getText().toString().trim().toLowerCase();
			
		// kiloss is already lower case, so this check ignores case; the hint text or an empty
		// field both mean zero kilos, while any other text is sent as is and parsed as an integer
		// by FindDriverlist.
		if (kiloss .equalsIgnoreCase("Luggage Weight") || kiloss.isEmpty()) {
				kilos = "0";
			} else {
				kilos = kiloss;
				
			}
		
			// Extra keys must match the names FindDriverlist reads in its onCreate.
			Intent ob = new Intent(getApplicationContext(), FindDriverlist.class);
			ob.putExtra("TOPICK", topick);
			ob.putExtra("FROMPICK", frompick);
			ob.putExtra("DATE", dates);
			ob.putExtra("TIME", timeSlot);
			ob.putExtra("PASSANGERS", passangersfind);
			ob.putExtra("LAUGGAGE", lauggagefind);
			ob.putExtra("KG", kilos);
			ob.putExtra("TOTALVALUE", totalvalue);
			startActivity(ob);
		
		
		}
	
		@Override
		protected Dialog onCreateDialog(int id) {
			switch (id) {
			case DATE_PICKER_ID:

				// open datepicker dialog.
				// set date picker for current date
				// add pickerListener listner to date picker
				return new DatePickerDialog(this, pickerListener, year, month,
						day);
			}
			// Unknown ids get no dialog.
			return null;
		}

}
