package com.google.firebase.messaging;

import java.util.concurrent.Executor;

/** Stands in for Firebase Cloud Messaging, which can't be had here: its token API answers "disabled". */
public final class FirebaseMessaging {
    public final Settings settings = new Settings();
    public final Executor executor = Runnable::run;

    public static FirebaseMessaging getInstance(Object app) {
        return new FirebaseMessaging();
    }

    public static final class Settings {
        /** Whether the token API is disabled. */
        public boolean isApiDisabled() {
            return true;
        }
    }
}
