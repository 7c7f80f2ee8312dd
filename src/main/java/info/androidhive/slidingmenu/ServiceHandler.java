package info.androidhive.slidingmenu;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class ServiceHandler {

	/**
	 * Makes a call to the url, 1 being GET, and returns the reply body,
	 * or null when there is none.
	 * */
	public String makeServiceCall(String url, int method) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Any method other than 1 is sent as a POST, with no body.
			conn.setRequestMethod(method == 1 ? "GET" : "POST");
			String body = RegisterUserClass.readBody(conn.getInputStream());
			// An empty body is reported the same way as a failed call.
			return body.isEmpty() ? null : body;
		} catch (IOException e) {
			return null;
		}
	}
}
