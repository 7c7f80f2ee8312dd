/*
 * Offers two sign-up buttons that open Signupusers or Signupdrivers. onCreateView registers this
 * fragment on both buttons, and onClick chooses the activity by which button was tapped.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import info.mivilix.mivilix.R;

public class SignupFragment extends Fragment implements View.OnClickListener {

	Button users;
	Button drivers;
	
	public SignupFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_sinup, container, false);
		
		users=(Button) rootView.findViewById(R.id.buttonsigninuser);
		users.setOnClickListener(this);
		
		drivers=(Button) rootView.findViewById(R.id.button2);
		drivers.setOnClickListener(this);
	
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		
		if (v == users) {
			
			Intent ob = new Intent(getActivity().getApplicationContext(),Signupusers.class);
			startActivity(ob);			
			
		}
		
// The two checks are independent ifs, but a click comes from a single view compared by reference,
// so at most one activity starts per tap and any other view does nothing.
if (v == drivers) {
			
			Intent ob = new Intent(getActivity().getApplicationContext(),Signupdrivers.class);
			startActivity(ob);			
			
		}
		
	}

}
