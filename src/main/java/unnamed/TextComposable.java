/*
 * A two-argument composable body that takes a Composer and a Number of change flags, and draws the
 * held text in one of three ways chosen by kind. Kinds 0 and 1 remember a TextAction built from
 * text and label, and rebuild it when either string changed or nothing is remembered yet. They
 * then render the text with a state made from that action, and differ only in the kind passed to
 * TextAction. Any other kind hands everything to ByteReader.renderText. Every kind skips to the
 * group end when the composer declines to execute, and returns KotlinUnit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class TextComposable implements TwoArgFunction {

    public final int kind;

    public final String text;

    public final String label;

    public TextComposable(String text, String textLabel, int kind) {
        this.kind = kind;
        this.text = text;
        label = textLabel;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        switch (kind) {
            case 1:
                Number flag = (Number) obj1;

                // The low two bits decide flagCache and bit 0 gives version; flags 6 gives 6 & 3 =
                // 2, so flagCache is false and version is 0, while flags 3 gives true and 1.
                boolean flagCache = (flag.intValue() & 3) != 2;

                int version = 1 & flag.intValue();

                Composer composer = (Composer) obj;

                ComposerBackend composerImpl = (ComposerBackend) composer;
                if (composerImpl.shouldExecute(version, flagCache)) {
                    // The non-short-circuit | makes sure changed is called for label even when
                    // text already changed.
                    boolean flag1 = composerImpl.changed(text) | composerImpl.changed(label);

                    CollectionFactory fact = Defaults.EMPTY;

                    Object folder = composerImpl.rememberedValue();
                    // Defaults.EMPTY marks an empty slot, so the first run builds a TextAction
                    // even when neither string changed.
                    if (flag1 || folder == fact) {
                        folder = new TextAction(text, label, 1);
                        composerImpl.updateRememberedValue(folder);
                    }

                    // The remembered value is cast to TextSize, so the stored TextAction must be
                    // of that type or this throws ClassCastException.
                    TextRenderer.render(text, StateHelper.createState(ModifierCompanion.INSTANCE, false, (TextSize) folder)
                            , 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 0, 0, 262140);
                }
                else {
                    // When the composer declines to execute, nothing is drawn and the group is
                    // skipped.
                    composerImpl.skipToGroupEnd();
                }

                return KotlinUnit.INSTANCE;
            case 0:
                Number flag1 = (Number) obj1;

                boolean flagCache1 = (flag1.intValue() & 3) != 2;

                int version1 = 1 & flag1.intValue();

                Composer composer1 = (Composer) obj;

                ComposerBackend composerImpl1 = (ComposerBackend) composer1;
                if (composerImpl1.shouldExecute(version1, flagCache1)) {
                    boolean flag2 = composerImpl1.changed(text) | composerImpl1.changed(label);

                    CollectionFactory fact1 = Defaults.EMPTY;

                    Object folder1 = composerImpl1.rememberedValue();
                    if (flag2 || folder1 == fact1) {
                        // Same as kind 1 except that TextAction receives kind 0.
                        folder1 = new TextAction(text, label, 0);
                        composerImpl1.updateRememberedValue(folder1);
                    }

                    TextRenderer.render(text, StateHelper.createState(ModifierCompanion.INSTANCE, false, (TextSize) folder1)
                            , 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl1, 0, 0, 262140);
                }
                else {
                    composerImpl1.skipToGroupEnd();
                }

                return KotlinUnit.INSTANCE;
            default:
                Number flag3 = (Number) obj1;

                boolean flagCache2 = (flag3.intValue() & 3) != 2;

                int version2 = 1 & flag3.intValue();

                Composer composer2 = (Composer) obj;

                ComposerBackend composerImpl2 = (ComposerBackend) composer2;
                if (composerImpl2.shouldExecute(version2, flagCache2)) {
                    // This kind keeps no remembered value here; rendering is delegated wholesale.
                    ByteReader.renderText(text, label, composerImpl2);
                }
                else {
                    composerImpl2.skipToGroupEnd();
                }

                return KotlinUnit.INSTANCE;
        }
    }
}
