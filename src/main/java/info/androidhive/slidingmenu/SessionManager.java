package info.androidhive.slidingmenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the login state and user name in one private SharedPreferences file named PREF_NAME. Every
 * instance in the app reads and writes the same file.
 */
public class SessionManager { 
	// Shared Preferences
	SharedPreferences pref;

	// Editor for Shared preferences
	SharedPreferences.Editor editor;

	// Context
	Context _context;

	// Shared pref mode
	int PRIVATE_MODE = Context.MODE_PRIVATE;

	// Sharedpref file name
	private static final String PREF_NAME = "AndroidHivePref";

	// All Shared Preferences Keys
	private static final String IS_LOGIN = "IsLoggedIn";
	
	/**
	 * Nothing in this class writes this key. IsnotLoggedIn therefore returns false unless other
	 * code stores it.
	 */
	private static final String IS_ISNOTLOGGEDIN = "IsnotLoggedIn";

	// User name (make variable public to access from outside)
	public static final String USER_NAME = "USER_NAME";

	// Password (make variable public to access from outside)
	public static final String PASSWORD = "PASSWORD";

	// Constructor
	public SessionManager(Context context){
		this._context = context;
		// MODE_PRIVATE limits the file to this app. Instances built from different contexts still
		// share it, because the file is found by name.
		pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
		// One editor per instance. Its puts and removes stay pending until commit, so every method
		// that changes state ends with commit.
		editor = pref.edit();
	}

	/**
	 * Create login session
	 * */
	public void createLoginSession(String username, String pass){
		// Storing login value as TRUE
		editor.putBoolean(IS_LOGIN, true);

		// Storing name in pref
		editor.putString(USER_NAME, username);

		// The password is not kept in pref: drop any stored before
		editor.remove(PASSWORD);

		// commit changes
		editor.commit();
	}	

	/**
	 * Check login method wil check user login status
	 * If false it will redirect user to login page
	 * Else won't do anything
	 * */
	public void checkLogin(){
		// Check login status
		if(!this.isLoggedIn()){
			// user is not logged in redirect him to Login Activity
			Intent i = new Intent(_context, Signinusers.class);
			// Closing all the Activities
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			// Add new Flag to start new Activity
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			// Staring Login Activity
			_context.startActivity(i);
		}

	}

	/**
	 * Get stored session data
	 * */
	public HashMap<String, String> getUserDetails(){
		// A missing key comes back as null. createLoginSession removes PASSWORD, so that entry is
		// null after a login through it.
		HashMap<String, String> user = new HashMap<String, String>();
		// user name
		user.put(USER_NAME, pref.getString(USER_NAME, null));

		// user password
		user.put(PASSWORD, pref.getString(PASSWORD, null));

		// return user
		return user;
	}

	/**
	 * Clear session details
	 * */
	public void logoutUser(){
		// Clearing all data from Shared Preferences
		editor.clear();
		// clear wipes the whole file, the login flag included, so isLoggedIn returns false
		// afterwards. commit writes synchronously before MainActivity starts, so that activity
		// already sees the cleared state.
		editor.commit();

		// After logout redirect user to the main Activity
		Intent i = new Intent(_context, MainActivity.class);
		// Closing all the Activities
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// Add new Flag to start new Activity
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		// Starting main Activity
		_context.startActivity(i);
	}

	/**
	 * Quick check for login
	 * **/
	// Get Login State
	public boolean isLoggedIn(){
		// Defaults to false when no login was ever stored, or after logoutUser cleared the file.
		return pref.getBoolean(IS_LOGIN, false);
	}
	
	public boolean IsnotLoggedIn(){
		return pref.getBoolean(IS_ISNOTLOGGEDIN, false);
	}
}
