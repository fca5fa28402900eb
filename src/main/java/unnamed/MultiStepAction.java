/*
 * Packs several unrelated callbacks into one Invokable: the integer classId picks a branch of
 * invoke, and eight untyped slots hold that branch's captured values. The values are cast back to
 * concrete types only when invoke runs. Branch 0 paints a filled, bordered rounded square and a
 * partly drawn check path onto a CanvasScope. Branch 1 forwards its slots to
 * QrScannerScreenKt.cameraPreviewEffect, branch 2 registers the AuthRoute destinations on a
 * NavigatorScope, and branches 3 and default build and return new objects from a ScopeHolder's
 * fields plus the slots. The constructor used fixes both the branch and which value lands in which
 * slot, and the argument given to invoke must be the type that branch casts it to.
 */
package unnamed;

import android.content.Context;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.obrolio.feature.onboarding.ukep.common.QrScannerScreenKt;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime;
import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.api.model.ProcessError;
import ru.evtatia.sdk.auth.router.AuthRoute$AuthFinishingFailure;
import ru.evtatia.sdk.auth.router.AuthRoute$ConfirmationHelp;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailConfirm;
import ru.evtatia.sdk.auth.router.AuthRoute$EmailEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$LoginEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$Nickname;
import ru.evtatia.sdk.auth.router.AuthRoute$OauthFailure;
import ru.evtatia.sdk.auth.router.AuthRoute$PassportProfile;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordCreate;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$PasswordFinish;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneConfirm;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneEnter;
import ru.evtatia.sdk.auth.router.AuthRoute$SelectAccount;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;

/**
 * Instances are not changed after construction and invoke keeps no state of its own, so one
 * instance can be invoked repeatedly; branch 0 does mutate the path objects inside the DrawState
 * it holds.
 */
public final class MultiStepAction implements Invokable {
   // Selects which of the merged lambda bodies runs in invoke.
   public final int classId;
   /**
    * Their runtime type depends on classId, and invoke casts them without checks, so a slot
    * holding the wrong type fails with ClassCastException only when invoke runs. In branch 0 the
    * border stroke sits in sixth while third holds the check color state.
    */
   public final Object first;
   public final Object second;
   public final Object sixth;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Object seventh;
   public final Object eighth;

   /**
    * Builds the drawing branch, classId 0. Arguments are not stored in parameter order:
    * borderStroke goes to sixth, drawFraction to fourth and progress to fifth, matching where case
    * 0 reads them, so changing either side alone breaks the casts.
    */
   public MultiStepAction(AnimatedState first, AnimatedState second, StrokeWidth borderStroke, AnimatedState third, AnimatedFloatState drawFraction, AnimatedFloatState progress, StrokeWidth checkStroke, DrawState drawState) {
      classId = 0;
      this.first = first;
      this.second = second;
      sixth = borderStroke;
      this.third = third;
      fourth = drawFraction;
      fifth = progress;
      seventh = checkStroke;
      eighth = drawState;
   }

   /**
    * Runs the branch chosen by classId with o as its single argument; o must be a CanvasScope for
    * 0, an EffectScope for 1, a NavigatorScope for 2 and a ScopeHolder otherwise. Branches 0 and 2
    * return UnitValue.INSTANCE, the others the object they build or receive.
    */
   @Override
   public final Object invoke(Object o) {
      int classId = this.classId;
      UnitValue unit = UnitValue.INSTANCE;
      Object eighth = this.eighth;
      Object seventh = this.seventh;
      Object sixth = this.sixth;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      // There is no range check on classId: any value other than 0 to 3 falls through to the
      // default branch.
      switch (classId) {
         case 0:
            {
               AnimatedState fillColorState = (AnimatedState) first;
               AnimatedState borderColorState = (AnimatedState) second;
               StrokeWidth borderStroke = (StrokeWidth) sixth;
               AnimatedState checkColorState = (AnimatedState) third;
               AnimatedState drawFractionState = (AnimatedState) fourth;
               AnimatedState progressState = (AnimatedState) fifth;
               StrokeWidth checkStroke = (StrokeWidth) seventh;
               DrawState drawState = (DrawState) eighth;
               CanvasScope scope = (CanvasScope) o;
               // Colors are read from the animated states on each call and used in their packed
               // long form, so every draw picks up the current animation value.
               long fillColor = ((ColorAlphaUtil) fillColorState.getValue()).value;
               long borderColor = ((ColorAlphaUtil) borderColorState.getValue()).value;
               // The corner radius is 2 units converted through scope.toPx; if that conversion
               // scales by 3, for example, the radius is 6 pixels.
               float cornerRadius = scope.toPx(2.0F);
               float strokeWidth = borderStroke.value;
               float halfStroke = strokeWidth / 2.0F;
               // Only the width is taken, from the high 32 bits of the packed size; every size
               // passed below repeats it in both halves, so the drawing stays square even when the
               // canvas height differs.
               float width = Float.intBitsToFloat((int) (scope.size() >> 32));
               // When fill and border colors match, a single shape covering the whole width is
               // drawn instead of a fill plus a border, because a border in the same color would
               // add nothing visible.
               boolean sameColor = ColorAlphaUtil.colorsEqual(fillColor, borderColor);
               FillStyle fill = FillStyle.INSTANCE;
               // Each long packs two floats: the first in the high 32 bits, the second in the low 32 bits.
               if (sameColor) {
                  // Offset 0L puts the shape at the origin, with size width by width and both
                  // corner radii equal to cornerRadius.
                  CanvasScope.drawSegment(scope, fillColor, 0L,
                          (long) Float.floatToRawIntBits(width) << 32
                          | Float.floatToRawIntBits(width) & 0xffffffffL,
                          (long) Float.floatToRawIntBits(cornerRadius) << 32 | Float.floatToRawIntBits(cornerRadius) & 0xffffffffL,
                          fill, 226);
               } else {
                  // The fill is inset by one full stroke width on every side. Example: width 48,
                  // stroke 2 and cornerRadius 6 give offset (2, 2), size 44 by 44 and radius 4.
                  long fillOffset = (long) Float.floatToRawIntBits(strokeWidth) << 32 | Float.floatToRawIntBits(strokeWidth) & 0xffffffffL;
                  float fillWidth = width - strokeWidth * 2.0F;
                  long fillSize = (long) Float.floatToRawIntBits(fillWidth) << 32 | Float.floatToRawIntBits(fillWidth) & 0xffffffffL;
                  // Clamped at zero so a stroke wider than the corner radius yields square fill
                  // corners instead of a negative radius; radius 6 with stroke 8 gives 0.
                  float fillRadius = Math.max(0.0F, cornerRadius - strokeWidth);
                  CanvasScope.drawSegment(scope, fillColor, fillOffset, fillSize,
                          (long) Float.floatToRawIntBits(fillRadius) << 32 | Float.floatToRawIntBits(fillRadius) & 0xffffffffL,
                          fill, 224);
                  // The border line is centered half a stroke in, so its outer edge meets the
                  // shape's edge and its inner edge meets the fill. Continuing the example, offset
                  // (1, 1), size 46 by 46 and radius 5 put the 2-pixel band from 0 to 2 on each
                  // side.
                  long halfStrokeHigh = Float.floatToRawIntBits(halfStroke);
                  int halfStrokeBits = Float.floatToRawIntBits(halfStroke);
                  float borderWidth = width - strokeWidth;
                  long borderSize = (long) Float.floatToRawIntBits(borderWidth) << 32 | Float.floatToRawIntBits(borderWidth) & 0xffffffffL;
                  float borderRadius = cornerRadius - halfStroke;
                  CanvasScope.drawSegment(scope, borderColor, halfStrokeHigh << 32 | halfStrokeBits & 0xffffffffL, borderSize,
                          (long) Float.floatToRawIntBits(borderRadius) << 32 | Float.floatToRawIntBits(borderRadius) & 0xffffffffL,
                          borderStroke, 224);
               }
               // Check color, drawn fraction and shape progress come from separate animated
               // states, so each can change on its own.
               long checkColor = ((ColorAlphaUtil) checkColorState.getValue()).value;
               float drawFraction = ((Number) drawFractionState.getValue()).floatValue();
               float progress = ((Number) progressState.getValue()).floatValue();
               // This re-reads the same width as above; every check coordinate is a fraction of
               // it.
               float size = Float.intBitsToFloat((int) (scope.size() >> 32));
               // Each coordinate is interpolated by progress between a bent check value and 0.5.
               // With the first arguments the path runs from (0.2, 0.5) through (0.4, 0.7) to
               // (0.8, 0.3) of size, e.g. (9.6, 24), (19.2, 33.6), (38.4, 14.4) at width 48; with
               // the second, every y and the middle x are 0.5, a straight horizontal line. startY
               // is 0.5 whatever progress is.
               float midX = ComposeLambdaFactory.lerp(0.4F, 0.5F, progress);
               float midY = ComposeLambdaFactory.lerp(0.7F, 0.5F, progress);
               float startY = ComposeLambdaFactory.lerp(0.5F, 0.5F, progress);
               float endY = ComposeLambdaFactory.lerp(0.3F, 0.5F, progress);
               // DrawState's path objects are reused on every call, so the check path is rewound
               // first; without this the new points would be appended to the previous call's path.
               drawState.path.path.rewind();
               PathHolder checkPath = drawState.path;
               checkPath.path.moveTo(0.2F * size, startY * size);
               checkPath.quadTo(midX * size, midY * size);
               checkPath.quadTo(0.8F * size, size * endY);
               PathMeasureHolder measure = drawState.measure;
               // The measure is pointed at the freshly built path as an open path, so its length
               // covers only the drawn segments.
               measure.measure.setPath(checkPath != null ? checkPath.path : null, false);
               PathHolder segment = drawState.segment;
               // Cleared before extraction so the segment holds only this call's portion.
               segment.path.rewind();
               // Only the leading drawFraction of the path is copied: a path 30 pixels long with
               // drawFraction 0.5 yields its first 15 pixels, and 0 yields an empty segment.
               measure.getSegment(0.0F, measure.measure.getLength() * drawFraction, segment);
               // Drawn last so the check lies over the fill and border, stroked with checkStroke
               // in checkColor.
               CanvasScope.drawPathFill(scope, drawState.segment, checkColor, 0.0F, checkStroke, 52);
               return unit;
            }
         case 1:
            // Passes all eight slots in slot order, plus the EffectScope, and returns whatever the
            // effect returns; the slot types must match that method's parameters.
            return QrScannerScreenKt.cameraPreviewEffect((Context) first, (PreviewView) second, (ExecutorService) third, (LifecycleOwner) fourth,
                    (AtomicBoolean) fifth, (MutableLiveState) sixth, (MutableLiveState) seventh, (MutableLiveState) eighth, (EffectScope) o);
         case 2:
            {
               // The screens built below take differing subsets of these dependencies: context
               // goes only to the EmailConfirm and PhoneConfirm screens, and remoteConfig only to
               // PassportProfile, EmailEnter, EmailConfirm and PasswordCreate.
               Config config = (Config) first;
               RemoteConfig remoteConfig = (RemoteConfig) second;
               ResultData resultData = (ResultData) third;
               ru.evtatia.sdk.auth.utils.j resolver = (ru.evtatia.sdk.auth.utils.j) fourth;
               ru.evtatia.sdk.auth.router.account.b viewModel = (ru.evtatia.sdk.auth.router.account.b) fifth;
               Context2 navigator = (Context2) sixth;
               ru.evtatia.sdk.auth.api.di.account.b resourceProvider = (ru.evtatia.sdk.auth.api.di.account.b) seventh;
               Context context = (Context) eighth;
               NavigatorScope builder = (NavigatorScope) o;
               // getClass is used as a null check: a null NavigatorScope throws
               // NullPointerException before any route is added.
               builder.getClass();
               TypeKey userAccountType = TypeRegistry.keyOf(UserAccount.class);
               // The pair arrays are sized to the argument type counts of SelectAccount (2),
               // PasswordEnter (2) and PhoneEnter (3) and filled further down.
               Pair2[] selectAccountTypes = new Pair2[2];
               Pair2[] passwordEnterTypes = new Pair2[2];
               Pair2[] phoneEnterTypes = new Pair2[3];
               StringCodec codec = StringCodec.DEFAULT;
               // Each route gets a map from the type keys of its arguments to a value built from
               // the shared codec and an integer; the integers 1 to 14 are each used exactly once
               // across all routes.
               Map passportProfileTypes = Collections.singletonMap(userAccountType, new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 9));
               passportProfileTypes.getClass();
               ru.evtatia.sdk.auth.router.account.f passportProfileScreen = new ru.evtatia.sdk.auth.router.account.f(config,
                       remoteConfig, resultData, resolver, viewModel, navigator, resourceProvider);
               // Each screen object is wrapped in a ComposableBlock with true and a fixed integer
               // that differs for every destination, then registered with its route class and type
               // map; the three null arguments are left unset for every route.
               ComposableBlock passportProfileContent = new ComposableBlock(passportProfileScreen, true, -2044910854);
               ClassResolver classResolver = TypeRegistry.resolver;
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$PassportProfile.class), passportProfileTypes, null, null, null, passportProfileContent);
               ru.evtatia.sdk.auth.router.account.g nicknameScreen = new ru.evtatia.sdk.auth.router.account.g(navigator, config,
                       resultData, resourceProvider, viewModel, resolver);
               ComposableBlock nicknameContent = new ComposableBlock(nicknameScreen, true, -668701853);
               ClassKey nicknameRoute = classResolver.classOf(AuthRoute$Nickname.class);
               // Routes without custom argument types, here Nickname, ConfirmationHelp,
               // OauthFailure and PasswordFinish, share EmptyValue.INSTANCE as their type map.
               EmptyValue emptyTypes = EmptyValue.INSTANCE;
               NavigationRegistrar.addDestination(builder, nicknameRoute, emptyTypes, null, null, null, nicknameContent);
               Variance variance = Variance.INVARIANT;
               // A third argument of false appears exactly where the key is nullable or a list of
               // nullable elements, as for this calling-code list; non-null keys use the
               // two-argument form.
               TypeKey callingCodeListType = TypeRegistry.keyOfProjection(ComposeBits.projection(TypeRegistry.nullableKeyOf(CountryCallingCode.class)));
               ru.evtatia.sdk.auth.qrAuth.navigation.f callingCodeListNavType = new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 10,
                       false);
               phoneEnterTypes[0] = new Pair2(callingCodeListType, callingCodeListNavType);
               TypeKey callingCodeType = TypeRegistry.keyOf(CountryCallingCode.class);
               ru.evtatia.sdk.auth.qrAuth.navigation.f callingCodeNavType = new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 11);
               phoneEnterTypes[1] = new Pair2(callingCodeType, callingCodeNavType);
               TypeKey phoneEnterDateType = TypeRegistry.keyOf(WrappedOffsetDateTime.class);
               ru.evtatia.sdk.auth.qrAuth.navigation.f phoneEnterDateNavType = new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 12);
               phoneEnterTypes[2] = new Pair2(phoneEnterDateType, phoneEnterDateNavType);
               // Routes with several argument types build their map from the filled pair array;
               // single-argument routes use Collections.singletonMap.
               Map phoneEnterTypeMap = MapUtils.mapOf(phoneEnterTypes);
               ru.evtatia.sdk.auth.router.account.h phoneEnterScreen = new ru.evtatia.sdk.auth.router.account.h(navigator, config,
                       resultData, resourceProvider, viewModel, resolver);
               ComposableBlock phoneEnterContent = new ComposableBlock(phoneEnterScreen, true, 1128748610);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$PhoneEnter.class), phoneEnterTypeMap, null, null, null, phoneEnterContent);
               // WrappedOffsetDateTime is keyed as non-null for PhoneEnter, EmailEnter,
               // PasswordCreate and SelectAccount, but as nullable for EmailConfirm,
               // PasswordEnter, LoginEnter and PhoneConfirm.
               Map emailEnterTypes = Collections.singletonMap(TypeRegistry.keyOf(WrappedOffsetDateTime.class),
                       new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 13));
               emailEnterTypes.getClass();
               EmailEnterFactory emailEnterScreen = new EmailEnterFactory(config, remoteConfig, resolver, viewModel, resourceProvider, 1);
               ComposableBlock emailEnterContent = new ComposableBlock(emailEnterScreen, true, -1368768223);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$EmailEnter.class), emailEnterTypes, null, null, null, emailEnterContent);
               Map emailConfirmTypes = Collections.singletonMap(TypeRegistry.nullableKeyOf(WrappedOffsetDateTime.class),
                       new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 14, false));
               emailConfirmTypes.getClass();
               ru.evtatia.sdk.auth.router.account.j emailConfirmScreen = new ru.evtatia.sdk.auth.router.account.j(resultData, remoteConfig,
                       resolver, config, viewModel, navigator, context, resourceProvider);
               ComposableBlock emailConfirmContent = new ComposableBlock(emailConfirmScreen, true, 428682240);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$EmailConfirm.class), emailConfirmTypes, null, null, null, emailConfirmContent);
               Map passwordCreateTypes = Collections.singletonMap(TypeRegistry.keyOf(WrappedOffsetDateTime.class),
                       new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 1));
               passwordCreateTypes.getClass();
               ru.evtatia.sdk.auth.router.account.k passwordCreateScreen = new ru.evtatia.sdk.auth.router.account.k(resultData, remoteConfig,
                       config, resolver, viewModel, resourceProvider);
               ComposableBlock passwordCreateContent = new ComposableBlock(passwordCreateScreen, true, -2068834593);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$PasswordCreate.class), passwordCreateTypes, null, null, null, passwordCreateContent);
               TypeKey accountType = TypeRegistry.keyOf(Account.class);
               ru.evtatia.sdk.auth.qrAuth.navigation.f accountNavType = new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 2);
               passwordEnterTypes[0] = new Pair2(accountType, accountNavType);
               TypeKey passwordEnterDateType = TypeRegistry.nullableKeyOf(WrappedOffsetDateTime.class);
               ru.evtatia.sdk.auth.qrAuth.navigation.f passwordEnterDateNavType = new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 3,
                       false);
               passwordEnterTypes[1] = new Pair2(passwordEnterDateType, passwordEnterDateNavType);
               Map passwordEnterTypeMap = MapUtils.mapOf(passwordEnterTypes);
               // PasswordEnter and LoginEnter use the same screen class with the same
               // dependencies; only the trailing 0 or 1 differs.
               ru.evtatia.sdk.auth.router.account.l passwordEnterScreen = new ru.evtatia.sdk.auth.router.account.l(config, resultData,
                       resourceProvider, viewModel, resolver, 0);
               ComposableBlock passwordEnterContent = new ComposableBlock(passwordEnterScreen, true, -271384130);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$PasswordEnter.class), passwordEnterTypeMap, null, null, null, passwordEnterContent);
               Map loginEnterTypes = Collections.singletonMap(TypeRegistry.nullableKeyOf(WrappedOffsetDateTime.class),
                       new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 4, false));
               loginEnterTypes.getClass();
               ru.evtatia.sdk.auth.router.account.l loginEnterScreen = new ru.evtatia.sdk.auth.router.account.l(config, resultData,
                       resourceProvider, viewModel, resolver, 1);
               ComposableBlock loginEnterContent = new ComposableBlock(loginEnterScreen, true, 1526066333);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$LoginEnter.class), loginEnterTypes, null, null, null, loginEnterContent);
               Map phoneConfirmTypes = Collections.singletonMap(TypeRegistry.nullableKeyOf(WrappedOffsetDateTime.class),
                       new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 5, false));
               phoneConfirmTypes.getClass();
               ru.evtatia.sdk.auth.router.account.m phoneConfirmScreen = new ru.evtatia.sdk.auth.router.account.m(resultData, config,
                       resolver, viewModel, navigator, context, resourceProvider);
               ComposableBlock phoneConfirmContent = new ComposableBlock(phoneConfirmScreen, true, -971450500);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$PhoneConfirm.class), phoneConfirmTypes, null, null, null, phoneConfirmContent);
               TypeKey accountListType = TypeRegistry.keyOfProjection(ComposeBits.projection(TypeRegistry.nullableKeyOf(Account.class)));
               ru.evtatia.sdk.auth.qrAuth.navigation.f accountListNavType = new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 6,
                       false);
               selectAccountTypes[0] = new Pair2(accountListType, accountListNavType);
               TypeKey selectAccountDateType = TypeRegistry.keyOf(WrappedOffsetDateTime.class);
               ru.evtatia.sdk.auth.qrAuth.navigation.f selectAccountDateNavType = new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 7);
               selectAccountTypes[1] = new Pair2(selectAccountDateType, selectAccountDateNavType);
               Map selectAccountTypeMap = MapUtils.mapOf(selectAccountTypes);
               ru.evtatia.sdk.auth.qrAuth.navigation.c selectAccountScreen = new ru.evtatia.sdk.auth.qrAuth.navigation.c(config,
                       resolver, viewModel, resourceProvider, 1);
               ComposableBlock selectAccountContent = new ComposableBlock(selectAccountScreen, true, 825999963);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$SelectAccount.class), selectAccountTypeMap, null, null, null, selectAccountContent);
               Map finishingFailureTypes = Collections.singletonMap(TypeRegistry.nullableKeyOf(ProcessError.class),
                       new ru.evtatia.sdk.auth.qrAuth.navigation.f(codec, 8, false));
               finishingFailureTypes.getClass();
               ru.evtatia.sdk.auth.router.account.d finishingFailureScreen = new ru.evtatia.sdk.auth.router.account.d(config, resolver, viewModel,
                       0);
               ComposableBlock finishingFailureContent = new ComposableBlock(finishingFailureScreen, true, 1179895629);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$AuthFinishingFailure.class), finishingFailureTypes, null, null, null, finishingFailureContent);
               ru.evtatia.sdk.auth.router.account.e confirmationHelpScreen = new ru.evtatia.sdk.auth.router.account.e(config, viewModel, 0);
               ComposableBlock confirmationHelpContent = new ComposableBlock(confirmationHelpScreen, true, -1317621204);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$ConfirmationHelp.class), emptyTypes, null, null, null, confirmationHelpContent);
               ru.evtatia.sdk.auth.qrAuth.navigation.e oauthFailureScreen = new ru.evtatia.sdk.auth.qrAuth.navigation.e(viewModel);
               ComposableBlock oauthFailureContent = new ComposableBlock(oauthFailureScreen, true, 479829259);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$OauthFailure.class), emptyTypes, null, null, null, oauthFailureContent);
               // Same class as the finishing-failure screen, but built from a different argument
               // list: config, viewModel and resourceProvider.
               ru.evtatia.sdk.auth.router.account.d passwordFinishScreen = new ru.evtatia.sdk.auth.router.account.d(config, viewModel, resourceProvider);
               ComposableBlock passwordFinishContent = new ComposableBlock(passwordFinishScreen, true, -2017687574);
               NavigationRegistrar.addDestination(builder, classResolver.classOf(AuthRoute$PasswordFinish.class), emptyTypes, null, null, null, passwordFinishContent);
               // Reached once all fourteen addDestination calls have run.
               return unit;
            }
         case 3:
            {
               // The slots supply the dependencies of the returned object, and the ScopeHolder
               // supplies the rest.
               ru.evtatia.sdk.kassa.payments.metrics.h reporter = (ru.evtatia.sdk.kassa.payments.metrics.h) first;
               ru.evtatia.sdk.kassa.payments.metrics.a0 startGooglePayRequest = (ru.evtatia.sdk.kassa.payments.metrics.a0) second;
               ru.evtatia.sdk.kassa.payments.tokenize.c tokenizeRepository = (ru.evtatia.sdk.kassa.payments.tokenize.c) third;
               ru.evtatia.sdk.kassa.payments.metrics.v paymentMetrics = (ru.evtatia.sdk.kassa.payments.metrics.v) fourth;
               ru.evtatia.sdk.kassa.payments.secure.g showForbiddenScreenUseCase = (ru.evtatia.sdk.kassa.payments.secure.g) fifth;
               ru.evtatia.sdk.kassa.payments.metrics.p metricsReporter = (ru.evtatia.sdk.kassa.payments.metrics.p) sixth;
               PaymentParameters paymentParameters = (PaymentParameters) seventh;
               UiParameters uiParameters = (UiParameters) eighth;
               ScopeHolder holder = (ScopeHolder) o;
               // Same null check as in branch 2, applied to the holder before its fields are read.
               holder.getClass();
               MultiSuspendLambda suspendLambda = holder.suspendLambda;
               ServiceProvider serviceProvider = holder.serviceProvider;
               ResumableCaseLambda caseLambda = holder.caseLambda;
               // An intermediate object is built from the holder's three fields, the third slot
               // and the integer 8. It is then passed as the third argument to the returned
               // object, with the remaining seven slots around it in slot order; the third slot
               // itself is not passed on directly.
               ru.evtatia.sdk.auth.auxToken.impl.c tokenizeUseCase = new ru.evtatia.sdk.auth.auxToken.impl.c(suspendLambda, serviceProvider, caseLambda, tokenizeRepository,
                       8);
               return new ru.evtatia.sdk.kassa.payments.tokenize.d(reporter, startGooglePayRequest, tokenizeUseCase, paymentMetrics, showForbiddenScreenUseCase, metricsReporter, paymentParameters,
                       uiParameters);
            }
         default:
            {
               // This branch handles classId 4 and every other value outside 0 to 3, so an
               // unexpected id reaches these casts.
               ru.evtatia.sdk.kassa.payments.metrics.h reporter = (ru.evtatia.sdk.kassa.payments.metrics.h) first;
               ru.evtatia.sdk.kassa.payments.tmx.a tmxProfilingSdkRepository = (ru.evtatia.sdk.kassa.payments.tmx.a) second;
               ru.evtatia.sdk.kassa.payments.payment.b loadPersonalBrandUseCase = (ru.evtatia.sdk.kassa.payments.payment.b) third;
               ru.evtatia.sdk.kassa.payments.secure.g showForbiddenScreenUseCase = (ru.evtatia.sdk.kassa.payments.secure.g) fourth;
               ReporterProvider eventReporterProvider = (ReporterProvider) fifth;
               ru.evtatia.sdk.kassa.payments.userAuth.e googlePayRequestFactory = (ru.evtatia.sdk.kassa.payments.userAuth.e) sixth;
               PaymentParameters paymentParameters = (PaymentParameters) seventh;
               ru.evtatia.sdk.kassa.payments.payment.c initPaymentOptionsListUseCase = (ru.evtatia.sdk.kassa.payments.payment.c) eighth;
               ScopeHolder holder = (ScopeHolder) o;
               holder.getClass();
               // Unlike branch 3, holder.serviceProvider is not read here; only suspendLambda and
               // caseLambda go into the intermediate object.
               MultiSuspendLambda suspendLambda = holder.suspendLambda;
               ResumableCaseLambda caseLambda = holder.caseLambda;
               // Every slot but the first goes in, in slot order, after the two holder fields; the
               // first slot, reporter, is instead passed with the integer 6 to the returned
               // wrapper.
               ru.evtatia.sdk.kassa.payments.userAuth.b userAuthUseCase = new ru.evtatia.sdk.kassa.payments.userAuth.b(suspendLambda, caseLambda,
                       tmxProfilingSdkRepository, loadPersonalBrandUseCase, showForbiddenScreenUseCase, eventReporterProvider, googlePayRequestFactory, paymentParameters, initPaymentOptionsListUseCase);
               return new ru.evtatia.sdk.auth.r(6, reporter, userAuthUseCase);
            }
      }
   }

   /**
    * General constructor for any branch: slots are stored in parameter order and classId comes
    * last, with no check that it is in range or that the slots have the types that branch will
    * cast to.
    */
   public MultiStepAction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, int classId) {
      this.classId = classId;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.seventh = seventh;
      this.eighth = eighth;
   }
}
