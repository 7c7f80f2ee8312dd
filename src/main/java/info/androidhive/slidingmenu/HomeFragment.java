/*
 * Home screen whose two buttons start other activities: find opens Offeraride and offer opens
 * Givearide. The fragment is the listener for both and tells them apart by view identity.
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

public class HomeFragment extends Fragment implements View.OnClickListener{

	Button find, offer;
	
	public HomeFragment(){}
     
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        find = (Button) rootView.findViewById(R.id.find);
        find.setOnClickListener(this);
        offer = (Button) rootView.findViewById(R.id.offer);
        offer.setOnClickListener(this);
        return rootView;
    }

	@Override
	public void onClick(View v) {
		// Compares view references, so only these two button instances navigate and any other view
		// does nothing.
		if(v == find){
			Intent ob = new Intent(getActivity().getApplicationContext(), Offeraride.class);
        startActivity(ob);
		} else if(v == offer) {
			Intent ob = new Intent(getActivity().getApplicationContext(), Givearide.class);
 	        startActivity(ob);
		}
		
	}
}
