package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Only until the alerts issue joins the first commit's NotificationHelper.java (pending/) over this file: the three
 * channel helpers the settings screen calls, with the same behaviour.
 */
public abstract class NotificationHelper {
    public static void openChannelSettings(Context context, DeviceStatus status, NotificationChannelType target) {
        Intent app = new Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        Intent[] tries = {
                target == null || !status.notificationsEnabled ? app
                        : new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                                .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
                                .putExtra("android.provider.extra.CHANNEL_ID", target.channelId),
                app,
                new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + context.getPackageName())),
        };
        for (Intent intent : tries) {
            try {
                context.startActivity(intent);
                return;
            } catch (Throwable e) {
                // the next page is the fallback
            }
        }
    }

    public static boolean openSettingsIfNeeded(Context context, Set set) {
        DeviceStatus status = getChannelState(context);
        if (status.allEnabled(set)) {
            return false;
        }
        List<NotificationChannelType> blocked = status.disabledAmong(set);
        openChannelSettings(context, status, status.notificationsEnabled && blocked.size() == 1 ? blocked.get(0) : null);
        return true;
    }

    public static DeviceStatus getChannelState(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Set<NotificationChannelType> disabled = new LinkedHashSet<>();
        for (NotificationChannelType type : NotificationChannelType.values()) {
            NotificationChannel channel = manager.getNotificationChannel(type.channelId);
            if (channel != null && channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                disabled.add(type);
            }
        }
        return new DeviceStatus(disabled, manager.areNotificationsEnabled());
    }
}
