/*
 * Context menu entry holding a label, an integer leading icon and an action, with its key handed
 * to the superclass.
 */
package unnamed;

public final class TextContextMenuItem extends ContextMenuComponent {

    public final String label;
    public final int leadingIcon;
    public final SingleArgFunction action;

    public TextContextMenuItem(Object key, String label, int leadingIcon, SingleArgFunction action) {
        super(key);
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.action = action;
    }

    @Override
    public final String toString() {
        // Builds text like TextContextMenuItem(key=..., label="...", leadingIcon=N), and the
        // action is left out.
        StringBuilder sb = new StringBuilder("TextContextMenuItem(key=");
        sb.append(this.key);
        sb.append(", label=\"");
        sb.append(this.label);
        sb.append("\", leadingIcon=");
        return StaticHelpers.appendIntChar(sb, this.leadingIcon, ')');
    }
}
