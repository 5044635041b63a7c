/*
 * Sends a GET with HttpURLConnection and reads the whole reply body as UTF-8 text; any failure
 * reaches the caller as an exception.
 */
package com.mobile.bonrix.apnabijlighar.utils;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;

public class CustomHttpClient {

    // Sends an HTTP GET to the url and returns the body of the reply.
    public static String executeHttpGet(String url) throws Exception {
        // An error status makes getInputStream throw, so the caller gets an exception instead of
        // the error page.
        HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
        try {
            Reader reader = new InputStreamReader(urlConnection.getInputStream(), "UTF-8");
            StringBuilder body = new StringBuilder();
            char[] buffer = new char[4096];
            int length;
            // Reads in chunks of up to 4096 chars until read returns -1 at the end of the stream.
            while ((length = reader.read(buffer)) > 0) {
                body.append(buffer, 0, length);
            }
            reader.close();
            return body.toString();
        } finally {
            urlConnection.disconnect();
        }
    }
}
