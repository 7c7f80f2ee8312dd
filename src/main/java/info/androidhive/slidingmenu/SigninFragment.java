/*
 * Offers two sign-in buttons, each starting a different activity. onCreateView registers this
 * fragment as the click listener for both buttons, and onClick picks the target by checking which
 * button fired.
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

public class SigninFragment extends Fragment implements View.OnClickListener{
	
	Button usersingin;
	Button driverssingin;
	
	public SigninFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_signin, container, false);
		
		usersingin=(Button) rootView.findViewById(R.id.buttonsigninuser);
		usersingin.setOnClickListener(this);
		
		driverssingin=(Button) rootView.findViewById(R.id.buttonsignindriver);
		driverssingin.setOnClickListener(this);
		
		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		
	// Compared by reference against the fields set in onCreateView, so only those exact button
	// instances match. A click from any other view starts nothing, and one tap can match at most
	// one branch.
	if (v == usersingin) {
			
			Intent ob = new Intent(getActivity().getApplicationContext(),Signinusers.class);
			startActivity(ob);			
			
		}
		
	if (v == driverssingin) {
			
			Intent ob = new Intent(getActivity().getApplicationContext(),Signindrivers.class);
			startActivity(ob);			
			
		}
		
		
	}

}
