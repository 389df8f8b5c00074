/*
 * Fetches one URL with an HTTP GET on a background thread, reads the whole body as UTF-8 and
 * parses it as one JSON object. Any exception from connecting, reading or parsing becomes a null
 * result. onPostExecute passes on only non-null results, so the listener never sees a failure.
 * Each instance runs once, started by execute().
 */
package com.teltavel.Utility;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One GET to the YouTube Data API. The listener hears of the start on the calling thread and gets
 * the parsed answer on the main thread; a failed request is logged and gives no result.
 */
public class RequestYoutubeApi extends AsyncTask<Void, Void, JSONObject> {

    public interface RequestYoutubeApiListener {
        public void onRequestStartedListener();
        public void onRequestResultListener(JSONObject response);
    }

    private String url;
    private RequestYoutubeApiListener listener;

    public RequestYoutubeApi(String url, Context context, RequestYoutubeApiListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onRequestStartedListener();
    }

    @Override
    protected JSONObject doInBackground(Void... voids) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // getInputStream throws for HTTP error statuses, so an API error reply ends in the
                // catch rather than being parsed.
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                StringBuilder body = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line).append('\n');
                }
                reader.close();
                return new JSONObject(body.toString());
            } finally {
                // Runs whether parsing succeeded or threw, before the outer catch logs.
                connection.disconnect();
            }
        } catch (Exception e) {
            Log.e("RequestYoutubeApi", "Request failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        // Null means the request failed; the listener gets no call at all then.
        if (response != null) {
            listener.onRequestResultListener(response);
        }
    }
}
