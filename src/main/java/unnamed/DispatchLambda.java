/*
 * Serves many unrelated single-argument callbacks from one Function1, with kind choosing the
 * branch that invoke runs. Each branch casts the argument to the type it expects. It then either
 * forwards the argument to a static helper, computes a small value, or performs a side effect and
 * returns the shared unit instance. An argument of another type than the branch expects fails with
 * a ClassCastException. Any kind outside 0 to 28 takes the default branch.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.viewmodel.CreationExtrasKt;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import com.obrolio.core.data.ca.model.CaDay;
import com.obrolio.core.data.ca.model.CaOffice;
import com.obrolio.core.data.dadata.model.AddressSuggestion;
import com.obrolio.core.data.documents.model.DocumentSummary;
import com.obrolio.core.database.dao.CachedDocumentDao_Impl;
import com.obrolio.core.designsystem.theme.AuroraKt;
import com.obrolio.core.network.logging.CurlLoggingInterceptor;
import com.obrolio.feature.auth.navigation.AuthNavigationKt;
import com.obrolio.feature.main.archive.ArchiveScreenKt;
import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaFormRouteKt;
import com.obrolio.feature.onboarding.ukep.capoints.CaIssueUiState;
import com.obrolio.feature.onboarding.ukep.capoints.CaPointsRouteKt;
import com.obrolio.feature.onboarding.ukep.capoints.CaSlotsRouteKt;
import com.obrolio.feature.onboarding.ukep.capoints.Gender;
import com.obrolio.feature.onboarding.ukep.common.AdresPoiskKt;

import io.opentelemetry.android.instrumentation.activity.ActivityLifecycleInstrumentation;

public final class DispatchLambda implements Function1 {
    /**
     * Fixed at construction, so each instance always runs the same branch.
     */
    public final int kind;

    public DispatchLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // Shared result for the branches that exist only for their side effect.
        KotlinUnit kotlinUnit = KotlinUnit.INSTANCE;
        switch (i) {
            case 0:
                PropertyReceiver receiver = (PropertyReceiver) obj;
                Modifier modifier = SharedModifiers.defaultModifier;
                return kotlinUnit;
            case 1:
                return ActivityLifecycleInstrumentation.a((InstrumentationTarget) obj);
            case 2:
                Context context = (Context) obj;
                // Calling getClass on a null context throws NullPointerException before the
                // instanceof test is reached.
                context.getClass();
                // Unwraps exactly one level: a ContextWrapper yields its base context and any
                // other context yields null.
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            case 3:
                return AdresPoiskKt.mapSuggestion((AddressSuggestion) obj);
            case 4:
                // Halves the value, so 12.0 becomes 6.0.
                return Float.valueOf(((Float) obj).floatValue() / 2.0f);
            case 5:
                FilterItem filterItem = (FilterItem) obj;
                return Boolean.TRUE;
            case 6:
                ((Integer) obj).getClass();
                // The integer is only null-checked; the answer is NaN for every input.
                return Float.valueOf(Float.NaN);
            case 7:
                return Boolean.TRUE;
            case 8:
                // Compares the class name string, so only that exact class matches and a subclass
                // gives false.
                return Boolean.valueOf(((ModifierElement) obj).getClass().getName().equals("androidx.compose.animation.SizeAnimationModifierElement"));
            case 9:
                // True for every entry except a SkippedEntry.
                return Boolean.valueOf(!(((LayoutEntry) obj) instanceof SkippedEntry));
            case 10:
                return ArchiveScreenKt.mapDocument((DocumentSummary) obj);
            case 11:
                return AuroraKt.applyParams((AuroraParams) obj);
            case 12:
                return AuthNavigationKt.configure((NavigationBuilder) obj);
            case 13:
                ScopeItem scopeItem = (ScopeItem) obj;
                int constant = ConstantHolder.value;
                return kotlinUnit;
            // Draws only the wrapped content and adds nothing of its own.
            case 14:
                ((ContentDrawScopeDelegate) obj).drawContent();
                return kotlinUnit;
            case 15:
                // Reads the Android Context out of the composition-local map and checks the
                // package manager's feature list; the TV style is chosen only when the feature is
                // present, otherwise the mobile default.
                PersistentCompositionLocalMap localMap = (PersistentCompositionLocalMap) obj;
                LocalKey localContext = AndroidCompositionLocals_androidKt.b_2;
                localMap.getClass();
                // leanback marks a TV device
                if (!((Context) Objects2.readLocal(localMap, localContext)).getPackageManager().hasSystemFeature("android.software.leanback")) {
                    MobileStyle.companion.getClass();
                    return MobileStyleValues.DEFAULT;
                }
                return TvStyle.DEFAULT;
            // Cases 16 and 17 behave identically, applying value 0 to the receiver.
            case 16:
                PropertyReceivers.applyValue((PropertyReceiver) obj, 0);
                return kotlinUnit;
            case 17:
                PropertyReceivers.applyValue((PropertyReceiver) obj, 0);
                return kotlinUnit;
            case 18:
                return CaApplicationViewModel.mapIssueState((CaIssueUiState) obj);
            case 19:
                return CaApplicationViewModel.updateIssueState((CaIssueUiState) obj);
            case 20:
                return CaFormRouteKt.mapGender((Gender) obj);
            case 21:
                return CaPointsRouteKt.mapOffice((CaOffice) obj);
            case 22:
                return CaSlotsRouteKt.mapDay((CaDay) obj);
            case 23:
                return CachedDocumentDao_Impl.runStatement((DbConnection) obj);
            case 24:
                return CachedDocumentDao_Impl.runQuery((DbConnection) obj);
            case 25:
                NodeHandle _connection = (NodeHandle) obj;
                _connection.getClass();
                GuardedCallback callback = (GuardedCallback) _connection;
                // The flag is cleared before the host refresh runs, and the branch always reports
                // false.
                callback.suppressed = false;
                ContainerKt.requireHost(callback).refresh();
                return Boolean.FALSE;
            case 26:
                CoroutineContextElement coroutineContextElement = (CoroutineContextElement) obj;
                // Keeps only dispatcher elements; any other coroutine context element maps to
                // null.
                if (coroutineContextElement instanceof DispatcherElement) {
                    return (DispatcherElement) coroutineContextElement;
                }
                return null;
            case 27:
                return CreationExtrasKt.a((MutableCreationExtras) obj);
            case 28:
                return CurlLoggingInterceptor.logLine((String) obj);
            default:
                // Kinds not matched above apply the receiver's default value.
                PropertyReceivers.applyDefault((PropertyReceiver) obj);
                return kotlinUnit;
        }
    }
}
