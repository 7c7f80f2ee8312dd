package info.androidhive.slidingmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import info.mivilix.mivilix.R;

/**
 * A passenger picks the two cities of a route and asks for its fare
 * */
public class Offeraride extends Activity implements View.OnClickListener {

	int layout = R.layout.activity_offeraride;
	int button = R.id.findrates;
	int[] spinners = { R.id.spinnersubmit1, R.id.spinnersubmit2 };
	String[] keys = { "SPINNER1", "SPINNER2" };
	Class<?> next = Offerriderates.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FF4500")));
		findViewById(button).setOnClickListener(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent ob = new Intent(this, next);
		for (int i = 0; i < spinners.length; i++) {
			ob.putExtra(keys[i], ((Spinner) findViewById(spinners[i])).getSelectedItem().toString());
		}
		startActivity(ob);
	}
}
