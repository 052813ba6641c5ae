// Stand-in for Firebase Analytics, which no registry here serves: it only logs each event.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String APP_OPEN = "app_open";
        public static final String VIEW_ITEM_LIST = "view_item_list";
    }

    public static FirebaseAnalytics getInstance(Context context) {
        // A new object on each call, unlike Firebase's shared instance.
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FirebaseAnalytics", name + " " + params);
    }
}
