package unnamed;

/** The keep-for picker's choice: saves keep_days, shows it, and removes the SMS older than it. */
public final class SelectionLambda implements BooleanCallback {
    public final Preferences preferences;
    public final SettingsViewModel viewModel;
    public final byte kind;

    public SelectionLambda(Preferences preferences, SettingsViewModel viewModel, byte kind) {
        this.preferences = preferences;
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object index) {
        int days = Preferences.keepOptions.get(((Number) index).intValue());
        preferences.prefs.edit().putInt("keep_days", days).apply();
        viewModel.setKeepValue(days);
        AppContainer.smsSyncer.removeOlderThan(days);
        return kotlin.Unit.INSTANCE;
    }
}
