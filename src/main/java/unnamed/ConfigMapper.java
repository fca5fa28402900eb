/*
 * Packs many small one-argument functions into one class: the mode chosen at construction picks a
 * branch of invoke, and each shared constant fixes one mode from 0 to 18. Branches read preference
 * snapshots into small info records, fetch data stores for a Context, turn network results into
 * success or failure Results, quote or hex-format values, and fail update callbacks. Each branch
 * casts its argument to the type it expects, so a mismatched argument throws ClassCastException,
 * and most branches call getClass() on it, which throws NullPointerException for null.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;

import org.json.JSONObject;

import ru.evtatia.sdk.gui.widget.button.TagButtonView;

public final class ConfigMapper extends LambdaBase implements Function1 {

    /**
     * Each constant is built with arity 1 and a fixed mode that equals the invoke case it runs, so
     * MASTER_HOST_CONFIG runs case 0 and HEX_FORMATTER case 18. Modes 19 to 27 have no constant
     * here and come only from the constructors.
     */
    public static final ConfigMapper MASTER_HOST_CONFIG = new ConfigMapper(1, 0);
    public static final ConfigMapper IDENTITY = new ConfigMapper(1, 1);
    public static final ConfigMapper LIBRARY_VERSION = new ConfigMapper(1, 2);
    public static final ConfigMapper PREFS_PROVIDER = new ConfigMapper(1, 3);
    public static final ConfigMapper DEFAULT_HOST_CONFIG = new ConfigMapper(1, 4);
    public static final ConfigMapper TEST_MODE_CONFIG = new ConfigMapper(1, 5);
    public static final ConfigMapper LAST_NOTIFICATION_CONFIG = new ConfigMapper(1, 6);
    public static final ConfigMapper PUSH_PREFS_PROVIDER = new ConfigMapper(1, 7);
    public static final ConfigMapper PUSH_TOKEN_CONFIG = new ConfigMapper(1, 8);
    public static final ConfigMapper PUSH_PREFS_PROVIDER_2 = new ConfigMapper(1, 9);
    public static final ConfigMapper LAST_DELIVERED_TOKEN_CONFIG = new ConfigMapper(1, 10);
    public static final ConfigMapper LIBRARY_VERSION_2 = new ConfigMapper(1, 11);
    public static final ConfigMapper NETWORK_RESPONSE_MAPPER = new ConfigMapper(1, 12);
    public static final ConfigMapper QUOTE_WRAPPER = new ConfigMapper(1, 13);
    public static final ConfigMapper IDENTITY_2 = new ConfigMapper(1, 14);
    public static final ConfigMapper IDENTITY_3 = new ConfigMapper(1, 15);
    public static final ConfigMapper QUOTED_NAME = new ConfigMapper(1, 16);
    public static final ConfigMapper THROWABLE_IDENTITY = new ConfigMapper(1, 17);
    public static final ConfigMapper HEX_FORMATTER = new ConfigMapper(1, 18);
    /**
     * Selects the branch of invoke; any value without its own case, such as 27 or a negative
     * number, falls to the default branch.
     */
    public final int mode;

    /**
     * Ignores all four arguments and always yields mode 19, the traversal branch.
     */
    public ConfigMapper(long id, final TraversalOwner first, TraversalState second, TraversalTarget third) {
        super(1);
        this.mode = 19;
    }

    /**
     * Dispatches on mode; the preference branches return null, or a false default, when a key is
     * absent rather than throwing.
     */
    @Override
    public final Object invoke(Object obj) {
        Object obj2;
        KotlinUnit kotlinUnit;
        boolean a;
        switch (this.mode) {
            case 0: {
                PrefSnapshot snapshot = (PrefSnapshot) obj;
                snapshot.getClass();
                // Both keys must be present, or the branch returns null; the record takes the
                // package value first and the pub value second.
                Object c = snapshot.get(new PrefKey("master_host_pub"));
                Object c2 = snapshot.get(new PrefKey("master_host_package"));
                obj2 = null;
                if (c != null && c2 != null) {
                    String S0 = (String) c2;
                    String S02 = (String) c;
                    obj2 = new MasterHostInfo(S0, S02);
                }
                return obj2;
            }
            // Modes 1, 14 and 15 share this body: they only null-check the Unit argument and
            // return the Unit instance.
            case 1:
                ((KotlinUnit) obj).getClass();
                kotlinUnit = KotlinUnit.INSTANCE;
                return kotlinUnit;
            // Ignores the parameters after the null check and returns whatever
            // ResultUtils.createDefault yields; mode 11 does the same.
            case 2:
                ((ScopeParams) obj).getClass();
                return ResultUtils.createDefault();
            case 3: {
                Context context = (Context) obj;
                context.getClass();
                DataStores.Companion.getClass();
                // Reads the host config store for this context through the property at index 5;
                // modes 7 and 9 read the push token store at index 2 the same way.
                return (ResponseSource) DataStores.hostConfigStore.getValue(context, DataStores.properties[5]);
            }
            case 4: {
                PrefSnapshot snapshot2 = (PrefSnapshot) obj;
                snapshot2.getClass();
                String str = (String) snapshot2.get(new PrefKey("master_default_host"));
                // A missing key gives null rather than a DefaultHostInfo with a null host.
                return str != null ? new DefaultHostInfo(str) : null;
            }
            case 5: {
                PrefSnapshot snapshot3 = (PrefSnapshot) obj;
                snapshot3.getClass();
                Object c2 = snapshot3.get(new PrefKey("test_mode_enabled"));
                Boolean bool = (Boolean) c2;
                // An absent flag counts as false, so this branch always returns a TestModeInfo and
                // never null.
                if (c2 != null) {
                    a = bool.booleanValue();
                } else {
                    a = false;
                }
                return new TestModeInfo(a);
            }
            case 6: {
                PrefSnapshot snapshot4 = (PrefSnapshot) obj;
                snapshot4.getClass();
                Integer num = (Integer) snapshot4.get(new PrefKey("last_notification_id"));
                // Unboxing happens only after the null test, so an absent id yields null rather
                // than a NullPointerException.
                return num != null ? new NotificationIdInfo(num.intValue()) : null;
            }
            case 7: {
                Context context = (Context) obj;
                context.getClass();
                DataStores.Companion.getClass();
                return (ResponseSource) DataStores.pushTokenStore.getValue(context, DataStores.properties[2]);
            }
            case 8: {
                PrefSnapshot snapshot5 = (PrefSnapshot) obj;
                snapshot5.getClass();
                String str = (String) snapshot5.get(new PrefKey("push_token"));
                return str != null ? new PushTokenInfo(str) : null;
            }
            case 9: {
                Context context = (Context) obj;
                context.getClass();
                DataStores.Companion.getClass();
                return (ResponseSource) DataStores.pushTokenStore.getValue(context, DataStores.properties[2]);
            }
            case 10: {
                PrefSnapshot snapshot6 = (PrefSnapshot) obj;
                snapshot6.getClass();
                String str = (String) snapshot6.get(new PrefKey("last_delivered_push_token"));
                // The delivered token is required: without it the branch returns null before
                // reading the delivered flag, which itself defaults to false when absent.
                if (str == null) {
                    return null;
                }
                Object c2 = snapshot6.get(new PrefKey("push_token_delivered_to_client_app"));
                Boolean bool = (Boolean) c2;
                if (c2 != null) {
                    a = bool.booleanValue();
                } else {
                    a = false;
                }
                return new DeliveredTokenInfo(str, a);
            }
            case 11:
                ((ScopeParams) obj).getClass();
                return ResultUtils.createDefault();
            // Starts from Unit as the success value and replaces it with a FailureResult on any
            // error; errors inside the try never escape, and the outcome is always wrapped in a
            // new Result.
            case 12: {
                Object response = ((Result) obj).value;
                Object r2 = KotlinUnit.INSTANCE;
                try {
                    // If throwOnFailure throws, the catch below turns that exception into a
                    // FailureResult.
                    ResultUtils.throwOnFailure(response);
                    com.vk.push.core.network.http.l result = (com.vk.push.core.network.http.l) response;
                    String body = result.a;
                    int i = result.b;
                    // The S check on the body runs before the status check, so a body it accepts
                    // becomes a failure even with status 200; the exception is built from the
                    // toString and field a of what U parses.
                    if (ru.evtatia.sdk.kassa.payments.api.a.S(body)) {
                        com.vk.push.core.network.model.a parseErrorResponse = ru.evtatia.sdk.kassa.payments.api.a.U(result.a);
                        r2 = new FailureResult(new com.vk.push.core.network.exception.b(parseErrorResponse.toString(), parseErrorResponse.a));
                    } else if (!(200 <= i && i < 300)) {
                        r2 = new FailureResult(new com.vk.push.core.network.exception.a(result.c, i));
                    }
                } catch (Exception e) {
                    r2 = new FailureResult(e);
                }
                return new Result(r2);
            }
            case 13: {
                String str2 = (String) obj;
                str2.getClass();
                // Wraps the string in single quotes: abc becomes 'abc'.
                return "'" + str2 + "'";
            }
            case 14:
                ((KotlinUnit) obj).getClass();
                kotlinUnit = KotlinUnit.INSTANCE;
                return kotlinUnit;
            case 15:
                ((KotlinUnit) obj).getClass();
                kotlinUnit = KotlinUnit.INSTANCE;
                return kotlinUnit;
            case 16: {
                NamedValue namedValue = (NamedValue) obj;
                namedValue.getClass();
                // Builds the same quoted form from the name field, starting the builder with an
                // opening quote and passing a closing quote character.
                return StaticHelpers.appendStringChar(new StringBuilder("'"), namedValue.name, '\'');
            }
            // Accepts any Throwable, ignores it after the null check, and returns Unit.
            case 17:
                ((Throwable) obj).getClass();
                kotlinUnit = KotlinUnit.INSTANCE;
                return kotlinUnit;
            case 18:
                // Formats the low eight bits as two lowercase hex digits: 10 gives 0a, and 255
                // narrows to byte -1, which the formatter prints as ff.
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(((Number) obj).byteValue())}, 1));
            case 19:
                // Detached nodes have their subtree skipped while traversal goes on; attached
                // nodes let traversal continue into them.
                return !((ModifierNode) obj).isAttached() ? TraversalAction.SkipSubtreeAndContinueTraversal : TraversalAction.ContinueTraversal;
            case 20: {
                // Example: a pair with upper int 5 and lower int 9 becomes upper 5 and lower 0.
                long j = ((PackedIntPair) obj).packed;
                int i2 = (int) (j >> 32);
                // keeps the upper half and clears the lower one
                return new PackedIntPair(((long) i2 << 32) | (0 & 4294967295L));
            }
            // Behaves exactly like mode 20.
            case 21: {
                long j2 = ((PackedIntPair) obj).packed;
                int i3 = (int) (j2 >> 32);
                return new PackedIntPair(((long) i3 << 32) | (0 & 4294967295L));
            }
            case 22: {
                Configurable configurable = (Configurable) obj;
                // Calls configure with the constant 7 and returns its result unchanged.
                return configurable.configure(7);
            }
            // Returns TRUE for every non-null focus node.
            case 23:
                ((AbstractFocusNode) obj).getClass();
                return Boolean.TRUE;
            case 24: {
                Context context2 = (Context) obj;
                context2.getClass();
                // Creates a view for the context and disables clicking on it before returning it.
                TagButtonView tagButtonView = new TagButtonView(context2, null, 0, 6, null);
                tagButtonView.setClickable(false);
                return tagButtonView;
            }
            // Same checks as mode 12, but a 2xx response must carry a JSON body with a token
            // string; a non-JSON body or a missing token throws JSONException, which the catch
            // turns into a FailureResult.
            case 25: {
                Object response2 = ((Result) obj).value;
                Object r2;
                try {
                    ResultUtils.throwOnFailure(response2);
                    com.vk.push.core.network.http.l result2 = (com.vk.push.core.network.http.l) response2;
                    String body2 = result2.a;
                    int i4 = result2.b;
                    if (ru.evtatia.sdk.kassa.payments.api.a.S(body2)) {
                        com.vk.push.core.network.model.a parseErrorResponse2 = ru.evtatia.sdk.kassa.payments.api.a.U(body2);
                        r2 = new FailureResult(new com.vk.push.core.network.exception.b(parseErrorResponse2.toString(), parseErrorResponse2.a));
                    } else if (200 <= i4 && i4 < 300) {
                        String string = new JSONObject(body2).getString("token");
                        string.getClass();
                        r2 = new TokenResponse(string);
                    } else {
                        r2 = new FailureResult(new com.vk.push.core.network.exception.a(result2.c, i4));
                    }
                } catch (Exception e2) {
                    r2 = new FailureResult(e2);
                }
                return new Result(r2);
            }
            // Fails the callback with an update-unavailable error and returns Unit.
            case 26: {
                UpdateInfoCallback callback = (UpdateInfoCallback) obj;
                callback.getClass();
                callback.fail(new UpdateUnavailableException("update not available"));
                return KotlinUnit.INSTANCE;
            }
            // Mode 27 and any other unlisted mode fail the callback with an IllegalStateException
            // telling the caller to request update info again.
            default: {
                UpdateInfoCallback callback2 = (UpdateInfoCallback) obj;
                callback2.getClass();
                callback2.fail(new IllegalStateException("AppUpdateInfo object is already used. Call the method getAppUpdateInfo() again"));
                return KotlinUnit.INSTANCE;
            }
        }
    }

    /**
     * Main constructor: the arity goes to the base class and the mode selects the branch.
     */
    public ConfigMapper(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    /**
     * The tag is ignored and the arity is fixed at 1.
     */
    public ConfigMapper(Object tag, int mode) {
        super(1);
        this.mode = mode;
    }
}
