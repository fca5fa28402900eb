/*
 * Content lambda that receives padding, lays out a column filling the padded area, and places the
 * account list inside it. It folds the padding's change state into the flags and skips when
 * nothing changed. Otherwise it creates or reuses the column's layout node, applies its measure
 * policy, locals and modifier, and then emits AccountsContent with the stored arguments. When
 * state is null it calls AndroidInflater.throwNotSupported and returns null instead of drawing the
 * list.
 */
package ru.evtatia.sdk.auth.select.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.api.ProcessType;

import support.AndroidInflater;

import unnamed.Alignment;
import unnamed.AlignmentSpec;
import unnamed.ColumnLayout;
import unnamed.ColumnMeasurer;
import unnamed.ComposeNodeConstructors;
import unnamed.ComposeNodeHolder;
import unnamed.ComposeNodeKey;
import unnamed.ComposeNodeSetter;
import unnamed.ComposeNodeUpdater;
import unnamed.ComposerImpl;
import unnamed.CompositionLocalMap;
import unnamed.ContentPadding;
import unnamed.KotlinUnit;
import unnamed.ModifierCompanion;
import unnamed.ModifierFactory;
import unnamed.NodeFactory;
import unnamed.Objects2;
import unnamed.SingleArgFunction;
import unnamed.TriFunction;

public final class SelectAccountContent implements TriFunction {
    public final List accounts;
    public final boolean addAccountEnabled;
    public final SingleArgFunction onSelect;
    public final Function0 onClose;
    public final ProcessType processType;
    public final Config.ProductType productType;
    public final RemoteConfig remoteConfig;
    public final boolean showBackButton;
    public final SelectAccountState state;

    public SelectAccountContent(SelectAccountState selectAccountState, ProcessType processType, Config.ProductType productType, List list, RemoteConfig remoteConfig, boolean z, boolean z2, Function0 function0, SingleArgFunction function1) {
        this.state = selectAccountState;
        this.processType = processType;
        this.productType = productType;
        this.accounts = list;
        this.remoteConfig = remoteConfig;
        this.addAccountEnabled = z;
        this.showBackButton = z2;
        this.onClose = function0;
        this.onSelect = function1;
    }

    @Override // unnamed.TriFunction
    public Object invoke(Object obj, Object obj2, Object obj3) {
        ContentPadding padding = (ContentPadding) obj;
        Composer composer = (Composer) obj2;
        int i = ((Number) obj3).intValue();
        // If bits 1–2 are unset, the composer is asked whether the padding changed: 4 means
        // changed, 2 means unchanged. Otherwise the caller's flags are kept as they are.
        int changedFlags = (i & 6) == 0 ? i | (((ComposerImpl) composer).changed(padding) ? 4 : 2) : i;
        // Mask 19 covers bit 0, bits 1–2 and bit 4, and skipping needs exactly 18 (16 + 2) plus a
        // skipping composer. For example, flags 19 never skip.
        if ((changedFlags & 19) != 18 || !((ComposerImpl) composer).skipping()) {
            // Column filling the area inside the given padding
            Modifier m = androidx.compose.foundation.layout.a.k(ModifierCompanion.INSTANCE, padding)
                    .then(androidx.compose.foundation.layout.d.c);
            // The column uses top vertical arrangement and start horizontal alignment.
            ColumnLayout columnLayout = ColumnMeasurer.measurePolicy(AlignmentSpec.TOP, Alignment.START, composer, 0);
            // Compound key hash of the current composition position, written onto the node below.
            int keyHash = ComposeNodeKey.currentKeyHash(composer);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            CompositionLocalMap localMap = composerImpl.currentLocalMap();
            Modifier materialized = ModifierFactory.materialize(composer, m);
            ComposeNodeConstructors constructors = ComposeNodeHolder.COMPANION;
            NodeFactory factory = ComposeNodeConstructors.CONSTRUCTOR;
            // Inside the reusable node group, a new node is created while inserting, and the
            // existing one is reused otherwise.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeNodeSetter setter = com.vk.push.core.remote.config.omicron.segment.a.a(constructors, composer, columnLayout, composer, localMap);
            // The key-hash setter reruns only while inserting or when the remembered hash differs
            // from the current one.
            if (composerImpl.inserting || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                com.vk.push.core.utils.a.i(keyHash, composer, keyHash, setter);
            }
            // The materialized modifier is applied after the node and its measure policy are in
            // place.
            ComposeNodeUpdater.set(ComposeNodeConstructors.SET_MODIFIER, composer, materialized);
            composerImpl.startReplaceGroup(-941640018);
            if (this.state == null) {
                AndroidInflater.throwNotSupported();
                return null;
            }
            // The stored arguments are passed in constructor order, with 6 as the callee's change
            // flags.
            SelectAccountScreens.AccountsContent(this.processType, this.productType, this.accounts, this.remoteConfig, this.addAccountEnabled, this.showBackButton, this.onClose, this.onSelect, composer, 6);
            composerImpl.endReplaceGroup(false);
            // The second end call, passed true, closes the outer group opened for the column node.
            composerImpl.endReplaceGroup(true);
        } else {
            ((ComposerImpl) composer).skipToGroupEnd();
        }
        return KotlinUnit.INSTANCE;
    }
}
