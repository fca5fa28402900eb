/*
 * Packs 25 two-argument functions into one class; each static constant fixes an index, and invoke
 * switches on it. Indices 0 to 11 merge two values of a semantics property by keeping the first,
 * falling back, concatenating, or throwing for unmergeable properties. Index 12 compares nodes by
 * order index, and index 13 copies a view's matrix. Indices 14 to 24 serve a push-service client:
 * they start asynchronous calls with a callback, unwrap AIDL results into Result, or write
 * diagnostic pairs into a map. Any throwable leaves invoke unchanged and undeclared.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Parcelable;
import android.view.View;

import com.vk.push.core.auth.Auth;
import com.vk.push.core.auth.AuthTokenResult;
import com.vk.push.core.auth.AuthorizedResult;
import com.vk.push.core.base.AidlResult;
import com.vk.push.core.base.AsyncCallback;
import com.vk.push.core.hostinfo.MasterElections;
import com.vk.push.core.masterhost.MasterHost;
import com.vk.push.core.push.RegisterForPushesResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class SemanticsMergePolicy extends LambdaBase implements BinaryCallback {
    /**
     * Each constant pairs arity 2 with one index; the index alone picks the branch invoke runs.
     */
    public static final SemanticsMergePolicy MERGE_IS_POPUP = new SemanticsMergePolicy(2, 0);
    public static final SemanticsMergePolicy MERGE_KEEP_LEFT = new SemanticsMergePolicy(2, 1);
    public static final SemanticsMergePolicy MERGE_PANE_TITLE = new SemanticsMergePolicy(2, 2);
    public static final SemanticsMergePolicy MERGE_KEEP_ITEM = new SemanticsMergePolicy(2, 3);
    public static final SemanticsMergePolicy MERGE_KEEP_VALUE = new SemanticsMergePolicy(2, 4);
    public static final SemanticsMergePolicy MERGE_KEEP_TEXT = new SemanticsMergePolicy(2, 5);
    public static final SemanticsMergePolicy MERGE_LIST_CONCAT = new SemanticsMergePolicy(2, 6);
    public static final SemanticsMergePolicy MERGE_KEEP_FLOAT = new SemanticsMergePolicy(2, 7);
    public static final SemanticsMergePolicy MERGE_KEEP_STRING = new SemanticsMergePolicy(2, 8);
    public static final SemanticsMergePolicy MERGE_KEEP_BOOLEAN = new SemanticsMergePolicy(2, 9);
    public static final SemanticsMergePolicy MERGE_TEXT_INFO = new SemanticsMergePolicy(2, 10);
    public static final SemanticsMergePolicy MERGE_KEEP_NULLABLE = new SemanticsMergePolicy(2, 11);
    public static final SemanticsMergePolicy MERGE_COMPARE_FLOAT = new SemanticsMergePolicy(2, 12);
    public static final SemanticsMergePolicy MERGE_MATRIX = new SemanticsMergePolicy(2, 13);
    public static final SemanticsMergePolicy MERGE_PUSH_TOKEN = new SemanticsMergePolicy(2, 14);
    public static final SemanticsMergePolicy MERGE_MASTER = new SemanticsMergePolicy(2, 15);
    public static final SemanticsMergePolicy MERGE_MASTER_RESULT = new SemanticsMergePolicy(2, 16);
    public static final SemanticsMergePolicy MERGE_MASTER_PACKAGE = new SemanticsMergePolicy(2, 17);
    public static final SemanticsMergePolicy MERGE_NO_MASTER_REASON = new SemanticsMergePolicy(2, 18);
    public static final SemanticsMergePolicy MERGE_INTERMEDIATE_TOKEN = new SemanticsMergePolicy(2, 19);
    public static final SemanticsMergePolicy MERGE_TOKEN_RESULT = new SemanticsMergePolicy(2, 20);
    public static final SemanticsMergePolicy MERGE_REGISTER_RESULT = new SemanticsMergePolicy(2, 21);
    public static final SemanticsMergePolicy MERGE_USER_AUTHORIZED = new SemanticsMergePolicy(2, 22);
    public static final SemanticsMergePolicy MERGE_AUTHORIZED_RESULT = new SemanticsMergePolicy(2, 23);
    public static final SemanticsMergePolicy MERGE_REGISTRATION_REASON = new SemanticsMergePolicy(2, 24);
    /**
     * Index values 0 to 23 have their own branches; 24 and every value outside that range fall to
     * the default branch.
     */
    public final int index;

    public SemanticsMergePolicy(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        try {
            Object result;
            switch (index) {
                // Both casts run before the throw, so an argument of the wrong type fails with
                // ClassCastException rather than this message.
                case 0: {
                    KotlinUnit first = (KotlinUnit) p1;
                    KotlinUnit second = (KotlinUnit) p2;
                    throw new IllegalStateException("merge function called on unmergeable property IsPopup. A popup should not be a child of a clickable/focusable node.");
                }
                // Keeps the first value; the second is only type-checked by its cast.
                case 1: {
                    KotlinUnit first = (KotlinUnit) p1;
                    KotlinUnit second = (KotlinUnit) p2;
                    result = first;
                    break;
                }
                // PaneTitle is unmergeable: as with index 0, reaching this branch always throws.
                case 2: {
                    String first = (String) p1;
                    String second = (String) p2;
                    throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
                }
                // The second value is unboxed and dropped, so a null second argument throws
                // NullPointerException even though the first is returned.
                case 3: {
                    IntValue first = (IntValue) p1;
                    int secondValue = ((IntValue) p2).value;
                    result = first;
                    break;
                }
                case 4: {
                    SkeletonScope first = (SkeletonScope) p1;
                    SkeletonScope second = (SkeletonScope) p2;
                    result = first;
                    break;
                }
                case 5: {
                    String first = (String) p1;
                    String second = (String) p2;
                    result = first;
                    break;
                }
                // A null first list returns the second as is. Otherwise a new list holds the first
                // then the second, e.g. [a] and [b, c] give [a, b, c], and both inputs are left
                // untouched. A null second with a non-null first makes addAll throw.
                case 6: {
                    List first = (List) p1;
                    List second = (List) p2;
                    if (first == null) {
                        result = second;
                        break;
                    } else {
                        ArrayList arrayList = new ArrayList((Collection) first);
                        arrayList.addAll((Collection) second);
                        result = arrayList;
                        break;
                    }
                }
                // floatValue forces the second to be a non-null Number, though only the first is
                // returned.
                case 7: {
                    Float first = (Float) p1;
                    ((Number) p2).floatValue();
                    result = first;
                    break;
                }
                case 8: {
                    String first = (String) p1;
                    String second = (String) p2;
                    result = first;
                    break;
                }
                // Same pattern for Booleans: the second must unbox, and the first is kept.
                case 9: {
                    Boolean first = (Boolean) p1;
                    ((Boolean) p2).booleanValue();
                    result = first;
                    break;
                }
                // Label and action fall back separately: first (null, actionA) with second ("B",
                // actionB) gives ("B", actionA). A null first reads both fields from the second,
                // which then must not be null.
                case 10: {
                    LabeledAction first = (LabeledAction) p1;
                    LabeledAction second = (LabeledAction) p2;
                    String label = first != null ? first.label : null;
                    if (label == null) {
                        label = second.label;
                    }
                    ActionHandler action = first != null ? first.action : null;
                    if (action == null) {
                        action = second.action;
                    }
                    return new LabeledAction(label, action);
                }
                // Returns the first unless it is null, with no type check on either argument.
                case 11:
                    result = p1 == null ? p2 : p1;
                    break;
                // Orders two nodes by their ORDER_INDEX float, treating a missing entry as 0. A
                // node with 1.5 against one without yields 1, and equal values yield 0.
                // Float.compare ranks -0.0 below 0.0 and NaN above all values.
                case 12: {
                    SemanticsNodeData firstNode = (SemanticsNodeData) p1;
                    SemanticsNodeData secondNode = (SemanticsNodeData) p2;
                    SemanticsConfig config = firstNode.config;
                    SemanticsKey key = SemanticsKeys.ORDER_INDEX;
                    Object firstIndex = config.values.get(key);
                    if (firstIndex == null) {
                        firstIndex = Float.valueOf(0.0f);
                    }
                    float floatValue = ((Number) firstIndex).floatValue();
                    Object secondIndex = secondNode.config.values.get(key);
                    if (secondIndex == null) {
                        secondIndex = Float.valueOf(0.0f);
                    }
                    return Integer.valueOf(Float.compare(floatValue, ((Number) secondIndex).floatValue()));
                }
                // Overwrites the given Matrix with the view's current matrix and returns Unit.
                case 13: {
                    View view = (View) p1;
                    ((Matrix) p2).set(view.getMatrix());
                    result = KotlinUnit.INSTANCE;
                    break;
                }
                // The getClass calls act as null checks, so a null map or token throws before
                // anything is written; an existing push_token entry is replaced.
                case 14: {
                    Map map = (Map) p1;
                    String token = ((PushTokenInfo) p2).token;
                    map.getClass();
                    token.getClass();
                    map.put("push_token", token);
                    result = KotlinUnit.INSTANCE;
                    break;
                }
                // Starts the master lookup; its outcome reaches the callback, while invoke returns
                // Unit.
                case 15: {
                    MasterElections elections = (MasterElections) p1;
                    AsyncCallback callback = (AsyncCallback) p2;
                    elections.getClass();
                    callback.getClass();
                    elections.getMaster(callback);
                    result = KotlinUnit.INSTANCE;
                    break;
                }
                // Unwraps the master from result data that must be a MasterHost; any other data
                // type throws ClassCastException.
                case 16: {
                    AidlResult aidlResult = (AidlResult) p1;
                    com.vk.push.common.a host = (com.vk.push.common.a) p2;
                    return new Result<>(((MasterHost) aidlResult.getData()).getMaster());
                }
                // The arbiter flag is stored as the string "1" or "0".
                case 17: {
                    Map map = (Map) p1;
                    MasterSelection selection = (MasterSelection) p2;
                    map.getClass();
                    selection.getClass();
                    map.put("master_package_name", selection.packageName);
                    map.put("is_from_arbiter", selection.fromArbiter ? "1" : "0");
                    result = KotlinUnit.INSTANCE;
                    break;
                }
                // Throwables that are not a MasterElectionException leave the map untouched.
                // Subclasses are tested in order, so a type matching two checks gets the first
                // one's keys. An unrecognized subclass goes to throwNotSupported, and invoke
                // yields null if that call returns.
                case 18: {
                    Map map = (Map) p1;
                    Throwable t = (Throwable) p2;
                    map.getClass();
                    t.getClass();
                    if (t instanceof MasterElectionException) {
                        MasterElectionException e = (MasterElectionException) t;
                        if (e instanceof MasterNotSavedException) {
                            map.put("reason", "master_not_saved");
                        } else if (e instanceof NoHostsFromApiException) {
                            // The installed hosts are joined into one string with "," as the
                            // separator.
                            map.put("installed_hosts", CollectionUtils.joinToString(((NoHostsFromApiException) t).installedHosts, ",", null, null, null, 62));
                            map.put("reason", "no_hosts_from_api_received");
                        } else if (e instanceof NoMasterInHostsException) {
                            map.put("master", ((NoMasterInHostsException) t).master);
                            map.put("installed_hosts", CollectionUtils.joinToString(((NoMasterInHostsException) t).installedHosts, ",", null, null, null, 62));
                            map.put("reason", "no_master_in_hosts_list");
                        } else if (e instanceof NoMasterInstalledException) {
                            map.put("reason", "no_master_installed");
                        } else {
                            if (!(e instanceof NoArbiterResponseException)) {
                                ListenerErrorHelper.DEFAULT.throwNotSupported();
                                return null;
                            }
                            map.put("arbiter_package_name", ((NoArbiterResponseException) t).arbiterPackageName);
                            Throwable arbiterError = ((NoArbiterResponseException) t).arbiterError;
                            // arbiter_response is written only when the arbiter error and its
                            // message are both non-null, after passing through
                            // TextHelpers.truncate with 20.
                            if (arbiterError != null) {
                                String message = arbiterError.getMessage();
                                if (message != null) {
                                    map.put("arbiter_response", TextHelpers.truncate(20, message));
                                }

                            }
                            // In each matched branch the reason key is written last, after any
                            // detail keys.
                            map.put("reason", "no_response_from_arbiter");
                        }
                        result = KotlinUnit.INSTANCE;
                        break;
                    }
                    result = KotlinUnit.INSTANCE;
                    break;
                }
                // Requests an intermediate token through the callback; invoke returns Unit.
                case 19: {
                    Auth auth = (Auth) p1;
                    AsyncCallback callback = (AsyncCallback) p2;
                    auth.getClass();
                    callback.getClass();
                    auth.getIntermediateToken(callback);
                    result = KotlinUnit.INSTANCE;
                    break;
                }
                // Unwraps the token from AuthTokenResult data into a Result.
                case 20: {
                    AidlResult aidlResult = (AidlResult) p1;
                    com.vk.push.common.a host = (com.vk.push.common.a) p2;
                    return new Result<>(((AuthTokenResult) aidlResult.getData()).getToken());
                }
                // Pairs the registration result with the second argument into a
                // RegistrationOutcome, the shape the default branch reads.
                case 21: {
                    AidlResult aidlResult = (AidlResult) p1;
                    com.vk.push.common.a host = (com.vk.push.common.a) p2;
                    return new Result<>(new RegistrationOutcome((RegisterForPushesResult) aidlResult.getData(), host));
                }
                // Asks whether the user is authorized; the answer goes to the callback.
                case 22: {
                    Auth auth = (Auth) p1;
                    AsyncCallback callback = (AsyncCallback) p2;
                    auth.getClass();
                    callback.getClass();
                    auth.isUserAuthorized(callback);
                    result = KotlinUnit.INSTANCE;
                    break;
                }
                // Boxes the authorization flag from AuthorizedResult data into a Result.
                case 23: {
                    AidlResult aidlResult = (AidlResult) p1;
                    com.vk.push.common.a host = (com.vk.push.common.a) p2;
                    return new Result<>(((AuthorizedResult) aidlResult.getData()).isAuthorized());
                }
                // master_package_name is written before the result is checked, so it stays in the
                // map even when an unsupported result reaches throwNotSupported. OK maps to
                // "registered" and ALREADY_REGISTERED to "already_registered"; a null result makes
                // the enum switch throw NullPointerException.
                default: {
                    Map map = (Map) p1;
                    RegistrationOutcome outcome = (RegistrationOutcome) p2;
                    map.getClass();
                    outcome.getClass();
                    map.put("master_package_name", outcome.host.a);
                    RegisterForPushesResult registerResult = outcome.result;
                    switch (registerResult) {
                        case OK:
                            map.put("reason", "registered");
                            break;
                        case ALREADY_REGISTERED:
                            map.put("reason", "already_registered");
                            break;
                        default:
                            ListenerErrorHelper.DEFAULT.throwNotSupported();
                            return null;
                    }
                    result = KotlinUnit.INSTANCE;
                    break;
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions from the AIDL calls pass without being declared.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked at run time, so any Throwable passes through without
        // wrapping.
        throw (T) thrown;
    }
}
