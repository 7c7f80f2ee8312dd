package info.androidhive.slidingmenu;

import info.mivilix.mivilix.R;

import java.util.HashMap;

/**
 * Passenger sign-in: the server checks the name and password; on success the session is opened
 * */
public class Signinusers extends Signupusers {

	/**
	 * Static, so it outlives this screen until another sign-in changes it or the process ends.
	 */
	public static boolean passenger = false;

	public Signinusers() {
		layout = R.layout.activity_signinusers;
		button = R.id.loginsignin;
		url = "http://rides.example/registration/loginuser.php";
		keys = new String[] { "username", "password" };
		fields = new int[] { R.id.signinusername, R.id.signinpassword };
		next = MainActivity.class;
	}

	@Override
	void succeeded(HashMap<String, String> data) {
		// The session gets the name and password as formData read them, trimmed.
		new SessionManager(getApplicationContext()).createLoginSession(data.get("username"), data.get("password"));
		passenger = true;
		Signindrivers.driver = false;
	}
}
