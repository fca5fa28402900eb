/*
 * Prepares a mutable options set for a use-case config builder and fixes its target class to
 * ImageCaptureUseCase or SecondaryUseCase. The private constructor checks that any target class
 * already present agrees, records an image-capture type only for the image target, and adds a
 * generated target name when none exists. create then builds ImageCaptureOptions from the current
 * options through ImmutableOptions.from.
 */
package unnamed;

import java.util.UUID;

public final class ImageCaptureOptionsProvider implements ConfigBuilder {

    public final MutableOptions options;

    // Variant 1 builds image-capture options; any other value targets SecondaryUseCase.
    public ImageCaptureOptionsProvider(int variant) {
        this(MutableOptions.create(), variant != 1);
    }

    /**
     * Wraps existing options and always targets ImageCaptureUseCase.
     */
    public ImageCaptureOptionsProvider(MutableOptions options) {
        this(options, false);
    }

    private ImageCaptureOptionsProvider(MutableOptions options, boolean secondaryTarget) {
        this.options = options;
        Class targetClass = secondaryTarget ? SecondaryUseCase.class : ImageCaptureUseCase.class;
        ConfigOption targetClassOption = TargetOptions.TARGET_CLASS;
        Class configured = (Class) options.retrieve(targetClassOption, null);
        // A preset target class of another type is reported as a configuration error; a matching
        // or absent one passes.
        if (configured != null && !configured.equals(targetClass)) {
            ConfigErrors.report("Invalid target class configuration for ", this, ": ", configured);
            throw null;
        }
        if (!secondaryTarget) {
            options.insert(UseCaseOptions.CAPTURE_TYPE, CaptureType.IMAGE_CAPTURE);
        }
        options.insert(targetClassOption, targetClass);
        ConfigOption targetNameOption = TargetOptions.TARGET_NAME;
        // An existing name is kept; otherwise the name is the target's canonical class name, a
        // hyphen and a random UUID.
        if (options.retrieve(targetNameOption, null) == null) {
            options.insert(targetNameOption, targetClass.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    @Override
    public UseCaseOptions create() {
        return new ImageCaptureOptions(ImmutableOptions.from(options));
    }

    @Override
    public MutableOptions getOptions() {
        return options;
    }
}
