/*
 * One class serves several roles, picked by an integer mode. It turns stored JSON objects into
 * push-related records, reports the current time from the wall clock or the boot clock, and names
 * itself for mode 10. Static helpers alongside build inset values, share one inset holder per view
 * for Compose, parse a package-list config into a success or failure result, and lazily create a
 * shared ContextHelper. Only c, toString and currentTime read the mode.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Objects;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MultiModeHelper implements ContextElement, CoroutineContextKey, com.vk.push.core.filedatastore.d {
    public static MultiModeHelper instance;
    /**
     * Set once by the constructor; it fixes which branch c, toString and currentTime take.
     */
    public final int mode;

    public MultiModeHelper(Source source) {
        this.mode = 26;
    }

    public MultiModeHelper(ClassRegistry classRegistry) {
        this.mode = 3;
        classRegistry.contains(UseTorchAsFlashQuirk.class);
    }

    public MultiModeHelper(int i) {
        this.mode = i;
    }

    /**
     * Ignores i and always yields zero insets on all four sides, labelled with str.
     */
    public static final EmptyInsets createEmptyInsets(int i, String str) {
        WeakHashMap weakHashMap = androidx.compose.foundation.layout.e.w;
        return new EmptyInsets(new InsetValues(0, 0, 0, 0), str);
    }

    public static final Insets createInsets(int i, String str) {
        WeakHashMap weakHashMap = androidx.compose.foundation.layout.e.w;
        return new Insets(i, str);
    }

    public static void handleWebMessage(WebMessage webMessage) {
        webMessage.getData();
        WebMessagePort[] ports = webMessage.getPorts();
        // A message without ports yields no helpers; otherwise one mode-7 helper is built for each
        // port.
        if (ports != null) {
            MultiModeHelper[] multiModeHelperArr = new MultiModeHelper[ports.length];
            for (int i = 0; i < ports.length; i++) {
                WebMessagePort webMessagePort = ports[i];
                multiModeHelperArr[i] = new MultiModeHelper(7);
            }
        }
    }

    public static androidx.compose.foundation.layout.e rememberInsets(Composer composer) {
        View view = (View) ((ComposerImpl) composer).consume(AndroidCompositionLocals_androidKt.f);
        WeakHashMap weakHashMap = androidx.compose.foundation.layout.e.w;
        androidx.compose.foundation.layout.e insetsHolder;
        // The map is shared across threads, so lookup and insertion happen under its lock and each
        // view gets exactly one holder. Weak keys let a view that is no longer referenced be
        // collected along with its entry.
        synchronized (weakHashMap) {
            Object obj = weakHashMap.get(view);
            if (obj == null) {
                obj = new androidx.compose.foundation.layout.e(view);
                weakHashMap.put(view, obj);
            }
            insetsHolder = (androidx.compose.foundation.layout.e) obj;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean changed = composerImpl.changed(insetsHolder) | composerImpl.changed(view);
        Object remembered = composerImpl.rememberedValue();
        // The effect callback is rebuilt when the holder or the view changed since the last
        // composition, or when nothing was remembered yet. Otherwise the stored callback is
        // reused.
        if (changed || remembered == ComposerConstants.EMPTY) {
            Object multilambda = new MultiLambda(13, insetsHolder, view);
            composerImpl.updateRememberedValue(multilambda);
            remembered = multilambda;
        }
        ContainerKt.disposableEffect(insetsHolder, (Function1) remembered, composerImpl);
        return insetsHolder;
    }

    public ContextHelper getInstance(Context context) {
        context.getClass();
        ContextHelper contextHelper;
        // The first call creates the helper from the application context and stores it in
        // ContextHelper.instance; later calls return the stored helper. getApplicationContext must
        // not return null.
        synchronized (this) {
            contextHelper = ContextHelper.instance;
            if (contextHelper == null) {
                contextHelper = new ContextHelper(Objects.requireNonNull(context.getApplicationContext()));
                ContextHelper.instance = contextHelper;
            }
        }
        return contextHelper;
    }

    public static Object parseConfig(String str) {
        Object failureResult;
        // A null string throws NullPointerException here, before the try, so the exception reaches
        // the caller instead of becoming a FailureResult.
        str.getClass();
        try {
            JSONObject jSONObject = new JSONObject(str);
            boolean enabled = jSONObject.getBoolean("is_enabled");
            boolean forced = jSONObject.getBoolean("is_force");
            JSONArray jSONArray = jSONObject.getJSONArray("package_names");
            ListBuilder packageNames = CollectionUtils.newListBuilder();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                String string = jSONArray.getString(i);
                string.getClass();
                packageNames.add(string);
            }
            failureResult = new ParsedConfig(enabled, forced, CollectionUtils.build(packageNames));
        } catch (Throwable th) {
            failureResult = new FailureResult(th);
        }
        return failureResult;
    }

    @Override
    public String toString() {
        return switch (this.mode) {
            case 10 -> "NULL_VALUE";
            default -> super.toString();
        };
    }

    @Override
    public Object c(JSONObject jsonObject) throws JSONException {
        // Keys read with getString must be present, or JSONException is thrown; keys read with
        // optBoolean default to false when absent.
        return switch (this.mode) {
            case 18 -> new MasterHostCredentials(Objects.requireNonNull(jsonObject.getString("master_host_package_name_key")), Objects.requireNonNull(jsonObject.getString("master_host_public_key")));
            case 19 -> new PushTokenConfig(Objects.requireNonNull(jsonObject.getString("push_token")));
            case 20 -> new MasterHostDefaultKey(Objects.requireNonNull(jsonObject.getString("master_host_default_key")));
            case 21 -> new DeliveredPushToken(Objects.requireNonNull(jsonObject.getString("last_delivered_push_token")), jsonObject.optBoolean("push_token_delivered"));
            // Every mode other than 18 to 21 reads the test mode flag.
            default -> new TestModeConfig(jsonObject.optBoolean("test_mode_enabled"));
        };
    }

    public long currentTime() {
        return switch (this.mode) {
            // Mode 2 uses time since boot, which keeps counting during sleep and ignores changes
            // to the wall clock; every other mode uses wall clock milliseconds.
            case 2 -> SystemClock.elapsedRealtime();
            default -> System.currentTimeMillis();
        };
    }
}
