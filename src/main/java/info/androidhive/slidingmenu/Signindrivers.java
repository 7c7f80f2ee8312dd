/*
 * Driver sign-in reuses the passenger form's keys and next screen, posting to the drivers' login
 * page with its own fields.
 */
package info.androidhive.slidingmenu;

import info.mivilix.mivilix.R;

import java.util.HashMap;

/**
 * Driver sign-in: as a passenger's, against the drivers' accounts
 * */
public class Signindrivers extends Signinusers {

	public static boolean driver = false;

	public Signindrivers() {
		layout = R.layout.activity_signindrivers;
		button = R.id.loginsignin1;
		url = "http://rides.example/registration/logindriver.php";
		fields = new int[] { R.id.signinusername1, R.id.signinpassword1 };
	}

	@Override
	void succeeded(HashMap<String, String> data) {
		// super must run first: it opens the session and clears driver, which this then sets.
		super.succeeded(data);
		driver = true;
		passenger = false;
	}
}
