/*
 * Stores the Application itself in a static field during onCreate and returns it from getContext
 * to callers that have no Context.
 */
package cn.zalmerix.lovequotations;

import android.app.Application;
import android.content.Context;

/**
 * The app's start: keeps the application Context for the helpers that have none of their own.
 */
public class App extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
