package com.dravovio.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dravovio.app.service.ForwardingService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AppContainer;
import unnamed.AppOptions;
import unnamed.AppRegistry;
import unnamed.ArrayUtils;
import unnamed.Checks;
import unnamed.CompletionHandler;
import unnamed.InlineExecutors;
import unnamed.OverviewRepository;
import unnamed.PaymentNotifications;
import unnamed.Preferences;
import unnamed.SettingsRepository;
import unnamed.ShopSource;
import unnamed.ShopsRepository;
import unnamed.SmsDatabaseHelper;
import unnamed.SmsSyncer;
import unnamed.Strings;
import unnamed.SyncState;
import unnamed.TaskResults;
import unnamed.Texts;
import unnamed.TokenCallback;
import unnamed.TokenCompletion;
import unnamed.TokenRunnable;
import unnamed.TokenTask;

/**
 * Builds the AppContainer singletons and registers the notification channels once per process
 * start.
 */
public final class DravoVioApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        AppContainer container = AppContainer.INSTANCE;
        Context applicationContext = this.getApplicationContext();
        // Preferences must be assigned first because every later dependency reads it back through
        // the container getters. The shop source must come before the syncer and the repositories.
        AppContainer.preferences = new Preferences(Objects.requireNonNull(applicationContext));
        AppContainer.smsDatabase = new SmsDatabaseHelper(applicationContext, "queue.db", null, 2);
        Preferences preferences3 = AppContainer.getPreferences();
        AppContainer.shopSource = new ShopSource(preferences3);
        Preferences preferences4 = AppContainer.getPreferences();
        SmsDatabaseHelper database = AppContainer.getSmsDatabase();
        ShopSource shopSource1 = AppContainer.getShopSource();
        SmsSyncer smsSyncer = new SmsSyncer();
        smsSyncer.context = applicationContext;
        smsSyncer.preferences = preferences4;
        smsSyncer.database = database;
        smsSyncer.shopSource = shopSource1;
        smsSyncer.syncState = new SyncState();
        AppContainer.smsSyncer = smsSyncer;
        AppContainer.overviewRepository = new OverviewRepository(AppContainer.getPreferences(), AppContainer.getShopSource());
        AppContainer.shopsRepository = new ShopsRepository(AppContainer.getPreferences(), AppContainer.getShopSource());
        Preferences preferences5 = AppContainer.getPreferences();
        ShopSource shopSource2 = AppContainer.getShopSource();
        // Passes a reference to AppContainer's changed() so the settings repository can call back
        // into the container.
        Function0<Unit> onChanged = () -> { container.changed(); return Unit.INSTANCE; };
        AppContainer.settingsRepository = new SettingsRepository(applicationContext, preferences5, shopSource2, onChanged);

        int notificationId = ForwardingService.NOTIFICATION_ID;
        // Channels are recreated on every start. For an existing channel, only its name and
        // description are updated and the importance stays as the user left it.
        NotificationChannel chan = new NotificationChannel("forwarding", this.getString(R.string.notif_channel), NotificationManager.IMPORTANCE_LOW);
        chan.setShowBadge(false);
        NotificationManager nm = this.getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.createNotificationChannel(chan);
        }

        ConcurrentHashMap paymentCache = PaymentNotifications.cache;
        NotificationChannel chan12 = new NotificationChannel("payments_banner", this.getString(R.string.notif_payments_channel), NotificationManager.IMPORTANCE_HIGH);
        chan12.setDescription(this.getString(R.string.notif_payments_channel_desc));
        nm = this.getSystemService(NotificationManager.class);
        if (nm != null) {
            nm.createNotificationChannel(chan12);
            // The "payments" id is deleted on every start, which leaves "payments_banner" as the
            // only payments channel.
            nm.deleteNotificationChannel("payments");
        }

        nm = this.getSystemService(NotificationManager.class);
        if (nm != null) {
            NotificationChannel[] channels = new NotificationChannel[]{
                new NotificationChannel("alerts_needs_ok", this.getString(R.string.alert_ch_needs_ok), NotificationManager.IMPORTANCE_HIGH),
                new NotificationChannel("alerts_report", this.getString(R.string.alert_ch_report), NotificationManager.IMPORTANCE_HIGH),
                new NotificationChannel("alerts_send_back", this.getString(R.string.alert_ch_send_back), NotificationManager.IMPORTANCE_DEFAULT),
            };
            Iterator channelIterator = ArrayUtils.asList(channels).iterator();

            while (channelIterator.hasNext()) {
                NotificationChannel c = (NotificationChannel) channelIterator.next();
                nm.createNotificationChannel(c);
            }
        }

        nm = this.getSystemService(NotificationManager.class);
        if (nm != null) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel chan3 = new NotificationChannel("app_update", this.getString(R.string.update_channel), importance);
            nm.createNotificationChannel(chan3);
        }

        // Firebase messaging is skipped under Robolectric.
        if (!Strings.equal(Build.FINGERPRINT, "robolectric") && !Texts.isBlank("YOUR_FIREBASE_APP_ID") && !Texts.isBlank("YOUR_FIREBASE_PROJECT_ID")) {
            try {
                ArrayList apps;
                // Registered apps are copied under the registry lock, and default options are
                // initialized only when none exist yet. This prevents a second registration.
                synchronized (AppRegistry.lock) {
                    Collection registered = AppRegistry.instances.values();
                    apps = new ArrayList<>(registered);
                }
                if (apps.isEmpty()) {
                    Checks.requireNotEmpty("YOUR_FIREBASE_APP_ID", "ApplicationId must be set.");
                    Checks.requireNotEmpty("YOUR_FIREBASE_API_KEY", "ApiKey must be set.");
                    AppRegistry.initialize(this, new AppOptions("YOUR_FIREBASE_APP_ID", "YOUR_FIREBASE_API_KEY", null, null, "YOUR_GCM_SENDER_ID", null, null, "YOUR_FIREBASE_PROJECT_ID"));
                }

                FirebaseMessaging messaging;
                synchronized (FirebaseMessaging.class) {
                    messaging = FirebaseMessaging.getInstance(AppRegistry.getInstance());
                }
                TokenTask token;
                // On this branch the token task is already failed, so the completion handler still
                // runs and receives the exception.
                if (messaging.settings.isApiDisabled()) {
                    token = TaskResults.failed(new IllegalStateException("API disabled. Please use {@link #register()} instead or enable this API by removing {@code <meta-data android:name=\"firebase_messaging_installation_id_enabled\" android:value=\"true\" />} from your app's manifest."));
                } else {
                    TokenCompletion completion = new TokenCompletion();
                    messaging.executor.execute(new TokenRunnable(messaging, completion, (byte) 8));
                    token = completion.task;
                }
                TokenCallback callback = new TokenCallback(this, (byte) 7);
                CompletionHandler handler = new CompletionHandler(callback, (byte) 5);
                // DIRECT runs the handler on whichever thread completes the task.
                token.addOnCompleteListener(InlineExecutors.DIRECT, handler);
            } catch (Throwable ignored) {
            }
        }

        NotificationChannel chan2 = new NotificationChannel("alerts", this.getString(R.string.alert_channel), NotificationManager.IMPORTANCE_HIGH);
        chan2.setDescription(this.getString(R.string.alert_channel_desc));
        NotificationManager alertsManager = this.getSystemService(NotificationManager.class);
        if (alertsManager != null) {
            alertsManager.createNotificationChannel(chan2);
        }
    }
}
