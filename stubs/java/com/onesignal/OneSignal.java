// Stand-in for the OneSignal SDK, which registers a device only through OneSignal's servers (out of
// reach here): after initWithContext and setAppId the device counts as registered, with a player id
// generated once and kept in the app's SharedPreferences.
package com.onesignal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    private static Context context;
    private static String appId;

    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLogLevel) {
    }

    public static void initWithContext(Context context) {
        OneSignal.context = context.getApplicationContext();
    }

    public static void setAppId(String appId) {
        OneSignal.appId = appId;
    }

    public static void promptForPushNotifications() {
    }

    public static OSDeviceState getDeviceState() {
        String userId = null;
        if (context != null && appId != null) {
            SharedPreferences prefs = context.getSharedPreferences("OneSignal", Context.MODE_PRIVATE);
            userId = prefs.getString("playerId", null);
            if (userId == null) {
                userId = UUID.randomUUID().toString();
                prefs.edit().putString("playerId", userId).apply();
            }
        }
        return new OSDeviceState(userId);
    }

    public static class OSDeviceState {
        private final String userId;

        OSDeviceState(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }
    }
}
