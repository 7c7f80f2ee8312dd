/*
 * Shows a logout button that clears the passenger and driver flags read by Historyfragment and
 * then ends the session through SessionManager.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import info.mivilix.mivilix.R;

public class LogoutFragment extends Fragment implements View.OnClickListener{

	Button logout;
	SessionManager session;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_logout_fragment, container, false);
		
		session = new SessionManager(getActivity());
	
		logout = (Button) rootView.findViewById(R.id.logout);
		logout.setOnClickListener(this);


		return rootView;
	}
	
	@Override
	public void onClick(View v) {
		// The static role flags live outside the session, so they are reset here explicitly;
		// otherwise Historyfragment would keep routing by the old role.
		Signinusers.passenger = false;
		Signindrivers.driver = false;
		session.logoutUser();
		
		
	}
}
