package info.androidhive.slidingmenu;

import android.content.Intent;
import android.view.View;

import info.mivilix.mivilix.R;

import java.util.Map;

/**
 * A passenger picks the two cities of a route and asks for its fare: the form's fields go
 * to the next screen instead of the server
 * */
public class Offeraride extends Signupusers {

	public Offeraride() {
		layout = R.layout.activity_offeraride;
		button = R.id.findrates;
		keys = new String[] { "SPINNER1", "SPINNER2" };
		fields = new int[] { R.id.spinnersubmit1, R.id.spinnersubmit2 };
		next = Offerriderates.class;
	}

	/**
	 * Unlike the parent, nothing is posted: each field's value goes into the intent under its key,
	 * for the screen in next.
	 */
	@Override
	public void onClick(View v) {
		Intent ob = new Intent(this, next);
		for (Map.Entry<String, String> field : formData().entrySet()) {
			ob.putExtra(field.getKey(), field.getValue());
		}
		startActivity(ob);
	}
}
