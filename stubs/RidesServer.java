/*
 * Stand-in for the app's web server, the PHP pages under http://rides.example/registration/ over a
 * database. It is not that server: a small working replacement on the JDK's HTTP server that keeps
 * accounts, ride offers, bookings and complaints in memory and reads route rates from rates.txt beside
 * it. The app reaches it through the JVM settings http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
 * Run it alone: java stubs/RidesServer.java [port] [rates file]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RidesServer {

    /** pick and drop city run together, in lower case: KM, fare, charges, total */
    private final Map<String, String[]> rates = new HashMap<>();
    private final Map<String, Map<String, String>> passengers = new HashMap<>();
    private final Map<String, Map<String, String>> drivers = new HashMap<>();
    public final List<Map<String, String>> rides = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> bookings = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> complaints = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public RidesServer(int port, Path ratesFile) throws IOException {
        for (String line : Files.readAllLines(ratesFile)) {
            String[] f = line.trim().split("\\s+");
            if (!line.startsWith("#") && f.length == 6) {
                rates.put((f[0] + f[1]).toLowerCase(), new String[] { f[2], f[3], f[4], f[5] });
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/registration/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
        form.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        int status = 200;
        String reply;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
        case "getRaw.php":
            reply = rate(form.get("pickcity"));
            break;
        case "getdriver.php":
            reply = result(rides, "pickcity", form.get("pickcity"));
            break;
        case "ridehistory.php":
            reply = result(rides, "username", form.get("username"));
            break;
        case "bookinghistory.php":
            reply = result(bookings, "username", form.get("username"));
            break;
        case "submitride.php":
            rides.add(form);
            reply = "successfully submitted";
            break;
        case "Booking.php":
            bookings.add(form);
            reply = "successfully booked";
            break;
        case "complain.php":
            complaints.add(form);
            reply = "successfully submitted";
            break;
        case "registeruser.php":
            reply = register(passengers, form);
            break;
        case "registerdriver.php":
            reply = register(drivers, form);
            break;
        case "loginuser.php":
            reply = login(passengers, form);
            break;
        case "logindriver.php":
            reply = login(drivers, form);
            break;
        case "getmobile.php":
            Map<String, String> driver = drivers.get(form.get("username"));
            status = driver == null ? 404 : 200;
            reply = driver == null ? "no such driver" : driver.get("drivermobile");
            break;
        default:
            status = 404;
            reply = "not found";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String rate(String route) {
        String[] rate = rates.get(String.valueOf(route).toLowerCase());
        String[] keys = { "KM", "fare", "charges", "total" };
        StringBuilder json = new StringBuilder("{\"result\":[{");
        for (int i = 0; i < keys.length; i++) {
            json.append(i > 0 ? "," : "").append('"').append(keys[i]).append("\":")
                    .append(rate == null ? "null" : rate[i]);
        }
        return json.append("}]}").toString();
    }

    /** {"result":[...]}: the records whose field equals the value, case aside */
    private static String result(List<Map<String, String>> records, String field, String value) {
        StringBuilder json = new StringBuilder("{\"result\":[");
        synchronized (records) {
            for (Map<String, String> record : records) {
                if (String.valueOf(value).equalsIgnoreCase(record.get(field))) {
                    json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
                    String comma = "";
                    for (Map.Entry<String, String> e : record.entrySet()) {
                        json.append(comma).append(quote(e.getKey())).append(':').append(quote(e.getValue()));
                        comma = ",";
                    }
                    json.append('}');
                }
            }
        }
        return json.append("]}").toString();
    }

    private static String register(Map<String, Map<String, String>> accounts, Map<String, String> form) {
        String username = form.getOrDefault("username", "");
        if (username.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
            return "Please fill username and password";
        }
        if (accounts.containsKey(username)) {
            return "username already exists";
        }
        accounts.put(username, form);
        return "successfully registered";
    }

    private static String login(Map<String, Map<String, String>> accounts, Map<String, String> form) {
        Map<String, String> account = accounts.get(form.get("username"));
        if (account != null && account.get("password").equals(form.get("password"))) {
            return "successfully signed in";
        }
        return "Invalid username or password";
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> form = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String quote(String text) {
        return '"' + String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RidesServer server = new RidesServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/rates.txt"));
        System.out.println("rides stand-in server on 127.0.0.1:" + server.port());
    }
}
