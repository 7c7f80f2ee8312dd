/*
 * Lists the signed-in driver's offered rides: onCreate reads the user name from SessionManager and
 * starts GetRides, whose background step fetches the history with ServiceHandler and fills
 * rideList, and whose UI-thread step binds that list to the rows. KEYS names both the JSON fields
 * read from each ride and the map keys the adapter shows, so one order serves both.
 */
package info.androidhive.slidingmenu;

import android.app.ListActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.SimpleAdapter;

import info.mivilix.mivilix.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rides that the signed-in driver has offered
 * */
public class RideHistory extends ListActivity {

	/**
	 * Nine keys, matched by position to the nine text views of list_item_ride in onPostExecute;
	 * adding a key needs a matching view id there.
	 */
	static final String[] KEYS = { FindDriverlist.KEY_PICKCITY, FindDriverlist.KEY_DROPCITY, FindDriverlist.KEY_DATE,
			FindDriverlist.KEY_TIME, FindDriverlist.KEY_PASSANGERS, FindDriverlist.KEY_LAUGGAGE, FindDriverlist.KEY_CAR,
			FindDriverlist.KEY_PICK, FindDriverlist.KEY_KG };
	ArrayList<HashMap<String, String>> rideList = new ArrayList<HashMap<String, String>>();
	String username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ride_history);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4500")));
		// When rideList ends up empty, including after a failed request, this view is shown
		// instead of rows.
		getListView().setEmptyView(findViewById(android.R.id.empty));
		username = new SessionManager(getApplicationContext()).getUserDetails().get(SessionManager.USER_NAME);
		new GetRides().execute();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		return true;
	}

	private class GetRides extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			String url = "http://rides.example/registration/ridehistory.php?username=" + Uri.encode(username.trim());
			String jsonStr = new ServiceHandler().makeServiceCall(url, 1);
			// A null reply leaves rideList empty, and onPostExecute still runs and binds the empty
			// list.
			if (jsonStr == null) {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
				return null;
			}
			try {
				JSONArray rides = new JSONObject(jsonStr).getJSONArray(FindDriverlist.JSON_ARRAY);
				for (int i = 0; i < rides.length(); i++) {
					JSONObject c = rides.getJSONObject(i);
					HashMap<String, String> ride = new HashMap<String, String>();
					for (String key : KEYS) {
						// getString throws when a ride lacks any key, ending the loop; rides added
						// before that still show.
						ride.put(key, c.getString(key));
					}
					rideList.add(ride);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			setListAdapter(new SimpleAdapter(RideHistory.this, rideList, R.layout.list_item_ride, KEYS,
					new int[] { R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5,
							R.id.textView6, R.id.textView7, R.id.textView8, R.id.textView9 }));
		}
	}
}
