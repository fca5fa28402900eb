/*
 * Composable lambda whose kind field picks one of three bodies, each set up by its own
 * constructor. Kind 1 lays out a sheet column with insets padding, layer modifiers, an optional
 * drag-handle slot and the sheet body. Kind 0, which kind 1 creates, wraps the drag handle in a
 * box that carries a remembered dismiss action and a state listener. Kind 2 blends two text styles
 * by an animated fraction and provides the result, with a content color, to text content. Each
 * body first asks the composer whether to run and otherwise skips to the group end. Each body
 * returns Unit when it finishes normally.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class BottomSheetComposable implements Lambda2 {
    /**
     * Selects the body that invoke runs. The constructors set 1, 0 and 2, and 2 reaches the
     * default branch.
     */
    public final int kind;
    /**
     * Kind 0 keeps the box content lambda here, kind 1 a lambda that returns InsetValues, and kind
     * 2 the TextContent shown under the provided style.
     */
    public final Object content;
    /**
     * The field names fit kind 0 only. Kind 0 keeps the dismiss label here, kind 1 a
     * LayerAnimation, and kind 2 the observed content color.
     */
    public final Object dismissDescription;
    /**
     * Kinds 0 and 1 keep the ScopeState here; kind 2 keeps the starting TextStyle2.
     */
    public final Object scope;
    /**
     * Kind 0 keeps the expand label here, kind 1 the drag-handle lambda, which may be null, and
     * kind 2 the observed color used when enabled is true.
     */
    public final Object expandDescription;
    /**
     * Kind 0 keeps the collapse label here, kind 1 the sheet body ValueCallback, and kind 2 the
     * CardContentScope.
     */
    public final Object collapseDescription;
    /**
     * Kinds 0 and 1 keep the dismiss Function0 here; kind 2 keeps the ending TextStyle2.
     */
    public final Object onDismiss;
    /**
     * Kinds 0 and 1 keep the CoroutineScope2 here; kind 2 keeps the observed blend fraction, which
     * is read as a Number on each run.
     */
    public final Object sheetState;
    /**
     * Kind 0 captures it in the state listener, kind 1 forwards it to the kind 0 instance it
     * builds, and kind 2 uses it to decide whether the colorState color overrides the blended
     * style.
     */
    public final boolean enabled;

    /**
     * Builds a kind 1 body. When dragHandle is null, no drag-handle content is composed.
     */
    public BottomSheetComposable(Lambda2 content, LayerAnimation layerAnimation, ScopeState scopeState, Lambda2 dragHandle, ValueCallback sheetBody, Function0 function0, CoroutineScope2 coroutineScope2, boolean z) {
        this.kind = 1;
        this.content = content;
        this.dismissDescription = layerAnimation;
        this.scope = scopeState;
        this.expandDescription = dragHandle;
        this.collapseDescription = sheetBody;
        this.onDismiss = function0;
        this.sheetState = coroutineScope2;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        int kind = this.kind;
        EmptyMarker empty = ComposerConstants.EMPTY;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        boolean enabled = this.enabled;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        Object content = this.content;
        Object scope = this.scope;
        boolean fallback = false;
        Object collapseDescription = this.collapseDescription;
        Object dismissDescription = this.dismissDescription;
        Object expandDescription = this.expandDescription;
        Object sheetState = this.sheetState;
        Object onDismiss = this.onDismiss;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) arg;
                int changedFlags = ((Number) arg2).intValue();
                CoroutineScope2 coroutineScope2 = (CoroutineScope2) sheetState;
                Function0 function0 = (Function0) onDismiss;
                ScopeState scopeState = (ScopeState) scope;
                // needsRecompose is false only when the two low flag bits equal 2. For example,
                // flags 2 gives false, and flags 0 or 1 give true. shouldExecute combines it with
                // bit 0 to choose between emitting and skipping.
                boolean needsRecompose = (changedFlags & 3) != 2;
                ComposerCore composerCore = (ComposerCore) composer;
                if (composerCore.shouldExecute(changedFlags & 1, needsRecompose)) {
                    // The non-short-circuit | makes every changed call run, so the composer checks
                    // each key on every pass and the slots it consumes stay in the same positions.
                    // With ||, a true first key would skip the later checks.
                    boolean dismissChanged = composerCore.changed(scopeState) | composerCore.changed(function0) | composerCore.changedInstance(coroutineScope2);
                    Object dismissHandler = composerCore.rememberedValue();
                    // The dismiss handler is rebuilt only when a key changed or when the slot
                    // still holds the EMPTY sentinel on first composition. Otherwise the instance
                    // stored earlier is reused.
                    if (dismissChanged || dismissHandler == empty) {
                        dismissHandler = new SheetDismissAction(scopeState, function0, coroutineScope2);
                        composerCore.updateRememberedValue(dismissHandler);
                    }
                    // The foundation helper receives the remembered handler as its Function0, and
                    // its result is the base for the semantics step.
                    Modifier clickableModifier = androidx.compose.foundation.b.e(modifierCompanion, false, null, (Function0) dismissHandler, 7);
                    // The listener is keyed on all seven values it captures. Changing any label,
                    // the enabled flag, the scope, the callback or the coroutine scope therefore
                    // builds a new SheetStateListener.
                    boolean listenerChanged = composerCore.changedBoolean(enabled) | composerCore.changed(scopeState) | composerCore.changed((String) dismissDescription) | composerCore.changed(function0) | composerCore.changed((String) expandDescription)
                            | composerCore.changedInstance(coroutineScope2) | composerCore.changed((String) collapseDescription);
                    String str = (String) dismissDescription;
                    String str2 = (String) expandDescription;
                    String str3 = (String) collapseDescription;
                    Function0 dismissCallback = (Function0) onDismiss;
                    CoroutineScope2 listenerScope = (CoroutineScope2) sheetState;
                    Object stateListener = composerCore.rememberedValue();
                    if (listenerChanged || stateListener == empty) {
                        boolean z2 = this.enabled;
                        stateListener = new SheetStateListener(z2, scopeState, str, str2, str3, dismissCallback, listenerScope);
                        composerCore.updateRememberedValue(stateListener);
                    }
                    // Attaches the remembered listener through SemanticsHelper, passing the flag
                    // true.
                    Modifier semanticsModifier = SemanticsHelper.applySemantics(clickableModifier, true, (Lambda1) stateListener);
                    Lambda2 sheetContent = (Lambda2) content;
                    LayoutMeasurePolicy measurePolicy = BoxMeasurer.createPolicy(AlignmentValues.DEFAULT_BOX, false);
                    // The key hash and locals are captured before the node is started; the node
                    // setters below must run after useNode or createNode.
                    int keyHash = ComposerKeys.compositeKeyHash(composerCore);
                    LocalValueMap localValueMap = composerCore.currentLocalMap();
                    Modifier materializedModifier = ModifierFactory.materialize(composerCore, semanticsModifier);
                    NodeFactoryHolder.COMPANION.getClass();
                    ComposeNodeFactory nodeFactory = DescriptorDefaults.CONSTRUCTOR;
                    // Emit the layout node, reusing the existing one unless inserting
                    composerCore.startReusableNode();
                    if (composerCore.inserting) {
                        composerCore.createNode(nodeFactory);
                    } else {
                        composerCore.useNode();
                    }
                    ComposeNodeSetter.set(DescriptorDefaults.SET_MEASURE_POLICY, composerCore, measurePolicy);
                    ComposeNodeSetter.set(DescriptorDefaults.SET_LOCALS, composerCore, localValueMap);
                    ComposeNodeKey setKeyHash = DescriptorDefaults.SET_KEY_HASH;
                    // The key hash is written only on first insertion, or when the remembered
                    // value differs from the current hash, so unchanged recompositions skip the
                    // write.
                    if (composerCore.inserting || !Objects2.areEqual(composerCore.rememberedValue(), keyHash)) {
                        StaticHelpers.configureHandler(keyHash, composerCore, keyHash, setKeyHash);
                    }
                    ComposeNodeSetter.set(DescriptorDefaults.SET_MODIFIER, composerCore, materializedModifier);
                    // The box content is composed only after the measure policy, locals, key hash
                    // and modifier are set on the node.
                    ContentInvoker.invokeContent(0, sheetContent, composerCore, true);
                } else {
                    composerCore.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                ScopeState scopeState = (ScopeState) scope;
                Composer composer = (Composer) arg;
                int changedFlags = ((Number) arg2).intValue();
                LayerAnimation layerAnimation = (LayerAnimation) dismissDescription;
                boolean needsRecompose = (changedFlags & 3) != 2;
                ComposerCore composerCore = (ComposerCore) composer;
                if (composerCore.shouldExecute(changedFlags & 1, needsRecompose)) {
                    // content is invoked here as a composable that returns InsetValues, not UI,
                    // and those insets feed the padding of the sheet modifier.
                    Modifier fillWidthModifier = androidx.compose.foundation.layout.d.c(modifierCompanion, 1.0F);
                    InsetValues insetValues = (InsetValues) ((Lambda2) content).invoke(composerCore, 0);
                    Modifier paddedModifier = ModifierFactory.withPadding(fillWidthModifier, new PaddingModifierFunction(insetValues, 10));
                    // The layer block is rebuilt only when the LayerAnimation instance changes,
                    // and it is wrapped in a PropertyHandler.
                    boolean layerChanged = composerCore.changedInstance(layerAnimation);
                    Object layerBlock = composerCore.rememberedValue();
                    if (layerChanged || layerBlock == empty) {
                        layerBlock = new PropertyHandler(layerAnimation, 1);
                        composerCore.updateRememberedValue(layerBlock);
                    }
                    // The padded modifier is passed through the graphics helper twice: first with
                    // the remembered block, then with a SelectionCallback on scopeState. The
                    // result is materialized for the column node.
                    Modifier layerModifier = androidx.compose.ui.graphics.a.a(androidx.compose.ui.graphics.a.a(paddedModifier,
                            (Lambda1) layerBlock), new SelectionCallback(scopeState, 1));
                    Lambda2 dragHandle = (Lambda2) expandDescription;
                    ValueCallback sheetBody = (ValueCallback) collapseDescription;
                    Function0 function0 = (Function0) onDismiss;
                    CoroutineScope2 coroutineScope2 = (CoroutineScope2) sheetState;
                    // The column uses the default vertical arrangement and horizontal alignment.
                    // The node is emitted with the same create-or-reuse and key-hash steps as kind
                    // 0.
                    VerticalMeasurePolicy columnPolicy = ColumnPolicies.create(Arrangements.DEFAULT_VERTICAL, AlignmentValues.DEFAULT_HORIZONTAL, composerCore, 0);
                    int keyHash = ComposerKeys.compositeKeyHash(composerCore);
                    LocalValueMap localValueMap = composerCore.currentLocalMap();
                    Modifier materializedModifier = ModifierFactory.materialize(composerCore, layerModifier);
                    NodeFactoryHolder.COMPANION.getClass();
                    ComposeNodeFactory nodeFactory = DescriptorDefaults.CONSTRUCTOR;
                    composerCore.startReusableNode();
                    if (composerCore.inserting) {
                        composerCore.createNode(nodeFactory);
                    } else {
                        composerCore.useNode();
                    }
                    ComposeNodeSetter.set(DescriptorDefaults.SET_MEASURE_POLICY, composerCore, columnPolicy);
                    ComposeNodeSetter.set(DescriptorDefaults.SET_LOCALS, composerCore, localValueMap);
                    ComposeNodeKey setKeyHash = DescriptorDefaults.SET_KEY_HASH;
                    if (composerCore.inserting || !Objects2.areEqual(composerCore.rememberedValue(), keyHash)) {
                        StaticHelpers.configureHandler(keyHash, composerCore, keyHash, setKeyHash);
                    }
                    ComposeNodeSetter.set(DescriptorDefaults.SET_MODIFIER, composerCore, materializedModifier);
                    // Each branch opens a replace group with its own key, and the null branch
                    // opens and closes an empty one. Switching dragHandle between null and
                    // non-null therefore replaces the group instead of misreading slots.
                    if (dragHandle != null) {
                        composerCore.startReplaceGroup(1352934765);
                        // The labels are read in collapse, dismiss, expand order. The constructor
                        // call below takes them as dismiss, expand, collapse, so the arguments are
                        // reordered there.
                        String collapseLabel = ComposeNodeSetter.stringResource(composerCore, StringRes.m3c_bottom_sheet_collapse_description);
                        String dismissLabel = ComposeNodeSetter.stringResource(composerCore, StringRes.m3c_bottom_sheet_dismiss_description);
                        String expandLabel = ComposeNodeSetter.stringResource(composerCore, StringRes.m3c_bottom_sheet_expand_description);
                        boolean z5 = this.enabled;
                        // Builds a kind 0 instance around dragHandle, with this sheet's scope,
                        // callback, coroutine scope and enabled flag, wraps it under a fixed
                        // composableLambda key, and renders it.
                        ComposeAnimationAdapter.render(ComposeLambdaFactory.composableLambda(2000500644, new BottomSheetComposable(scopeState, function0, coroutineScope2, z5, dismissLabel, expandLabel, collapseLabel, dragHandle), composerCore), composerCore, 54);
                        composerCore.endGroup(false);
                    } else {
                        composerCore.startReplaceGroup(1356009965);
                        composerCore.endGroup(false);
                    }
                    Integer flags = 6;
                    // The sheet body receives HorizontalAlignFactory.INSTANCE as its first
                    // argument, followed by the composer and flags 6.
                    sheetBody.invoke(HorizontalAlignFactory.INSTANCE, composerCore, flags);
                    // Closes the column node's group with true, while the replace groups above
                    // close with false.
                    composerCore.endGroup(true);
                } else {
                    composerCore.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) arg;
                int changedFlags = ((Number) arg2).intValue();
                // Uses the same skip test as the other kinds, with fallback supplying the false
                // case.
                boolean needsRecompose = (changedFlags & 3) != 2 ? true : fallback;
                int skipFlag = changedFlags & 1;
                ComposerCore composerCore = (ComposerCore) composer;
                if (composerCore.shouldExecute(skipFlag, needsRecompose)) {
                    TextStyle2 startStyle = (TextStyle2) scope;
                    TextStyle2 endStyle = (TextStyle2) onDismiss;
                    // The fraction is read from the observed state on every run, so each
                    // recomposition after it changes yields a newly blended style.
                    float fraction = ((Number) ((AnimatedState) sheetState).getValue()).floatValue();
                    Object defaultStyle = TextStyle2.DEFAULT;
                    SpanStyleData startSpan = startStyle.spanStyle;
                    SpanStyleData endSpan = endStyle.spanStyle;
                    TextBrush defaultBrush = SpanStyleDefaults.DEFAULT_BRUSH;
                    TextBrush startBrush = startSpan.brush;
                    TextBrush endBrush = endSpan.brush;
                    // Brush blending has three cases. If neither brush is a SolidBrushHolder,
                    // their colors are lerped. If both are, the inner brushes are picked
                    // discretely and the alphas are lerped. If they are mixed, one whole brush is
                    // picked discretely by fraction.
                    boolean startIsHolder = startBrush instanceof SolidBrushHolder;
                    TextBrush brush = UnspecifiedBrush.INSTANCE;
                    if (!startIsHolder && !(endBrush instanceof SolidBrushHolder)) {
                        // When the lerped color is the unspecified marker, brush stays
                        // UnspecifiedBrush.INSTANCE instead of becoming a SolidBrush.
                        long color = FractionMath.lerpColor(fraction, startBrush.color(), endBrush.color());
                        // 16L marks an unspecified color
                        if (color != 16L) {
                            brush = new SolidBrush(color);
                        }
                    } else if (startIsHolder && endBrush instanceof SolidBrushHolder) {
                        SolidBrushHolder startHolder = (SolidBrushHolder) startBrush;
                        ShaderBrushValue startShader = startHolder.brush;
                        SolidBrushHolder endHolder = (SolidBrushHolder) endBrush;
                        BrushValue lerpedBrush = (BrushValue) SpanStyleDefaults.lerpDiscrete(fraction, startShader, endHolder.brush);
                        float alpha = ComposeLambdaFactory.lerpFloat(startHolder.alpha, endHolder.alpha, fraction);
                        // A null discrete pick leaves brush unspecified. A SolidColorValue has its
                        // value scaled by the lerped alpha into a SolidBrush. A ShaderBrushValue
                        // is rewrapped together with that alpha.
                        if (lerpedBrush != null) {
                            if (lerpedBrush instanceof SolidColorValue) {
                                long color = ColorMath.multiplyAlpha(((SolidColorValue) lerpedBrush).value, alpha);
                                if (color != 16L) {
                                    brush = new SolidBrush(color);
                                }
                            } else {
                                if (!(lerpedBrush instanceof ShaderBrushValue)) {
                                    // Any other BrushValue subtype goes to raise, and if raise
                                    // returns, invoke returns null instead of Unit.
                                    WhenBranchErrors.INSTANCE.raise();
                                    return null;
                                }
                                ShaderBrushValue shaderBrush = (ShaderBrushValue) lerpedBrush;
                                brush = new SolidBrushHolder(shaderBrush, alpha);
                            }
                        }
                    } else {
                        brush = (TextBrush) SpanStyleDefaults.lerpDiscrete(fraction, startBrush, endBrush);
                    }
                    FontFamilyValue fontFamily = (FontFamilyValue) SpanStyleDefaults.lerpDiscrete(fraction, startSpan.fontFamily, endSpan.fontFamily);
                    long fontSize = SpanStyleDefaults.lerpTextUnit(fraction, startSpan.fontSize, endSpan.fontSize);
                    WeightValue startWeightValue = startSpan.weight;
                    // A missing weight on either side counts as WeightValue.DEFAULT before
                    // interpolation.
                    WeightValue startWeight = startWeightValue == null ? WeightValue.DEFAULT : startWeightValue;
                    WeightValue endWeightValue = endSpan.weight;
                    WeightValue endWeight = endWeightValue == null ? WeightValue.DEFAULT : endWeightValue;
                    // The interpolated weight is clamped to the range 1 to 1000. For example, an
                    // interpolated 1200 becomes 1000, and 0 becomes 1.
                    int lerpedWeight = RangeUtils.coerceIn(ComposeLambdaFactory.lerpInt(fraction, startWeight.weight, endWeight.weight), 1, 1000);
                    WeightValue weight = new WeightValue(lerpedWeight);
                    FontWeightHolder fontWeight = (FontWeightHolder) SpanStyleDefaults.lerpDiscrete(fraction, startSpan.fontWeight, endSpan.fontWeight);
                    FontStyleHolder fontStyle = (FontStyleHolder) SpanStyleDefaults.lerpDiscrete(fraction, startSpan.fontStyle, endSpan.fontStyle);
                    String fontFeatures = (String) SpanStyleDefaults.lerpDiscrete(fraction, startSpan.fontFeatures, endSpan.fontFeatures);
                    long letterSpacing = SpanStyleDefaults.lerpTextUnit(fraction, startSpan.letterSpacing, endSpan.letterSpacing);
                    BaselineShiftHolder startShift = startSpan.baselineShift;
                    // A missing baseline shift on either side counts as multiplier 0.0F.
                    float startMultiplier = startShift != null ? startShift.multiplier : 0.0F;
                    BaselineShiftHolder endShift = endSpan.baselineShift;
                    float multiplier = ComposeLambdaFactory.lerpFloat(startMultiplier, endShift != null ? endShift.multiplier : 0.0F, fraction);
                    ShadowHolder startShadow = startSpan.shadow;
                    // ShadowHolder.NONE is the default for both sides. endShadow starts as NONE,
                    // fills in for a null start shadow, and is replaced only if the end style has
                    // its own shadow.
                    ShadowHolder endShadow = ShadowHolder.NONE;
                    if (startShadow == null) {
                        startShadow = endShadow;
                    }
                    ShadowHolder endShadowValue = endSpan.shadow;
                    if (endShadowValue != null) {
                        endShadow = endShadowValue;
                    }
                    float shadowX = ComposeLambdaFactory.lerpFloat(startShadow.x, endShadow.x, fraction);
                    float shadowY = ComposeLambdaFactory.lerpFloat(startShadow.y, endShadow.y, fraction);
                    ShadowHolder shadow = new ShadowHolder(shadowX, shadowY);
                    TextDecorationHolder textDecoration = (TextDecorationHolder) SpanStyleDefaults.lerpDiscrete(fraction, startSpan.textDecoration, endSpan.textDecoration);
                    long background = FractionMath.lerpColor(fraction, startSpan.background, endSpan.background);
                    DrawStyleHolder drawStyle = (DrawStyleHolder) SpanStyleDefaults.lerpDiscrete(fraction, startSpan.drawStyle, endSpan.drawStyle);
                    LocaleHolder startLocale = startSpan.locale;
                    if (startLocale == null) {
                        // A null locale on either side is replaced with a fresh LocaleHolder
                        // before its color, offset and blur radius are interpolated.
                        startLocale = new LocaleHolder();
                    }
                    LocaleHolder endLocale = endSpan.locale;
                    if (endLocale == null) {
                        endLocale = new LocaleHolder();
                    }
                    Object defaultLocale = LocaleHolder.NONE;
                    long localeColor = FractionMath.lerpColor(fraction, startLocale.color, endLocale.color);
                    long startOffset = startLocale.offset;
                    long endOffset = endLocale.offset;
                    // Offsets pack two floats: x in the high 32 bits, y in the low 32 bits
                    float offsetX = ComposeLambdaFactory.lerpFloat(Float.intBitsToFloat((int) (startOffset >> 32)), Float.intBitsToFloat((int) (endOffset >> 32)),
                            fraction);
                    float offsetY = ComposeLambdaFactory.lerpFloat(Float.intBitsToFloat((int) (startOffset & 0xffffffffL)),
                            Float.intBitsToFloat((int) (endOffset & 0xffffffffL)), fraction);
                    // Masking the y bits with 0xffffffffL stops sign extension from overwriting x.
                    // For y = -1.0F the raw bits 0xBF800000 form a negative int; without the mask
                    // they would widen to 0xFFFFFFFFBF800000 and set every high bit.
                    long offset = (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
                    float blurRadius = ComposeLambdaFactory.lerpFloat(startLocale.blurRadius, endLocale.blurRadius, fraction);
                    LocaleHolder locale = new LocaleHolder(blurRadius, localeColor, offset);
                    SpanPlatformHolder startPlatform = startSpan.spanPlatform;
                    SpanPlatformHolder endPlatform = endSpan.spanPlatform;
                    // No interpolation happens here. Both null gives null, a null start gives
                    // SpanPlatformHolder.DEFAULT, and otherwise the start value is kept whatever
                    // the end holds.
                    SpanPlatformHolder spanPlatform = startPlatform == null && endPlatform == null ? null : startPlatform == null ? SpanPlatformHolder.DEFAULT : startPlatform;
                    PlatformHolder platform = (PlatformHolder) SpanStyleDefaults.lerpDiscrete(fraction, startSpan.platform, endSpan.platform);
                    BaselineShiftHolder baselineShift = new BaselineShiftHolder(multiplier);
                    // All span fields are now set. Fields without numeric interpolation were
                    // picked discretely by fraction.
                    SpanStyleData mergedSpan = new SpanStyleData(brush, fontSize, weight, fontWeight, fontStyle, fontFamily, fontFeatures, letterSpacing, baselineShift, shadow, textDecoration, background, drawStyle, locale, spanPlatform, platform);
                    ParagraphStyleData startParagraph = startStyle.paragraphStyle;
                    ParagraphStyleData endParagraph = endStyle.paragraphStyle;
                    int unspecifiedValue = ParagraphStyleDefaults.UNSPECIFIED;
                    int startAlign = startParagraph.textAlign;
                    TextAlignHolder startAlignHolder = new TextAlignHolder(startAlign);
                    int endAlign = endParagraph.textAlign;
                    // The paragraph integers are boxed in holder objects so that lerpDiscrete can
                    // pick between them, then unwrapped through value.
                    int textAlign = ((TextAlignHolder) SpanStyleDefaults.lerpDiscrete(fraction, startAlignHolder, new TextAlignHolder(endAlign))).value;
                    int startDirection = startParagraph.textDirection;
                    TextDirectionHolder startDirectionHolder = new TextDirectionHolder(startDirection);
                    int endDirection = endParagraph.textDirection;
                    int textDirection = ((TextDirectionHolder) SpanStyleDefaults.lerpDiscrete(fraction, startDirectionHolder, new TextDirectionHolder(endDirection))).value;
                    long lineHeight = SpanStyleDefaults.lerpTextUnit(fraction, startParagraph.lineHeight, endParagraph.lineHeight);
                    TextIndentHolder startIndent = startParagraph.textIndent;
                    if (startIndent == null) {
                        // A missing text indent on either side counts as TextIndentHolder.NONE,
                        // and the first-line and rest-line indents are interpolated separately.
                        startIndent = TextIndentHolder.NONE;
                    }
                    TextIndentHolder endIndent = endParagraph.textIndent;
                    if (endIndent == null) {
                        endIndent = TextIndentHolder.NONE;
                    }
                    Object defaultIndent = TextIndentHolder.NONE;
                    long firstLine = SpanStyleDefaults.lerpTextUnit(fraction, startIndent.firstLine, endIndent.firstLine);
                    long restLine = SpanStyleDefaults.lerpTextUnit(fraction, startIndent.restLine, endIndent.restLine);
                    TextIndentHolder textIndent = new TextIndentHolder(firstLine, restLine);
                    HyphenHolder hyphens = startParagraph.hyphens;
                    HyphenHolder endHyphens = endParagraph.hyphens;
                    // Hyphens stay null only when both sides are null. Otherwise a null side
                    // counts as HyphenHolder.DEFAULT. A new holder is picked by fraction only when
                    // the enabled flags differ; equal flags keep the start holder, or DEFAULT if
                    // the start was null.
                    if (hyphens == null && endHyphens == null) {
                        hyphens = null;
                    } else {
                        HyphenHolder defaultHyphens = HyphenHolder.DEFAULT;
                        if (hyphens == null) {
                            hyphens = defaultHyphens;
                        }
                        boolean startEnabled = hyphens.enabled;
                        boolean endEnabled = (endHyphens == null ? defaultHyphens : endHyphens).enabled;
                        if (startEnabled != endEnabled) {
                            ((LerpPlaceholder) SpanStyleDefaults.lerpDiscrete(fraction, new LerpPlaceholder(), new LerpPlaceholder())).getClass();
                            boolean lerpedEnabled = (Boolean) SpanStyleDefaults.lerpDiscrete(fraction, startEnabled, endEnabled);
                            hyphens = new HyphenHolder(lerpedEnabled);
                        }
                    }
                    LineBreakHolder lineBreak = (LineBreakHolder) SpanStyleDefaults.lerpDiscrete(fraction, startParagraph.lineBreak, endParagraph.lineBreak);
                    int startMotion = startParagraph.textMotion;
                    TextMotionHolder startMotionHolder = new TextMotionHolder(startMotion);
                    int endMotion = endParagraph.textMotion;
                    int textMotion = ((TextMotionHolder) SpanStyleDefaults.lerpDiscrete(fraction, startMotionHolder, new TextMotionHolder(endMotion))).value;
                    int startAlignment = startParagraph.alignment;
                    TextAlignHolder2 startAlignmentHolder = new TextAlignHolder2(startAlignment);
                    int endAlignment = endParagraph.alignment;
                    int alignment = ((TextAlignHolder2) SpanStyleDefaults.lerpDiscrete(fraction, startAlignmentHolder, new TextAlignHolder2(endAlignment))).value;
                    TextMeasureHolder textMeasure = (TextMeasureHolder) SpanStyleDefaults.lerpDiscrete(fraction, startParagraph.textMeasure, endParagraph.textMeasure);
                    ParagraphStyleData paragraphStyle = new ParagraphStyleData(textAlign, textDirection, lineHeight, textIndent, hyphens, lineBreak, textMotion, alignment, textMeasure);
                    TextStyle2 lerpedStyle = new TextStyle2(mergedSpan, paragraphStyle);
                    AnimatedState colorState = (AnimatedState) expandDescription;
                    // With enabled true, the blended style is passed through TextStyle2.copy
                    // together with the color held by colorState. With enabled false, the blended
                    // style is used as is.
                    TextStyle2 textStyle = enabled
                            ? TextStyle2.copy(lerpedStyle, ((ColorAlphaUtil) colorState.getValue()).value, 0L, null, null, 0L, 0L, null, null, 16777214)
                            : lerpedStyle;
                    // The content color comes from the state kept in dismissDescription. It is
                    // read on each run and provided, along with the style, to a ContentCallback
                    // built over the card scope and the TextContent.
                    long contentColor = ((ColorAlphaUtil) ((AnimatedState) dismissDescription).getValue()).value;
                    CardContentScope cardContentScope = (CardContentScope) collapseDescription;
                    TextContent textContent = (TextContent) content;
                    ComposeNodeSetter.provideTextStyle(contentColor, textStyle, ComposeLambdaFactory.composableLambda(1157484991, new ContentCallback(20, cardContentScope, textContent), composerCore), composerCore, 384);
                } else {
                    composerCore.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Builds a kind 0 body. The labels arrive in dismiss, expand, collapse order, and content is
     * the drag-handle lambda composed inside the box.
     */
    public BottomSheetComposable(ScopeState scopeState, Function0 function0, CoroutineScope2 coroutineScope2, boolean z, String str, String str2, String str3, Lambda2 content) {
        this.kind = 0;
        this.scope = scopeState;
        this.onDismiss = function0;
        this.sheetState = coroutineScope2;
        this.enabled = z;
        this.dismissDescription = str;
        this.expandDescription = str2;
        this.collapseDescription = str3;
        this.content = content;
    }

    /**
     * Builds a kind 2 body. invoke casts the three ObservedState arguments to AnimatedState, so
     * they must be both.
     */
    public BottomSheetComposable(TextStyle2 startStyle, TextStyle2 endStyle, ObservedState fractionState, ObservedState contentColorState, boolean z, ObservedState colorState, CardContentScope fo, TextContent textContent) {
        this.kind = 2;
        this.scope = startStyle;
        this.onDismiss = endStyle;
        this.sheetState = fractionState;
        this.dismissDescription = contentColorState;
        this.enabled = z;
        this.expandDescription = colorState;
        this.collapseDescription = fo;
        this.content = textContent;
    }
}
