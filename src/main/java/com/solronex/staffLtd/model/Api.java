/*
 * Static settings read by HttpUtils on every request. Changing BASE_URL makes the next request
 * build a new service.
 */
package com.solronex.staffLtd.model;

/**
 * Server address, map providers, and the session values sent with every request.
 */
public class Api {
    // A setting: the start and the tests point it at the stand-in server.
    public static String BASE_URL = "http://127.0.0.1:8080/";

    public static String registrationID = "";
    // Set at sign-in; sent as the token and from headers.
    public static String TOKEN;
    public static String FROM;

    /**
     * Map provider names.
     */
    public static final String GAODE = "gaode";
    public static final String GOOGLE = "google";
}
