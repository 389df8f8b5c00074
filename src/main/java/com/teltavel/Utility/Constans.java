package com.teltavel.Utility;

public class Constans {
    /**
     * Placeholder value; a real API key has to be put here before requests can succeed.
     */
    public static final String API_KEY = "YOUR_API_KEY";
}
