/*
 * Supplies a persistent instance identifier. getInstanceId returns the stored value, or creates a
 * random UUID, saves it with the asynchronous apply, and returns it. synchronized serializes calls
 * on one instance, so concurrent first calls on it see the same ID. The static component declares
 * SdkContext and Context as required dependencies.
 */
package unnamed;

import android.content.Context;

import java.util.UUID;

public final class MlKitInstanceIdProvider {
    public static final Component component;
    public final Context context;

    static {
        ComponentBuilder builder = Component.builder(MlKitInstanceIdProvider.class);
        builder.add(ComponentDependency.required(SdkContext.class));
        builder.add(ComponentDependency.required(Context.class));
        builder.factory = FactoryLambda.INSTANCE_ID;
        component = builder.build();
    }

    public MlKitInstanceIdProvider(Context context) {
        this.context = context;
    }

    public final synchronized String getInstanceId() {
        String id = context.getSharedPreferences("com.google.mlkit.internal", 0).getString("ml_sdk_instance_id", null);

        if (id != null) {
            return id;
        } else {
            id = UUID.randomUUID().toString();
            context.getSharedPreferences("com.google.mlkit.internal", 0).edit().putString("ml_sdk_instance_id", id).apply();
            return id;
        }
    }
}
