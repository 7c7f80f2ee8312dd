/*
 * Lists the rides offered from the searched pickup city and turns a chosen ride into either a call
 * screen or a booking with a computed price. onCreate reads the search extras, starts GetContacts
 * and attaches the row click handler. GetContacts shows a blocking progress dialog, fetches and
 * parses the ride list off the UI thread into driverList, then binds driverList to the ListView.
 * driverList is shared between the background parse and the click handler, which looks up the
 * driver username by row position. The booking price uses the search time slot, the search luggage
 * weight and the incoming total, not values from the chosen row.
 */
package info.androidhive.slidingmenu;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.Toast;

import info.mivilix.mivilix.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindDriverlist extends ListActivity {
	/**
	 * Name of the top-level array in the server reply that GetContacts iterates.
	 */
	public static final String JSON_ARRAY = "result";
	TextView infoText1, infoText2, infoText3, infoText4;
	ProgressDialog pDialog;
	/**
	 * These keys are shared by the JSON parse, the per-row maps and the SimpleAdapter binding, and
	 * each must match a field name in the server reply, because getString throws when a key is
	 * absent.
	 */
	public static final String KEY_PICK = "pick";
	 
    public static final String KEY_PICKCITY = "pickcity";
    public static final String KEY_DROPCITY = "dropcity";
    public static final String KEY_DATE = "date";
    public static final String KEY_TIME = "time";
    public static final String KEY_PASSANGERS = "passangers";
    public static final String KEY_LAUGGAGE = "lauggage";
    public static final String KEY_CAR = "car";
    public static final String KEY_USER = "username";
    public static final String KEY_NOCAB = "No cabs";
    public static final String KEY_KG = "kg";
   
    /**
     * The "0" start value is replaced in onCreate by the "KG" extra, which is null if the extra is
     * absent; the BOOK handler parses it as an integer.
     */
    String pick, kg = "0", selectedKg;
   
    String pickcity, dropcity, date, time, passangers, lauggage, car, driverUsername,
    selectedPickcity, selectedDropcity, selectedDate, selectedTime, selectedPassangers, selectedLauggage, selectedCar;
    
    String selectedPick;
  
    String frompick, topick, totalvalue;
   
    /**
     * Holds one map per ride, filled by GetContacts.doInBackground and read both by the adapter
     * and by the click handler through the row position, so its order must match the list rows.
     */
    ArrayList<HashMap<String, String>> driverList;
	 
    Offerriderates offerRates;
    
    // contacts JSONArray
    JSONArray contacts = null;
    String url;
    String queryUrl;
   
    HashMap<String, String> contact;
	
	 int payment;
	String payementstring;
	
	/**
	 * The start value never reaches a price, because the BOOK handler sets this to 50 or 0 before
	 * computing payment.
	 */
	int nightcharge = 1;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_driverlist);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        offerRates = new Offerriderates();
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4500")));
        driverList = new ArrayList<HashMap<String, String>>();
        
        infoText1 = (TextView) findViewById(R.id.textView1);
        infoText2 = (TextView) findViewById(R.id.textView2);
        infoText3 = (TextView) findViewById(R.id.textView3);
        infoText4 = (TextView) findViewById(R.id.textView4);
        
        ListView lv = getListView();
        lv.setEmptyView(findViewById(android.R.id.empty));
        
        
        // Assumes the starting intent carries extras; getExtras returns null otherwise and every
        // read below would throw.
        Bundle bundle = getIntent().getExtras();
        
        // The value sent as "TOPICK" (the "to" field of FindDrivers) becomes pickcity, the only
        // value used in the server query.
        pickcity = bundle.getString("TOPICK");
        dropcity = bundle.getString("FROMPICK");
        date = bundle.getString("DATE");
        time = bundle.getString("TIME");
        passangers = bundle.getString("PASSANGERS");
        lauggage = bundle.getString("LAUGGAGE");
        kg = bundle.getString("KG");
        // Must be plain integer text, because the BOOK handler passes it to Integer.parseInt.
        totalvalue = bundle.getString("TOTALVALUE");
       
        // Runs the fetch asynchronously; the click listener below is attached at once, but rows
        // exist only after onPostExecute sets the adapter.
        new GetContacts().execute();
       
         lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		        @Override
		        public void onItemClick(AdapterView<?> arg0, View v,
		         int position, long arg3) {

		         
		         // Reads the chosen ride back from the row's TextViews, which SimpleAdapter filled
		         // from KEY_PICKCITY through KEY_KG in that order.
		         selectedPickcity = ((TextView) v.findViewById(R.id.textView1)).getText().toString(); 
		         selectedDropcity =  ((TextView) v.findViewById(R.id.textView2)).getText().toString(); 
		         selectedDate = ((TextView) v.findViewById(R.id.textView3)).getText().toString();
		         selectedTime = ((TextView) v.findViewById(R.id.textView4)).getText().toString();
		         selectedPassangers = ((TextView) v.findViewById(R.id.textView5)).getText().toString();
		         selectedLauggage = ((TextView) v.findViewById(R.id.textView6)).getText().toString();
		         selectedCar = ((TextView) v.findViewById(R.id.textView7)).getText().toString();
		         selectedPick = ((TextView) v.findViewById(R.id.textView8)).getText().toString();
		         selectedKg = ((TextView) v.findViewById(R.id.textView9)).getText().toString();
		         // The username is not shown in the row, so it is taken from the backing map at
		         // the same position.
		         driverUsername = driverList.get(position).get(KEY_USER);
		         
		         AlertDialog.Builder alertDialog = new AlertDialog.Builder(FindDriverlist.this);
		         alertDialog.setMessage("Call Driver or Book!"); // sets the message
		         alertDialog.setIcon(R.drawable.calldriver);
		         alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
		             @Override
		             public void onClick(DialogInterface dialog,int which) {
		                 // YES opens MobileActivity for the selected driver, passing only the
		                 // username.
		                 Intent os = new Intent(FindDriverlist.this, MobileActivity.class);
		                 Toast.makeText(getApplicationContext(), driverUsername, Toast.LENGTH_SHORT).show();
		                 os.putExtra("USERNAME", driverUsername);
		                 startActivity(os);
		             }
		         });

		         alertDialog.setNegativeButton("BOOK", new DialogInterface.OnClickListener() {
		             @Override
		             public void onClick(DialogInterface dialog,int which) {
		                 
		            	 // night slots carry a surcharge
		            	 if ("9-10 Pm".equalsIgnoreCase(time) || "10-11 Pm".equalsIgnoreCase(time) || "11-12 Am".equalsIgnoreCase(time) || "12-1 Am".equalsIgnoreCase(time) || "1-2 Am".equalsIgnoreCase(time) || "2-3 Am".equalsIgnoreCase(time) || "3-4 Am".equalsIgnoreCase(time)
		            			 || "4-5 Am".equalsIgnoreCase(time) || "5-6 Am".equalsIgnoreCase(time)) {
		            		 
		            		 // Matching is against the search time slot, not the selected row's
		            		 // time, and ignores case, so the lowercased "10-11 pm" sent by
		            		 // FindDrivers still matches; each of the nine slots from "9-10 Pm"
		            		 // through "5-6 Am" adds 50.
		            		 nightcharge = 50;
		            	 } else {
		            		 nightcharge = 0;
		            	 }
		            	 // Both parseInt calls throw NumberFormatException unless the text is a
		            	 // plain integer; FindDrivers sends "0" when no weight was entered.
		            	 int finalvalue = Integer.parseInt(totalvalue);
		            	 
		            	 int kilos = Integer.parseInt(kg);
		            	 
		            	 // Each kilo costs 5. Example: kg "3", totalvalue "200" and time "10-11
		            	 // pm" give 3*5 + 200 + 50 = 265.
		            	 payment = (kilos*5) + finalvalue + nightcharge;
		            	 payementstring = String.valueOf(payment);
		            	 
		            	 Intent i = new Intent(getApplicationContext(), BookingActivity.class);
		            	 i.putExtra("A", selectedPickcity);
		            	 i.putExtra("B", selectedDropcity);
		            	 i.putExtra("C", selectedDate);
		            	 i.putExtra("D", selectedTime);
		            	 i.putExtra("E", selectedPassangers);
		            	 i.putExtra("F", selectedLauggage);
		            	 i.putExtra("G", selectedCar);
		            	 i.putExtra("H", selectedPick);
		            	 i.putExtra("J", kg);
		            	 i.putExtra("I", payementstring);
		            	 
		            	 
		            	 startActivity(i);
		            	 
		            	 Toast.makeText(getApplicationContext(),payementstring, Toast.LENGTH_SHORT).show();
		             }
		             
		         });

		         alertDialog.show();
		        }
		       });
		       
		    }
		     
			 /**
			  * Any menu item, including the Up arrow enabled in onCreate, opens MainActivity and
			  * is reported as handled.
			  */
			 @Override
			 public boolean onOptionsItemSelected(MenuItem item) {
				    Intent myIntent = new Intent(getApplicationContext(),  MainActivity.class);
				    startActivityForResult(myIntent, 0);
				    return true;
				    }

			/**
			 * Fetches and parses the ride list; its three steps run in order, with only
			 * doInBackground off the UI thread.
			 */
			private class GetContacts extends AsyncTask<Void, Void, Void> {
		        @Override
		        protected void onPreExecute() {
		            super.onPreExecute();
		            // Showing progress dialog
		            pDialog = new ProgressDialog(FindDriverlist.this);
		            pDialog.setMessage("Please wait...");
		            pDialog.setCancelable(false);
		            pDialog.show();
		 
		        }
		 
		        @Override
		        protected Void doInBackground(Void... arg0) {
		            // Creating service handler class instance
		            ServiceHandler sh = new ServiceHandler();
		            
		           // Trims and percent-encodes the pickup city so spaces and symbols survive in
		           // the query string; a null pickcity would throw here.
		           url = "http://rides.example/registration/getdriver.php?"+"pickcity="+Uri.encode(pickcity.trim());
		           // Making a request to url and getting response
		            String jsonStr = sh.makeServiceCall(url, 1);
		            Log.d("Response: ", "> " + jsonStr);
		            if (jsonStr != null) {
		                try {
		                    JSONObject jsonObj = new JSONObject(jsonStr);
		                    // Getting JSON Array node
		                    contacts = jsonObj.getJSONArray(JSON_ARRAY);
		                    // looping through All Contacts
		                    for (int i = 0; i < contacts.length(); i++) {
		                        // Any missing key throws JSONException, which ends the loop; rows
		                        // added before that point stay in driverList.
		                        JSONObject c = contacts.getJSONObject(i);
		                        String pickcityValue = c.getString(KEY_PICKCITY);
		                        String dropcityValue = c.getString(KEY_DROPCITY);
		                        String dateValue = c.getString(KEY_DATE);
		                        String timeValue = c.getString(KEY_TIME);
		                        String passangersValue = c.getString(KEY_PASSANGERS);
		                        String lauggageValue = c.getString(KEY_LAUGGAGE);
		                        String carValue = c.getString(KEY_CAR);
		                        String pickValue = c.getString(KEY_PICK);
		                        String kgValue = c.getString(KEY_KG);
		                        
		                        // Also stored in the shared field, which holds the last ride's
		                        // username until a row click replaces it.
		                        driverUsername = c.getString(KEY_USER);
		                        
		                       
		                        contact = new HashMap<String, String>();
		                       
		                        contact.put(KEY_PICKCITY, pickcityValue);
		                        contact.put(KEY_DROPCITY, dropcityValue);
		                        contact.put(KEY_DATE, dateValue);
		                        contact.put(KEY_TIME, timeValue);
		                        contact.put(KEY_PASSANGERS, passangersValue);
		                        contact.put(KEY_LAUGGAGE, lauggageValue);
		                        contact.put(KEY_CAR, carValue);
		                        contact.put(KEY_PICK, pickValue);
		                        contact.put(KEY_KG, kgValue);
		                        contact.put(KEY_USER, driverUsername);
		                 
		                        // adding contact to contact list
		                        driverList.add(contact);
		                    }
		                } catch (JSONException e) {
		                    e.printStackTrace();
		                }
		            } else {
		                Log.e("ServiceHandler", "Couldn't get any data from the url");
		            }
		 
		            return null;
		        }
		 
		        @Override
		        protected void onPostExecute(Void result) {
		            super.onPostExecute(result);
		            // Dismiss the progress dialog
		            if (pDialog.isShowing())
		                pDialog.dismiss();
		            /**
		             * Updating parsed JSON data into ListView
		             * */
		            ListAdapter adapter = new SimpleAdapter(FindDriverlist.this, driverList,
		                    R.layout.list_item, new String[] { KEY_PICKCITY, KEY_DROPCITY,
		                    KEY_DATE , KEY_TIME, KEY_PASSANGERS, KEY_LAUGGAGE, KEY_CAR, KEY_PICK, KEY_KG }, new int[] { R.id.textView1,
		                    R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9});
		 
		            // With no rides the adapter is empty, and the empty view registered in
		            // onCreate shows instead.
		            setListAdapter(adapter);
		 
		        }
		 
		    }
}
