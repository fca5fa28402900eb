/*
 * Passes every getTask call straight to the provider given at construction, which is also handed
 * to the forwarding superclass.
 */
package unnamed;

public final class DelegatingSettings extends ForwardingTaskProvider {

    public final TaskProvider delegate;

    public DelegatingSettings(TaskProvider settings) {
        super(settings);
        this.delegate = settings;
    }

    @Override
    public final ListenableTask getTask(boolean appSettingsData) {
        TaskProvider settings = this.delegate;
        return settings.getTask(appSettingsData);
    }
}
