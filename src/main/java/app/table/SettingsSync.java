/*
 * Lifecycle hook that, on start, copies mode, style, policy, level and range from options into
 * settings, and on stop calls settings.apply(false).
 */
package app.table;

final class SettingsSync implements Lifecycle {
    private final Settings settings;
    private final Settings options;

    public SettingsSync(Settings settings, Settings options) {
        this.settings = settings;
        this.options = options;
    }

    public void onStop() {
        settings.apply(false);
    }

    public void onStart() {
        settings.apply(options.getMode());
        settings.apply(options.getStyle());
        settings.apply(options.getPolicy());
        settings.apply(options.getLevel());
        settings.applyRange(options.getRange());
    }
}
