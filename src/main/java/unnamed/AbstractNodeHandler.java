/*
 * Abstract base for handlers that report a count, expose header and footer messages, and bind
 * themselves to a target.
 */
package unnamed;

public abstract class AbstractNodeHandler implements MessageBuilderLite {
    public AbstractNodeHandler() {}

    public abstract int getCount();

    public abstract AbstractMessage getHeader();

    public abstract AbstractMessage getFooter();

    public abstract void bind(BindTarget holder);

    public AbstractNodeHandler(int i) {}
}
