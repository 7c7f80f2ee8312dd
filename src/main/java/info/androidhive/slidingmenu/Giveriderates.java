/*
 * Fetches the rate for a route from the server and shows distance, fare and per-seat total, then
 * routes the user onward when the submit button is pressed. onCreate reads the two route extras
 * and calls getData, which queues a Volley request behind a non-cancelable progress dialog. The
 * response goes to showJSON, which fills the rate fields and the text views. The rate fields start
 * as the text "null" and keep it unless the reply yields values, and onClick relies on total to
 * choose between going back to Givearide and continuing to SubmitDrivers or the driver sign-in
 * screen.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import info.mivilix.mivilix.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Giveriderates extends Activity implements View.OnClickListener{
	
	
	TextView kilometers, farefare, chargesfare, totalfare, noservice;
	
	Button submitdriverdetails;
	ProgressDialog pDialog, loading;
	
	/**
	 * The text "null" marks a missing rate: it is the start value, and both showJSON and onClick
	 * test for it.
	 */
	String spinnerv, spinnerv1, KM="null", fare="null", charges="null", total="null";
	
	SessionManager sess;
	RequestQueue requestQueue;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giveriderates);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4500")));
        
        sess = new SessionManager(getApplicationContext());
        
        Bundle bundle = getIntent().getExtras();
        
        spinnerv = bundle.getString("SPINNERV");
        spinnerv1 = bundle.getString("SPINNERV1");
        
        kilometers = (TextView) findViewById(R.id.textView2);
        farefare = (TextView) findViewById(R.id.textView4);
        totalfare = (TextView) findViewById(R.id.textView12);
        noservice = (TextView) findViewById(R.id.textView5);
        
        submitdriverdetails = (Button) findViewById(R.id.giveriderate);
        
        getData();
        
        submitdriverdetails.setOnClickListener(this);
        
        
    }
	
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
		    Intent myIntent = new Intent(getApplicationContext(),  MainActivity.class);
			    startActivityForResult(myIntent, 0);
			    return true;
			    }
	 private void getData(){
	        loading = ProgressDialog.show(this,"Please wait...","Fetching...",false,false);
	 
	        // The two trimmed route parts are appended straight after Config.DATA_URL, with no
	        // separator or encoding added here.
	        String p = spinnerv.trim();
	        String d = spinnerv1.trim();
	        String url = Config.DATA_URL+p+d;
	        
	        // Volley delivers both callbacks on the main thread, so they can update views; each
	        // dismisses the dialog first.
	        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
	            @Override
	            public void onResponse(String response) {
	                loading.dismiss();
	                showJSON(response);
	            }
	        },new Response.ErrorListener() {
	            @Override
	            public void onErrorResponse(VolleyError error) {
	                loading.dismiss();
	                // String.valueOf turns a null error message into the text "null" instead of
	                // throwing.
	                Toast.makeText(Giveriderates.this,String.valueOf(error.getMessage()),Toast.LENGTH_LONG).show();
	            }
	        });
	 
	        // A new queue is built per call; getData runs in onCreate, so the queue exists by the
	        // time onDestroy stops it.
	        requestQueue = Volley.newRequestQueue(this);
	        requestQueue.add(stringRequest);
	    }

	 @Override
	 protected void onDestroy() {
		    super.onDestroy();
		    requestQueue.stop();
	 }
	  
	    private void showJSON(String response){
	        
	        try {
	            JSONObject jsonObject = new JSONObject(response);
	            JSONArray result = jsonObject.getJSONArray(Config.JSON_ARRAY);
	            // Only the first element is read; an empty array or a missing key throws
	            // JSONException and leaves the fields as they were.
	            JSONObject rates = result.getJSONObject(0);
	            KM = rates.getString(Config.KEY_KM);
	            fare = rates.getString(Config.KEY_fare);
	            charges = rates.getString(Config.KEY_charges);
	            total = rates.getString(Config.KEY_total);

	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	        // A failed parse leaves the values "null" and lands here, as does a JSON null value,
	        // which getString returns as the text "null".
	        if(KM.equalsIgnoreCase("null") || fare.equalsIgnoreCase("null") || total.contentEquals("null")){
	        	noservice.setText("NO SERVICE AVALABLE");
	        	kilometers.setText("NO SERVICE AVAILABLE");
		        farefare.setText("NO SERVICE AVAILABLE");
		        totalfare.setText("NO SERVICE AVAILABLE");
	        }else {
	        	  noservice.setText("Additional Charges Will Added During Payment");
	        kilometers.setText(KM);
	        farefare.setText(fare);
	        totalfare.setText(total+"(Per Seat)");
	        }
	    }

		@Override
		public void onClick(View v) {
			
				// Before the reply arrives total is still "null", so a press at that point also
				// takes this branch.
				if(total.equalsIgnoreCase("null")){
				Toast.makeText(getApplicationContext(), "NO SERVICE AVALABLE", Toast.LENGTH_SHORT).show();	
					Intent ob = new Intent(this, Givearide.class);
					startActivity(ob);	
				} else  {
				
					
					// SubmitDrivers gets the untrimmed route extras and the username stored in the
					// session.
					if(sess.isLoggedIn()){
						String username = sess.getUserDetails().get(SessionManager.USER_NAME);
						Intent ob = new Intent(this, SubmitDrivers.class);
						ob.putExtra("SPI1", spinnerv);
						ob.putExtra("SPI2", spinnerv1);
						ob.putExtra("USER", username);
						startActivity(ob);
					}  else {
						Toast.makeText(getApplicationContext(), "Login First for Proceed", Toast.LENGTH_SHORT).show();
						Intent ob = new Intent(this, Signindrivers.class);
						startActivity(ob);	
					}
				}
			
		}
	}
