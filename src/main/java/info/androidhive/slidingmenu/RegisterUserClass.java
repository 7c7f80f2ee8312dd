package info.androidhive.slidingmenu;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

public class RegisterUserClass {

	/**
	 * Posts the map form-encoded to the url and returns the reply body,
	 * or the error's message when the server can't be reached.
	 * */
	public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
				// Pairs are joined with &, in the HashMap's order; e.g. a=1 and b="x y" give
				// a=1&b=x+y or b=x+y&a=1.
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(requestURL).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = conn.getOutputStream();
			os.write(form.toString().getBytes("UTF-8"));
			os.close();
			// getInputStream throws for an error status, so such a reply also comes back as the
			// exception's message.
			return readBody(conn.getInputStream());
		} catch (IOException e) {
			return String.valueOf(e.getMessage());
		}
	}

	/**
	 * Reads a whole reply body; an empty body gives an empty string.
	 * */
	static String readBody(InputStream in) throws IOException {
		// \A matches only at the start of input, so the single token is the whole body.
		try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return scanner.hasNext() ? scanner.next() : "";
		}
	}
}
