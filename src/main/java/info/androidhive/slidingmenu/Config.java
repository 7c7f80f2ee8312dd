package info.androidhive.slidingmenu;

/**
 * DATA_URL ends with "pickcity=", so callers append the city and should URL-encode it. The JSON
 * tags are case sensitive.
 */
public class Config {
    //server url to get json
    public static final String DATA_URL = "http://rides.example/registration/getRaw.php?pickcity=";

    //Tags used in the JSON String
    public static final String KEY_KM = "KM";
    public static final String KEY_charges = "charges";
    public static final String KEY_total = "total";
    public static final String KEY_fare = "fare";

    //JSON array name
    public static final String JSON_ARRAY = "result";
}
