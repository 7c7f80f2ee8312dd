package info.androidhive.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import info.mivilix.mivilix.R;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startShowsHomeAndMenuSwapsEachFragment() {
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.find).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.offer).getVisibility());
        String[] entries = { "Sign In", "Sign Up", "History", "Complaints", "Rule Book", "Logout", "Home" };
        Class<?>[] fragments = { SigninFragment.class, SignupFragment.class, Historyfragment.class,
                ComplainFragment.class, RulebookFragment.class, LogoutFragment.class, HomeFragment.class };
        for (int i = 0; i < entries.length; i++) {
            menu(main, entries[i]);
            assertEquals(fragments[i], main.getFragmentManager().findFragmentById(R.id.frame_container).getClass());
            assertEquals(View.GONE, main.findViewById(R.id.list_slidermenu).getVisibility());
        }
        assertTrue(main.findViewById(R.id.find).isShown());
    }
}
