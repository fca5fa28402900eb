/*
 * Gathers fixed defaults in one place: the default local provider, the base style key, and the
 * seven ComposeNodeKey values for the container, content, icon, label, outline, supporting and
 * title parts.
 */
package unnamed;

public final class DescriptorDefaults {
	public static final DescriptorDefaults INSTANCE = new DescriptorDefaults();
	public static final DefaultLocalProvider LOCAL_PROVIDER = DefaultLocalProvider.DEFAULT;
	public static final StyleKey STYLE = StyleKey.BASE;
	public static final ComposeNodeKey CONTAINER_KEY = ComposeNodeKey.CONTAINER;
	public static final ComposeNodeKey CONTENT_KEY = ComposeNodeKey.CONTENT;
	public static final ComposeNodeKey ICON_KEY = ComposeNodeKey.ICON;
	public static final ComposeNodeKey LABEL_KEY = ComposeNodeKey.LABEL;
	public static final ComposeNodeKey OUTLINE_KEY = ComposeNodeKey.OUTLINE;
	public static final ComposeNodeKey SUPPORTING_KEY = ComposeNodeKey.SUPPORTING;
	public static final ComposeNodeKey TITLE_KEY = ComposeNodeKey.TITLE;
}
