/*
 * Lets the user send an email address and a complaint or suggestion to a server. A click runs
 * registerUser, which rejects empty input and otherwise calls register. register starts a
 * background POST, then on the main thread toasts the reply and returns to MainActivity when the
 * server confirms.
 */
package info.androidhive.slidingmenu;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import info.mivilix.mivilix.R;

import java.util.HashMap;

public class ComplainFragment extends Fragment implements View.OnClickListener{

	Button submit;
	private EditText email;
	private EditText sugestion;
	private static final String REGISTER_URL = "http://rides.example/registration/complain.php";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_whats_hot,
				container, false);

		email = (EditText) rootView.findViewById(R.id.complaineditText1);
		sugestion = (EditText) rootView.findViewById(R.id.complaineditText2);
		submit = (Button) rootView.findViewById(R.id.complainbutton);
		submit.setOnClickListener(this);
		
		return rootView;
	}

	public void onClick(View v) {
		
			registerUser();

	}

	private void registerUser() {
		String fromemail = email.getText().toString();
		String complainbox = sugestion.getText().toString();
		// equalsIgnoreCase("") matches only the empty string, so a box holding just spaces counts
		// as filled.
		if(fromemail.equalsIgnoreCase("")|| complainbox.equalsIgnoreCase("")){
			Toast.makeText(this.getActivity().getApplicationContext(), "Please fill both Box", Toast.LENGTH_LONG).show();	
		}
		else{
		register(fromemail, complainbox);
		
	}}

	private void register(String fromemail, String complainbox) {
		class RegisterUser extends AsyncTask<String, Void, String> {

			ProgressDialog loading;
			RegisterUserClass ruc = new RegisterUserClass();
			// the application outlives the fragment, which may be detached when the reply comes
			Context context = ComplainFragment.this.getActivity().getApplicationContext();

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				loading = ProgressDialog
						.show(ComplainFragment.this.getActivity(),
								"Please Wait", null, true, true);
			}

			@Override
			protected void onPostExecute(String s) {
				super.onPostExecute(s);
				loading.dismiss();
				Toast.makeText(context, s, Toast.LENGTH_LONG)
						.show();
				// The match ignores case but must cover the whole reply, so any extra characters
				// around the confirmation keep the user on this screen.
				if(s.equalsIgnoreCase("successfully submitted")){
					 Intent ob = new Intent(context,MainActivity.class);
	                   // Starting an activity from the application context rather than from an
	                   // activity requires FLAG_ACTIVITY_NEW_TASK.
	                   context.startActivity(ob.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			}

			@Override
			protected String doInBackground(String... params) {

				HashMap<String, String> data = new HashMap<String, String>();

				// The indexes follow the execute call below: the email comes first, then the
				// complaint text.
				data.put("fromemail", params[0]);
				data.put("complainbox", params[1]);
				
				String result = ruc.sendPostRequest(REGISTER_URL, data);
				return result;

			}

		}

		RegisterUser ru = new RegisterUser();
		ru.execute(fromemail, complainbox);
	}
}
