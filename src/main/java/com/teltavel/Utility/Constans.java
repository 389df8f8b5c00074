package com.teltavel.Utility;

public class Constans {
    /**
     * Placeholder value; a real API key has to be put here before requests can succeed.
     */
    public static final String API_KEY = "YOUR_API_KEY";

    /**
     * Address of the YouTube Data API, ending in '/'. The system property "youtube.api" points it
     * elsewhere, such as a stand-in server; it is read on every call.
     */
    public static String getApiUrl() {
        return System.getProperty("youtube.api", "https://www.googleapis.com/youtube/v3/");
    }
}
