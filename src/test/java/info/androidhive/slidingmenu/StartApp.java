package info.androidhive.slidingmenu;

import android.widget.ListView;

import info.mivilix.mivilix.R;

import java.util.Map;

import org.junit.Test;

/**
 * Starts the app, MainActivity under Robolectric against the stand-in server, and prints what its
 * first screen shows. Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    /**
     * Only prints; it asserts nothing, so it passes whatever the first screen shows.
     */
    @Test
    public void start() {
        MainActivity main = main();
        ListView menu = (ListView) main.findViewById(R.id.list_slidermenu);
        System.out.println(main.getTitle() + " (stand-in server on 127.0.0.1:" + server.port() + ")");
        System.out.println("Menu:");
        for (int i = 0; i < menu.getCount(); i++) {
            // Each menu item is a map whose "title" holds the text of the entry.
            System.out.println("  " + ((Map<?, ?>) menu.getItemAtPosition(i)).get("title"));
        }
        System.out.println("Home: [" + text(main, R.id.find) + "] [" + text(main, R.id.offer) + "]");
    }
}
