/*
 * Renders one of two composable bodies, chosen by kind. Kinds 0 and 1 draw the payload string,
 * using the long field as the text color. Any other kind, which the Modifier constructor sets,
 * reads that long as a packed width and height. It lays out inner content inside a sized box, or
 * directly with the payload modifier when no size is given. Each call first decodes the Compose
 * change flags and skips the group when the composer reports nothing to redo.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposableLambda3 implements Function2 {
    /**
     * This is a String for kinds 0 and 1 and a Modifier for the box kind; a wrong pairing fails
     * with ClassCastException in invoke.
     */
    public final Object payload;
    public final int kind;
    public final long color;

    public ComposableLambda3(final long color, final Modifier mod) {
        this.kind = 2; this.color = color; this.payload = mod;
    }

    @Override
    public final Object invoke(final Object o, final Object o1) {
        final int kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        final boolean flag = false;
        final Object payload = this.payload;
        switch (kind) {
            case 0: {
                final Composer composer = (Composer) o;
                final int changed = ((Number) o1).intValue();
                // hasChanges is false only when the low two bits are exactly 2; e.g. changed 6
                // gives 6 & 3 = 2, so false, while changed 7 gives 3, so true, with skip flag 1.
                final boolean hasChanges = (changed & 3) != 2 ? true : flag;
                final int skipFlag = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, hasChanges)) {
                    TextRenderer.render((String) payload, null, this.color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                final Composer composer = (Composer) o;
                final int changed = ((Number) o1).intValue();
                final boolean hasChanges = (changed & 3) != 2 ? true : flag;
                final int skipFlag = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, hasChanges)) {
                    TextRenderer.render((String) payload, null, this.color, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262138);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                final Composer composer = (Composer) o;
                final int changed = ((Number) o1).intValue();
                final boolean hasChanges = (changed & 3) != 2;
                final int skipFlag = changed & 1;
                final ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(skipFlag, hasChanges)) {
                    final long size = this.color;
                    // Both packed halves NaN means no size was given, so no sizing box is emitted.
                    if (size != 9205357640488583168L) {
                        // Distinct replace-group keys keep the sized and unsized branches from
                        // sharing slot state when the size appears or disappears between
                        // recompositions.
                        composerImpl.startReplaceGroup(-1244013944);
                        final Modifier mod = androidx.compose.foundation.layout.d.k((Modifier) payload, DpSizes.width(size), DpSizes.height(size), 0.0F, 0.0F, 12);
                        final MeasurePolicy policy = BoxMeasurer.measurePolicy(ComposableOwner.defaultAlignment, false);
                        final int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                        final PersistentCompositionLocalMap currentCompositionLocalMap = composerImpl.getCurrentCompositionLocalMap();
                        final Modifier combinedMod = ModifierFactory.materialize(composerImpl, mod);
                        final DefaultLocalProvider applier = DescriptorDefaults.nodeFactory;
                        composerImpl.startReusableNode();
                        // While inserting, a new layout node is created from the factory;
                        // otherwise the node already in the slot table is reused and only its
                        // properties are set below.
                        if (composerImpl.inserting) {
                            composerImpl.createNode(applier);
                        } else {
                            composerImpl.useNode();
                        }
                        ComposeNodeSetter.set(DescriptorDefaults.setMeasurePolicy, composerImpl, policy);
                        ComposeNodeSetter.set(DescriptorDefaults.setCompositionLocalMap, composerImpl, currentCompositionLocalMap);
                        final ComposeNodeKey setBlock = DescriptorDefaults.setCompositeKeyHash;
                        // The compound key hash is passed on only on first insertion or when it
                        // differs from the remembered value, so an unchanged hash does no work on
                        // recomposition.
                        if (composerImpl.inserting || !Objects2.equal(composerImpl.rememberedValue(), keyHash)) {
                            StaticHelpers.configureHandler(keyHash, composerImpl, keyHash, setBlock);
                        }
                        ComposeNodeSetter.set(DescriptorDefaults.setModifier, composerImpl, combinedMod);
                        // The inner content gets a null modifier because the payload modifier was
                        // already applied to the enclosing box; end(true) then closes the node and
                        // end(false) closes the replace group.
                        InnerContent.render(null, composerImpl, 0, 1);
                        composerImpl.end(true);
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(-1243644858);
                        // Without a size there is no wrapping box, so the payload modifier goes
                        // straight to the inner content.
                        InnerContent.render((Modifier) payload, composerImpl, 0, 0);
                        composerImpl.end(false);
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * This constructor takes the kind as given; kinds 0 and 1 must pair with a String payload.
     */
    public ComposableLambda3(final int kind, final String text, final long color) {
        this.kind = kind; this.payload = text; this.color = color;
    }
}
