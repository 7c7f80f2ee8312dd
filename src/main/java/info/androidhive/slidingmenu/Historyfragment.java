/*
 * Sends the user on to a history screen when the view is created: booking history for a passenger,
 * ride history for a driver. Routing reads the static flags set in Signinusers and Signindrivers,
 * which LogoutFragment clears; the session check only adds a toast and a MainActivity launch.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import info.mivilix.mivilix.R;

public class Historyfragment extends Fragment {
	SessionManager session;
	TextView historyLabel;
	public Historyfragment(){}
	
	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	            Bundle savedInstanceState) {
	        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
	        historyLabel = (TextView) rootView.findViewById(R.id.textView1);
	        session = new SessionManager(getActivity().getApplicationContext());
	        
	        // There is no early return here, so the flag checks below still run for a user who is
	        // not logged in.
	        if(session.isLoggedIn()==false) {
			   
			    Toast.makeText(getActivity().getApplicationContext(), "Please Login First", Toast.LENGTH_SHORT).show();
			   Intent myIntent = new Intent(getActivity().getApplicationContext(),  MainActivity.class);
			    startActivityForResult(myIntent, 0);}
	        // The passenger flag is checked first, so if both flags are set the booking history
	        // opens; with neither set, only this fragment's layout shows.
	        if (Signinusers.passenger == true) {
	        	Intent myIntent = new Intent(getActivity().getApplicationContext(),  BookingHistory.class);
			    startActivity(myIntent);
	        }  else if(Signindrivers.driver == true)  {
	        	Intent myIntent = new Intent(getActivity().getApplicationContext(),  RideHistory.class);
			    startActivity(myIntent);
	        	
	        }
	        
	        return rootView;
	    }

}
