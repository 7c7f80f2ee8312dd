/*
 * Sets up the driver sign-up form for Signupusers to post; a successful reply opens driver
 * sign-in.
 */
package info.androidhive.slidingmenu;

import info.mivilix.mivilix.R;

/**
 * Driver sign-up: the car's registration, the owner's account and the driver's details
 * */
public class Signupdrivers extends Signupusers {

	public Signupdrivers() {
		layout = R.layout.activity_signupdrivers;
		button = R.id.driverregistration;
		url = "http://rides.example/registration/registerdriver.php";
		// keys and fields pair by index, so each key names the text of the field at the same
		// position.
		keys = new String[] { "registrationnumber", "username", "password", "email", "mobile", "drivername",
				"drivermobile", "driverdl" };
		fields = new int[] { R.id.registrationnumber, R.id.username, R.id.password, R.id.email, R.id.mobile,
				R.id.drivername, R.id.drivermobile, R.id.DRIVERDL };
		next = Signindrivers.class;
	}
}
