/*
 * One function object whose type code, fixed at construction, picks one of many unrelated
 * conversions. These include restoring saved scroll and filter state from lists, expanding link
 * styles, reading statement rows, reacting to node size changes, rendering type projections,
 * forwarding onboarding screen callbacks, and converting between key types and packed 64-bit float
 * pairs. Each case casts the argument to the type it expects, so an argument of the wrong type
 * fails with ClassCastException.
 */
package unnamed;

import com.obrolio.feature.onboarding.ukep.application.Gender;
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationRouteKt;
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi;
import com.obrolio.feature.onboarding.ukep.common.SignSheetState;
import com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueRouteKt;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class MultiCaseLambda implements ValueFunction {
    public final int type;

    /**
     * The owner is not stored; it only sets the type code to 11, the projection formatter.
     */
    public MultiCaseLambda(TypeRef owner) { this.type = 11; }
    public MultiCaseLambda(int type) { this.type = type; }

    @Override
    public final Object invoke(Object argument) {
        switch (type) {
            // Rebuilds a ScrollerPosition from a two-element list: index 1 holds a Boolean
            // orientation, where true means Vertical, and index 0 holds a Float weight. The
            // getClass calls throw NullPointerException if an entry is null.
            case 0: {
                List pair = (List) argument;
                Object oneDimensionId = ScrollerPosition.saver;
                Object orientationValue = pair.get(1);
                orientationValue.getClass();
                boolean isVertical = ((Boolean) orientationValue).booleanValue();
                ScrollOrientation orientation = isVertical ? ScrollOrientation.Vertical : ScrollOrientation.Horizontal;
                Object weightValue = pair.get(0);
                weightValue.getClass();
                float weight = ((Float) weightValue).floatValue();
                return new ScrollerPosition(orientation, weight);
            }
            // Rebuilds a FilterInputValue from the list [filter, size]. Each entry becomes null
            // when it equals false or is null; otherwise it is restored through its saver. The
            // getClass checks that follow then throw, so both entries must be present.
            case 1: {
                argument.getClass();
                List values = (List) argument;
                Object filterModelObj = values.get(0);
                StateSaver filterSaver = Savers.filterInputSaver;
                FilterInput filterInput = Objects2.areEqual(filterModelObj, false) ? null : !(filterModelObj != null) ? null : (FilterInput) ((ValueFunction) filterSaver.restore).invoke(filterModelObj);
                filterInput.getClass();
                Object sizeModelObject = values.get(1);
                int defaultSize = ByoeByteSize.defaultValue;
                StateSaver byteSizeSaver = Savers.byteSizeSaver;
                ByoeByteSize size = Objects2.areEqual(sizeModelObject, false) ? null : !(sizeModelObject != null) ? null : (ByoeByteSize) ((ValueFunction) byteSizeSaver.restore).invoke(sizeModelObject);
                size.getClass();
                long byteSize = size.value;
                return new FilterInputValue(filterInput, byteSize, null);
            }
            case 2: {
                ((Boolean) argument).getClass();
                return KotlinUnit.INSTANCE;
            }
            case 3: {
                LinkScope holder = (LinkScope) argument;
                LinkRenderer linkRenderer = LinkDefaults.renderer;
                return KotlinUnit.INSTANCE;
            }
            case 4: {
                LinkScope holder = (LinkScope) argument;
                LinkRenderer linkRenderer = LinkStyleDefaults.renderer;
                return KotlinUnit.INSTANCE;
            }
            // A range whose item is not a StyledLink, or a link with no style in any of its four
            // states, comes back alone. Otherwise a second range with the same start and end is
            // added, carrying the link's base style, or an empty TextSpanStyle when only the
            // focused, hovered or pressed styles are set.
            case 5: {
                AnnotatedRange annotatedString = (AnnotatedRange) argument;
                Object contentObj = annotatedString.item;
                if (!(contentObj instanceof StyledLink)) {
                    return StdHelpers.listOf(new AnnotatedRange[]{annotatedString});
                }
                LinkStyles styleContainer = ((StyledLink) contentObj).styles();
                boolean hasLocalStyles = styleContainer != null && (styleContainer.style != null || styleContainer.focusedStyle != null || styleContainer.hoveredStyle != null || styleContainer.pressedStyle != null);
                if (!hasLocalStyles) {
                    return StdHelpers.listOf(new AnnotatedRange[]{annotatedString});
                }
                Object styleHolderObj = annotatedString.item;
                styleHolderObj.getClass();
                LinkStyles linkStyles = ((StyledLink) styleHolderObj).styles();
                TextSpanStyle linkStyle = (linkStyles == null || linkStyles.style == null) ? new TextSpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535) : linkStyles.style;
                return StdHelpers.listOf(new AnnotatedRange[]{
                        annotatedString,
                        new AnnotatedRange(linkStyle, annotatedString.start, annotatedString.end)
                });
            }
            case 6: {
                PropertyReceiver builder = (PropertyReceiver) argument;
                // Stores Unit under the marker key on the builder.
                builder.set(PropertyKeys.markerKey, KotlinUnit.INSTANCE);
                return KotlinUnit.INSTANCE;
            }
            case 7: {
                SqlStatement decoder = (SqlStatement) argument;
                // Returns the boolean from a single step of the statement.
                return Boolean.valueOf(decoder.step());
            }
            // Re-runs the node's read block under the observer, then acts only if the size
            // changed. With no animation, a nonzero size starts one; if the animation has already
            // gone past the new size it restarts; otherwise the total is updated. When nothing is
            // pending, remaining is set to round((1 - curve.transform(0)) * size); for example,
            // transform(0) = 0 with size 200 gives 200.
            case 8: {
                AnimatedNode owner = (AnimatedNode) argument;
                long oldSize = owner.size;
                ((ReadObserver) NodeObservers.observer.getValue()).observeReads(owner, NodeObservers.onChange, owner.readBlock);
                long newSize = owner.size;
                if (oldSize != newSize) {
                    SizeAnimation animation = owner.animation;
                    if (animation == null) {
                        if (newSize != 0) {
                            owner.startAnimation();
                        }
                    } else if (animation.elapsed > newSize) {
                        owner.restartAnimation();
                    } else {
                        animation.totalSize = newSize;
                        if (animation.pending == null) {
                            animation.remaining = StdHelpers.roundToLong((1.0d - animation.curve.transform(0)) * ((double) owner.size));
                        }
                    }
                }
                return KotlinUnit.INSTANCE;
            }
            case 9: {
                ((Function0) argument).invoke();
                return KotlinUnit.INSTANCE;
            }
            // Reads column 0 of every remaining row as an Integer. The int cast keeps only the low
            // 32 bits, so 4294967297 becomes 1.
            case 10: {
                SqlStatement decoder = (SqlStatement) argument;
                ResultList ints = new ResultList();
                while (decoder.step()) {
                    ints.add(Integer.valueOf((int) decoder.getLong(0)));
                }
                return ListFactory.build(ints);
            }
            // A null variance renders as the star projection "*". Otherwise the type text, taken
            // from asString(true) for a TypeRef, gets an "in " or "out " prefix; for example, OUT
            // with type text T gives "out T".
            case 11: {
                TypeProjection projection = (TypeProjection) argument;
                projection.getClass();
                Variance variance = projection.variance;
                if (variance == null) {
                    return "*";
                }
                TypeDescriptor type = projection.type;
                TypeRef simpleType = type instanceof TypeRef ? (TypeRef) type : null;
                String typeString = simpleType != null ? simpleType.asString(true) : String.valueOf(type);
                switch (variance) {
                    case INVARIANT:
                        return typeString;
                    case IN:
                        return "in " + typeString;
                    case OUT:
                        return "out " + typeString;
                    default:
                        ControlFlow.shared.unreachable();
                        return null;
                }
            }
            // Cases 12 to 18 pass the argument to static onboarding route and view-model helpers
            // and return their result unchanged.
            case 12: {
                return UkepApplicationRouteKt.genderLabel((Gender) argument);
            }
            case 13: {
                return UkepIntroViewModel.updateSignSheet((SignSheetState) argument);
            }
            case 14: { return UkepIssueRouteKt.handleInput((String) argument); }
            case 15: {
                return UkepIssueViewModel.markSlotUploaded((DocSlotUi) argument);
            }
            case 16: {
                return UkepIssueViewModel.markSlotScanned((DocSlotUi) argument);
            }
            case 17: {
                return UkepIssueViewModel.clearSlotFile((DocSlotUi) argument);
            }
            case 18: {
                return UkepIssueViewModel.startSlotUpload((DocSlotUi) argument);
            }
            case 19: {
                float progress = ((Float) argument).floatValue();
                return new DensityKey(progress);
            }
            case 20: {
                // The int is widened to float, which loses precision above 2^24; for example,
                // 16777217 becomes 16777216.
                float index = ((Integer) argument).intValue();
                return new DensityKey(index);
            }
            case 21: {
                DensityKey key = (DensityKey) argument;
                // The int cast drops the fractional part toward zero, so 2.9 becomes 2 and -2.9
                // becomes -2.
                return Integer.valueOf((int) key.value);
            }
            case 22: {
                DpUtil key = (DpUtil) argument;
                return new DensityKey(key.value);
            }
            case 23: {
                DensityKey d = (DensityKey) argument;
                return new DpUtil(d.value);
            }
            // Unpacks two floats from a long: the high 32 bits give first and the low 32 bits give
            // second. For example, 0x3F800000_40000000 gives (1.0, 2.0).
            case 24: {
                PackedDpOffset d = (PackedDpOffset) argument;
                long packed = d.packedValue;
                return new Vector2(
                        Float.intBitsToFloat((int) (packed >> 32)),
                        Float.intBitsToFloat((int) (4294967295L & packed))
                );
            }
            // Inverse of case 24. The low half is masked because a negative float's bits would
            // otherwise sign-extend over the high half.
            case 25: {
                Vector2 value = (Vector2) argument;
                return new PackedDpOffset((
                        ((long) Float.floatToRawIntBits(value.first)) << 32) | (((long) Float.floatToRawIntBits(value.second)) & 0xFFFFFFFFL
                ));
            }
            // Cases 26 to 29 use the same high/low float packing for PackedSize and PackedPoint.
            case 26: {
                PackedSize packed = (PackedSize) argument;
                long input = packed.packedValue;
                return new Vector2(
                        Float.intBitsToFloat((int) (input >> 32)),
                        Float.intBitsToFloat((int) (4294967295L & input))
                );
            }
            case 27: {
                Vector2 vec = (Vector2) argument;
                return new PackedSize((
                        ((long) Float.floatToRawIntBits(vec.first)) << 32) | (((long) Float.floatToRawIntBits(vec.second)) & 0xFFFFFFFFL
                ));
            }
            case 28: {
                PackedPoint d = (PackedPoint) argument;
                long key = d.packedValue;
                return new Vector2(
                        Float.intBitsToFloat((int) (key >> 32)),
                        Float.intBitsToFloat((int) (4294967295L & key))
                );
            }
            default: {
                Vector2 vec = (Vector2) argument;
                return new PackedPoint((
                        ((long) Float.floatToRawIntBits(vec.first)) << 32) | (((long) Float.floatToRawIntBits(vec.second)) & 0xFFFFFFFFL
                ));
            }
        }
    }
}
