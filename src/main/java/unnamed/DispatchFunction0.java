/*
 * Packs many small zero-argument callbacks into one class: an integer case picks the action and
 * two untyped arguments supply its inputs. invoke switches on the case, casts both arguments to
 * the types that case expects, and either forwards to a screen or helper function or runs a short
 * inline routine, such as building an alias map, truncating a navigation back stack, scanning a
 * packed hash set or finding a regex match. Arguments are cast only when invoke runs, so a
 * mismatched pairing fails there with ClassCastException rather than at construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.obrolio.MainActivity;
import com.obrolio.RootViewModel;
import com.obrolio.core.data.localsign.LocalCertificate;
import com.obrolio.core.data.onboarding.model.OnboardingPersona;
import com.obrolio.core.designsystem.component.PinKeypadKt;
import com.obrolio.core.designsystem.component.SegmentedSelectorKt;
import com.obrolio.feature.auth.phone.PhoneScreenKt;
import com.obrolio.feature.auth.phone.PhoneUiState;
import com.obrolio.feature.main.MainRouteKt;
import com.obrolio.feature.main.MainTab;
import com.obrolio.feature.main.home.ActionItem;
import com.obrolio.feature.main.home.HomeHero;
import com.obrolio.feature.main.home.HomeRouteKt;
import com.obrolio.feature.main.home.HomeScreenKt;
import com.obrolio.feature.main.home.HomeViewModel;
import com.obrolio.feature.main.home.QuickChip;
import com.obrolio.feature.main.settings.DeleteUiState;
import com.obrolio.feature.main.settings.SettingsScreenKt;
import com.obrolio.feature.onboarding.edo.kontur.KonturAuthRouteKt;
import com.obrolio.feature.onboarding.navigation.OnboardingNavigationKt;
import com.obrolio.feature.onboarding.profile.ProfileRouteKt;
import com.obrolio.feature.onboarding.profile.ProfileScreenKt;
import com.obrolio.feature.onboarding.ukep.capoints.CaSlotsViewModel;
import com.obrolio.feature.onboarding.ukep.common.QrScannerScreenKt;
import com.obrolio.feature.onboarding.ukep.common.SignSheetKt;
import com.obrolio.feature.onboarding.ukep.common.SignSourceOption;
import com.obrolio.feature.onboarding.ukep.issue.PersonIssueContentKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction0 implements Function0 {
   public final int caseIndex;
   public final Object arg1;
   public final Object arg2;

   /**
    * caseIndex selects the branch in invoke; any value outside 0 to 28 runs the default branch.
    */
   public DispatchFunction0(int caseIndex, Object arg1, Object arg2) {
      this.caseIndex = caseIndex;
      this.arg1 = arg1;
      this.arg2 = arg2;
   }

   /**
    * Pre-selects case 11, back-stack truncation, for the given holder and entry.
    */
   public DispatchFunction0(NavigatorStateHolder state, StackEntry entry, boolean flag) {
      this.caseIndex = 11;
      this.arg1 = state;
      this.arg2 = entry;
   }

   @Override
   public final Object invoke() {
      switch (this.caseIndex) {
         case 0:
            return HomeRouteKt.handleHomeAction((Context) this.arg1, (HomeViewModel) this.arg2);
         case 1:
            return HomeScreenKt.onSignHeroClick((UnaryCallback) this.arg1, (HomeHero.Sign) this.arg2);
         case 2:
            return HomeScreenKt.onQuickChipClick((UnaryCallback) this.arg1, (QuickChip) this.arg2);
         case 3:
            return HomeScreenKt.onActionItemClick((UnaryCallback) this.arg1, (ActionItem) this.arg2);
         case 4:
            return HomeScreenKt.onHeroClick((UnaryCallback) this.arg1, (HomeHero) this.arg2);
         case 5: {
            // Maps every alternative element name to its index, rejecting duplicates
            ElementDescriptor descriptor = (ElementDescriptor) this.arg1;
            StringCodec codec = (StringCodec) this.arg2;
            Map names = new LinkedHashMap<>();
            NamesSupport.check(codec, descriptor);
            int count = descriptor.getElementsCount();
            for (int i = 0; i < count; i++) {
               Iterable annotations = (Iterable) descriptor.getElementAnnotations(i);
               ArrayList matching = new ArrayList<>();
               for (Object annotation : annotations) {
                  if (annotation instanceof AlternativeNames) {
                     matching.add(annotation);
                  }
               }
               // The matching annotations are reduced through singleOrNull; a null result means
               // this element adds no aliases.
               AlternativeNames alternativeNames = (AlternativeNames) ListHelpers.singleOrNull(matching);
               if (alternativeNames != null) {
                  String[] aliases = alternativeNames.names();
                  if (aliases != null) {
                     for (String alias : aliases) {
                        String entity;
                        if (Objects2.areEqual(descriptor.getKind(), KindConstants.ENUM)) {
                           entity = "enum value";
                        } else {
                           entity = "property";
                        }
                        // A repeated alias is rejected even within one element. Example: element 0
                        // lists a and b, element 1 lists a; the second a throws, naming element 1
                        // and, through the stored index, element 0.
                        if (names.containsKey(alias)) {
                           throw new FormatException("The suggested name '" + alias + "' for " + entity + " " + descriptor.getElementName(i)
                                 + " is already one of the names for " + entity + " "
                                 + descriptor.getElementName(((Number) MapHelpers.getValue(alias, names)).intValue()) + " in " + descriptor);
                        }
                        names.put(alias, i);
                     }
                  }
               }
            }
            // LinkedHashMap keeps aliases in element order; a map with no aliases is replaced by
            // the shared empty value.
            return names.isEmpty() ? EmptyValue.INSTANCE : names;
         }
         case 6:
            return KonturAuthRouteKt.handleKonturAuth((Context) this.arg1, (String) this.arg2);
         case 7: {
            SourceElement source = (SourceElement) this.arg1;
            ElementOptions options = (ElementOptions) this.arg2;
            return new ElementNode(source, EmptyValue.INSTANCE, options);
         }
         case 8:
            return MainActivity.handleRootState((RootViewModel) this.arg1, (MainActivity) this.arg2);
         case 9:
            return MainRouteKt.onTabSelected((UnaryCallback) this.arg1, (MainTab) this.arg2);
         case 10: {
            SheetStateHolder sheetState = (SheetStateHolder) this.arg1;
            LaunchScope scope = (LaunchScope) this.arg2;
            // The sheet's confirm callback can veto the move; only an approved partial expansion
            // launches the animation block.
            if ((Boolean) ((UnaryCallback) sheetState.draggableState.confirmValueChange).invoke(SheetPosition.PartiallyExpanded)) {
               SharedHelpers.launch(scope, null, null, new SheetSuspendBlock(sheetState, null, 7), 3);
            }

            // True is returned whether or not the move was approved.
            return Boolean.TRUE;
         }
         case 11: {
            NavigatorStateHolder state = (NavigatorStateHolder) this.arg1;
            StackEntry entry = (StackEntry) this.arg2;
            // Holding the lock makes the read, filter and write one step, so concurrent
            // truncations cannot interleave.
            synchronized (state.backStackLock) {
               MutableValueFlow backStack = state.backStack;
               Iterable entries = (Iterable) backStack.getValue();
               ArrayList kept = new ArrayList<>();
               // keep the entries that precede the given one
               for (Object item : entries) {
                  if (Objects2.areEqual(item, entry)) {
                     break;
                  }
                  kept.add(item);
               }
               // Example: stack [A, B, C] with entry B becomes [A]; if the entry is absent every
               // item is kept, and if it is first the stack becomes empty.
               backStack.updateState(null, kept);
            }
            return UnitValue.INSTANCE;
         }
         case 12: {
            DrawerPanelState drawerState = (DrawerPanelState) this.arg1;
            LaunchScope scope = (LaunchScope) this.arg2;
            // The closing block is launched only if the drawer's confirm callback accepts Closed;
            // true is returned either way.
            if ((Boolean) drawerState.confirmStateChange.invoke(OpenCloseState.Closed)) {
               SharedHelpers.launch(scope, null, null, new DrawerSuspendBlock(drawerState, null, 1), 3);
            }

            return Boolean.TRUE;
         }
         case 13:
            return new DrawerPanelState((OpenCloseState) this.arg1, (UnaryCallback) this.arg2);
         case 14: {
            DrawerPanelState drawerState = (DrawerPanelState) this.arg1;
            float floatValue = ((ViewModelHolder) this.arg2).getFloatValue();
            // Fraction of the way from the holder's value to zero, clamped to 0..1. Example: value
            // -300 and offset -150 give (-150 + 300) / 300 = 0.5; offsets past either end clamp to
            // 0 or 1.
            return RangeUtils.coerceIn((drawerState.dragState.currentOffset() - floatValue) / (0.0F - floatValue), 0.0F, 1.0F);
         }
         case 15:
            // Builds an object-kind descriptor with no elements, configured through the singleton
            // serializer.
            return DescriptorBuilders.build((String) this.arg1, StructureKindValues.OBJECT_KIND, new ElementDescriptor[0], new DescriptorInitLambda((SingletonSerializer) this.arg2, 3));
         case 16:
            return OnboardingNavigationKt.onCaSlotsAction((CaSlotsViewModel) this.arg1, (Function0) this.arg2);
         case 17:
            return PersonIssueContentKt.onIssueAction((Activity) this.arg1, (UnaryCallback) this.arg2);
         case 18:
            return PhoneScreenKt.onPhoneSubmit((UnaryCallback) this.arg1, (PhoneUiState) this.arg2);
         case 19:
            return PinKeypadKt.onKeyPressed((View) this.arg1, (Function0) this.arg2);
         case 20:
            return ProfileRouteKt.onProfileAction((UnaryCallback) this.arg1, (AnimatedState) this.arg2);
         case 21:
            return ProfileScreenKt.onPersonaSelected((UnaryCallback) this.arg1, (OnboardingPersona) this.arg2);
         case 22:
            return QrScannerScreenKt.onScannerAction((NavigationCallback) this.arg1, (NavigationCallback) this.arg2);
         case 23: {
            // Walks the packed metadata groups and passes every occupied slot to the consumer
            PackedHashSet set = (PackedHashSet) this.arg1;
            ElementConsumer consumer = (ElementConsumer) this.arg2;
            Object[] elements = set.elements;
            long[] metadata = set.metadata;
            // The final metadata word is left out of the scan, and a metadata length below 2 means
            // nothing is visited.
            int lastIndex = metadata.length - 2;
            if (lastIndex >= 0) {
               int group = 0;

               while (true) {
                  long slots = metadata[group];
                  // The negative literal equals 0x8080808080808080L, so a group is skipped only
                  // when every byte has its high bit set and its lowest bit clear; such bytes are
                  // never below 128, so none of its slots would be visited anyway.
                  if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                     // Gives 8 while group is below lastIndex and 7 on the last group, since ~0
                     // >>> 31 is 1. Example: lastIndex 1 scans 8 slots of group 0, then 7 of group
                     // 1.
                     int slotCount = 8 - (~(group - lastIndex) >>> 31);
                     for (int slot = 0; slot < slotCount; slot++) {
                        // The low byte describes the current slot; a value under 128 marks an
                        // occupied slot whose element sits at group * 8 + slot.
                        if ((0xffL & slots) < 128L) {
                           consumer.accept(elements[(group << 3) + slot]);
                        }
                        slots >>= 8;
                     }

                     // Only the last group has fewer than 8 slots, so this ends the scan right
                     // after it.
                     if (slotCount != 8) {
                        break;
                     }
                  }

                  if (group == lastIndex) {
                     break;
                  }

                  group++;
               }
            }

            return UnitValue.INSTANCE;
         }
         case 24: {
            RegexPattern regex = (RegexPattern) this.arg1;
            String input = (String) this.arg2;
            Matcher matcher = regex.nativePattern.matcher(input);
            // The search starts at index 0 of the input.
            return SharedHelpers.findNext(matcher, 0, input);
         }
         case 25:
            // Builds a polymorphic-kind descriptor with no elements, configured through the
            // polymorphic serializer.
            return DescriptorBuilders.build((String) this.arg1, PolymorphicKindValues.POLYMORPHIC_KIND, new ElementDescriptor[0], new PolymorphicInitLambda((PolymorphicTypeSerializer) this.arg2, 0));
         case 26:
            return SegmentedSelectorKt.onSegmentSelected((UnaryCallback) this.arg1, this.arg2);
         case 27:
            return SettingsScreenKt.onDeleteAction((DeleteUiState) this.arg1, (Function0) this.arg2);
         case 28:
            return SignSheetKt.onSourceOptionSelected((UnaryCallback) this.arg1, (SignSourceOption) this.arg2);
         default:
            // Case 29 and any other unmatched index, including negatives, end up here.
            return SignSheetKt.onCertificateSelected((UnaryCallback) this.arg1, (LocalCertificate) this.arg2);
      }
   }
}
