/*
 * Builds the app's menu from two parallel resource arrays, titles and icons, shows it as a list
 * over the content frame, and swaps a fragment into the frame for the entry chosen. The action
 * bar's home button only toggles the list's visibility, and choosing an entry hides it again. Home
 * is shown at first launch, while on re-creation the fragment manager's restored state is left in
 * place.
 */
package info.androidhive.slidingmenu;

import android.app.Activity;
import android.app.Fragment;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import info.mivilix.mivilix.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends Activity {

	private ListView mDrawerList;
	private String[] navMenuTitles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// menu rows: an icon and a title each
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		TypedArray navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		ArrayList<HashMap<String, Object>> navDrawerItems = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < navMenuTitles.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();
			// Icon i pairs with title i, so both arrays must list their entries in the same order;
			// an icon slot with no resource gives -1.
			item.put("icon", navMenuIcons.getResourceId(i, -1));
			item.put("title", navMenuTitles[i]);
			navDrawerItems.add(item);
		}
		navMenuIcons.recycle();

		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);
		mDrawerList.setAdapter(new SimpleAdapter(this, navDrawerItems, R.layout.drawer_list_item,
				new String[] { "icon", "title" }, new int[] { R.id.icon, R.id.title }));
		mDrawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				displayView(position);
			}
		});

		// the action bar's home button opens and closes the menu
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		// Only on a fresh start: after a rotation the system restores the replaced fragment, and
		// showing Home again would replace it.
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			mDrawerList.setVisibility(mDrawerList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Swaps the fragment of the chosen menu entry into the frame and closes the menu
	 * */
	private void displayView(int position) {
		Fragment fragment;
		// Positions follow the order of nav_drawer_items; position 0 and any position without a
		// case fall to Home, and the title is read from navMenuTitles by the same position.
		switch (position) {
		case 1:
			fragment = new SigninFragment();
			break;
		case 2:
			fragment = new SignupFragment();
			break;
		case 3:
			fragment = new Historyfragment();
			break;
		case 4:
			fragment = new ComplainFragment();
			break;
		case 5:
			fragment = new RulebookFragment();
			break;
		case 6:
			fragment = new LogoutFragment();
			break;
		default:
			fragment = new HomeFragment();
		}
		getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();
		mDrawerList.setItemChecked(position, true);
		setTitle(navMenuTitles[position]);
		mDrawerList.setVisibility(View.GONE);
	}
}
