/*
 * Downloads a URL's body with HttpURLConnection, joins its lines into one string and parses it as
 * a JSONObject. fetchJson reads with the platform default charset and disconnects in finally
 * whenever a connection was opened. The raw text and the parsed object are stored in the static
 * fields rawResponse and parsedJson, which all instances share, so they hold the values of the
 * latest call.
 */
package com.zenrevio.flowerdual.cut.paste.utils;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    static JSONObject jsonCache = null;

    public static String primaryKey = "l";
    public static String secondaryKey = "i";

    final String fileName = "JsonParser.java";

    final String logTag = fileName;

    static InputStream inputStream = null;

    static JSONObject parsedJson = null;
    static String tempText = "";

    static String rawResponse = "";

    /**
     * Network and read errors do not escape: they are printed, and parsing goes ahead on whatever
     * text was gathered, so a partly read body usually fails to parse and yields null.
     */
    public JSONObject fetchJson(String requestUrl) {
        StringBuilder stringBuilder = new StringBuilder();
        HttpURLConnection httpUrlConnection = null;
        try {
            URL url = new URL(requestUrl);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            InputStream inputStream = new BufferedInputStream(httpUrlConnection.getInputStream());
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                String inputLine = bufferedReader.readLine();
                while (inputLine != null) {
                    // readLine strips line terminators, so a body split over two lines such as
                    // {"a": and 1} is joined as {"a":1}; JSON parsing does not need the breaks.
                    stringBuilder.append(inputLine);
                    inputLine = bufferedReader.readLine();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            // The connection is still null when the URL could not be opened
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        rawResponse = stringBuilder.toString();
        try {
            // A failed parse, such as an empty response after a network error, gives null, never
            // the object of an earlier fetch.
            parsedJson = new JSONObject(rawResponse);
        } catch (JSONException jsonException) {
            Log.e(logTag, "Error parsing data " + jsonException.toString());
            parsedJson = null;
        }
        return parsedJson;
    }
}
