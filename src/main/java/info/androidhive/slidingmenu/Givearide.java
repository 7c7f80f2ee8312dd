package info.androidhive.slidingmenu;

import info.mivilix.mivilix.R;

/**
 * A driver picks the two cities of a route and asks for its rates
 * */
public class Givearide extends Offeraride {

	public Givearide() {
		layout = R.layout.activity_givearide;
		button = R.id.findratesgivearide;
		// Offeraride's onClick puts each spinner's chosen item into the next screen's intent under
		// these keys, in this order.
		keys = new String[] { "SPINNERV", "SPINNERV1" };
		fields = new int[] { R.id.spinnergivearide, R.id.spinnergivearide1 };
		next = Giveriderates.class;
	}
}
