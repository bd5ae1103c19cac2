/*
 * Singleton holding one default OkHttp client for shared use.
 */
package com.lzy.okgo;

import okhttp3.OkHttpClient;

/**
 * Stand-in for the OkGo HTTP library, which no registry serves: only the members the app calls.
 * It holds one shared OkHttp client; the app builds and tags its requests on that client itself.
 */
public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
