/*
 * A clickable node that also reports one on/off value to semantics: every constructor argument
 * goes unchanged to ClickableNodeBase, and applyExtraSemantics writes the public state field under
 * the STATE key.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BooleanPropertyItem extends ClickableNodeBase {
    /**
     * Callers set this directly, and it is read again each time semantics are applied.
     */
    public boolean state;

    @Override
    public final void applyExtraSemantics(SemanticsReceiver receiver) {
        boolean value = this.state;
        PropertyRef[] properties = SemanticsPropertyRefs.PROPERTIES;
        SemanticsKey key = SemanticsKeyRegistry.STATE;
        PropertyRef property = SemanticsPropertyRefs.PROPERTIES[21];
        receiver.set(key, value);
    }

    public BooleanPropertyItem(InteractionTracker interactionTracker, IndicationFactory indicationFactory, boolean enabled, boolean active, String label, ElementRole role, Function0 onClick) {
        super(interactionTracker, indicationFactory, enabled, active, label, role, onClick);
    }
}
