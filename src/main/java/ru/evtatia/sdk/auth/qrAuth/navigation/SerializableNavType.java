/*
 * Moves model objects in and out of navigation arguments as strings, using the shared StringCodec
 * and a serializer chosen by the integer kind. Kinds 0 to 27 each have a branch, and any other
 * value falls to the ApplicationInfo branch, so there are 29 branches in all. put stores the
 * codec's string in a Bundle and get reads it back. serializeAsValue escapes the codec's string
 * with Uri.encode, and parseValue runs its input through AuthScreens.decodeUriComponent before
 * decoding. For each kind, put and serializeAsValue use the same serializer, and parseValue uses
 * it too for every kind that is not a date. get decodes date kinds through
 * AuthScreens.deserializeOffsetDateTime and wraps every other serializer as nullable.
 */
package ru.evtatia.sdk.auth.qrAuth.navigation;

import android.net.Uri;
import android.os.Bundle;

import ru.evtatia.sdk.auth.api.account.model.UserAccount;
import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult;
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime;
import ru.evtatia.sdk.auth.api.model.Account;
import ru.evtatia.sdk.auth.api.model.ApplicationInfo;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.api.model.Failure;
import ru.evtatia.sdk.auth.api.model.ProcessError;

import com.vk.push.core.remote.config.omicron.segment.AuthScreens;
import com.vk.push.core.utils.AuthUiHelpers;

import unnamed.CollectionAdapter;
import unnamed.NavArgumentType;
import unnamed.StringCodec;
import unnamed.TextUtils2;

/**
 * Each instance handles one model type, fixed by kind when it is built. All four methods switch on
 * kind separately, so adding or changing a kind means editing all four switches in step, or the
 * methods will disagree about the type.
 */
public final class SerializableNavType extends NavArgumentType {
    // Selects which model type (and serializer) this navigation argument carries.
    public final int kind;
    /**
     * Shared by all four methods and never replaced. Every encode and decode below goes through
     * it, paired with a serializer picked by kind.
     */
    public final StringCodec codec;

    /**
     * Two-argument form. It passes true to the superclass, where the three-argument form passes
     * false.
     */
    public SerializableNavType(StringCodec codec, int kind) {
        super(true);
        // kind is stored with no range check. An out-of-range value is not rejected; each method
        // sends it to its default branch.
        this.kind = kind;
        this.codec = codec;
    }

    @Override
    public final Object get(Bundle bundle, String key) {
        int kind = this.kind;
        Object value = null;
        StringCodec codec = this.codec;
        // The branch is chosen on every call, but kind never changes, so one instance always
        // decodes the same type. For example, kind 28 or -1 matches no label and decodes an
        // ApplicationInfo.
        switch (kind) {
            // Kind 0 carries a Failure, which goes through the nullable wrapper in all four
            // methods.
            case 0:
                {
                    // The same key is passed as both of the first two arguments. A null result
                    // means there is no string to decode, and the codec is then not used at all.
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        // getClass() is called only for its side effect: a null codec throws
                        // NullPointerException here, before decode runs.
                        codec.getClass();
                        // This is the same wrapped Failure serializer that put uses for kind 0, so
                        // a string written by put for this kind is read with the serializer that
                        // wrote it.
                        value = codec.decode(TextUtils2.makeNullableSerializer(Failure.Companion.serializer()), raw);
                    }
                    // value is still null when raw was null, so a missing argument comes back as
                    // null here, as it does in every branch of get.
                    return value;
                }
            // Kind 1 is one of sixteen date kinds (1, 3, 4, 5, 7, 12, 13, 14, 17, 18, 19, 20, 22,
            // 23, 24, 26). get reads all of them through the same helper, whether put wrote them
            // with the nullable or the plain WrappedOffsetDateTime serializer.
            case 1:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        // The helper receives the WrappedOffsetDateTime companion, the codec and
                        // the raw string. Its result is returned with no further check.
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            // Kind 2 reads a nullable Account. Kind 21 runs identical code in all four methods, so
            // the two kinds are interchangeable.
            case 2:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(Account.Companion.serializer()), raw);
                    }
                    return value;
                }
            // put writes kind 3 with the plain WrappedOffsetDateTime serializer, yet here it goes
            // through the same helper as kind 1. Kinds 4 and 5 below follow the same pattern.
            case 3:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            case 4:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            case 5:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            // Kind 6 holds a collection of Account built by CollectionAdapter. Only get wraps it
            // as nullable; parseValue, put and serializeAsValue use the adapter alone. Kind 25
            // behaves the same.
            case 6:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        // The adapter receives the Account serializer and 0, the same pair that
                        // each Account collection kind passes in every method.
                        value = codec.decode(TextUtils2.makeNullableSerializer(new CollectionAdapter(Account.Companion.serializer(), 0)), raw);
                    }
                    return value;
                }
            case 7:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            // Kind 8 reads ProcessError through the nullable wrapper. parseValue, put and
            // serializeAsValue use the plain ProcessError serializer for this kind.
            case 8:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(ProcessError.Companion.serializer()), raw);
                    }
                    return value;
                }
            // Kind 9 uses the nullable UserAccount serializer in every method, so reading and
            // writing use exactly the same serializer.
            case 9:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(UserAccount.Companion.serializer()), raw);
                    }
                    return value;
                }
            // Kind 10 is a CountryCallingCode collection, wrapped as nullable only here. Kind 15
            // matches it in all four methods.
            case 10:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(new CollectionAdapter(CountryCallingCode.Companion.serializer(), 0)), raw);
                    }
                    return value;
                }
            // Kind 11 is a single nullable CountryCallingCode, the same serializer in all four
            // methods. Kind 16 is identical.
            case 11:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(CountryCallingCode.Companion.serializer()), raw);
                    }
                    return value;
                }
            // Kinds 12 and 13 are date kinds that put writes with the nullable
            // WrappedOffsetDateTime serializer. Here they share the helper with the plain date
            // kinds.
            case 12:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            case 13:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            case 14:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            // Same handling as kind 10: a CountryCallingCode collection wrapped as nullable.
            case 15:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(new CollectionAdapter(CountryCallingCode.Companion.serializer(), 0)), raw);
                    }
                    return value;
                }
            // Same handling as kind 11: a single nullable CountryCallingCode.
            case 16:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(CountryCallingCode.Companion.serializer()), raw);
                    }
                    return value;
                }
            case 17:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            case 18:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            // put writes kind 19 with the plain date serializer, yet here it is read through the
            // helper like every other date kind.
            case 19:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            case 20:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            // Same as kind 2: a nullable Account.
            case 21:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(Account.Companion.serializer()), raw);
                    }
                    return value;
                }
            case 22:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            case 23:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            case 24:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            // Same as kind 6: an Account collection wrapped as nullable.
            case 25:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(new CollectionAdapter(Account.Companion.serializer(), 0)), raw);
                    }
                    return value;
                }
            case 26:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                    }
                    return value;
                }
            // Kind 27 carries a BindSocialAccountResult through the nullable wrapper in all four
            // methods.
            case 27:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(BindSocialAccountResult.Companion.serializer()), raw);
                    }
                    return value;
                }
            // Reached by any kind not listed above, including negative values and values of 28 or
            // more. It decodes an ApplicationInfo through the nullable wrapper.
            default:
                {
                    String raw = AuthUiHelpers.getBundleString(key, key, bundle);
                    if (raw != null) {
                        codec.getClass();
                        value = codec.decode(TextUtils2.makeNullableSerializer(ApplicationInfo.Companion.serializer()), raw);
                    }
                    return value;
                }
        }
    }

    /**
     * Decodes a value from its string form. The parameter named key holds the value text, not a
     * Bundle key. The text goes through AuthScreens.decodeUriComponent and then through this
     * kind's decoder. Unlike get, there is no null short-circuit. Date kinds split here. Those
     * that put writes nullable (1, 7, 12, 13, 17, 18, 20, 26) use deserializeOffsetDateTime. Those
     * that put writes plain (3, 4, 5, 14, 19, 22, 23, 24) use the plain WrappedOffsetDateTime
     * serializer.
     */
    @Override
    public final Object parseValue(String key) {
        int kind = this.kind;
        StringCodec codec = this.codec;
        // A null input throws NullPointerException here. get, by contrast, returns null when
        // nothing is stored.
        key.getClass();
        // Each kind maps to the same model type as in get. Only the date kinds, and the kinds that
        // put writes without the nullable wrapper, use a different decoder from get.
        switch (kind) {
            case 0:
                {
                    // Each branch first passes the input, together with the codec, to
                    // AuthScreens.decodeUriComponent, then decodes what that call returns.
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // put and serializeAsValue use this same serializer for kind 0, so a string
                    // from serializeAsValue is read by the serializer that produced it.
                    return codec.decode(TextUtils2.makeNullableSerializer(Failure.Companion.serializer()), raw);
                }
            case 1:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // Kind 1 is written with the nullable WrappedOffsetDateTime serializer but
                    // read here through the date helper. Kinds 7, 12, 13, 17, 18, 20 and 26 do the
                    // same.
                    return AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                }
            case 2:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return codec.decode(TextUtils2.makeNullableSerializer(Account.Companion.serializer()), raw);
                }
            case 3:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // Kind 3 decodes with the plain WrappedOffsetDateTime serializer, matching put
                    // and serializeAsValue. Kinds 4, 5, 14, 19, 22, 23 and 24 do the same.
                    return codec.decode(WrappedOffsetDateTime.Companion.serializer(), raw);
                }
            case 4:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return codec.decode(WrappedOffsetDateTime.Companion.serializer(), raw);
                }
            case 5:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return codec.decode(WrappedOffsetDateTime.Companion.serializer(), raw);
                }
            case 6:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // A bare CollectionAdapter with no nullable wrapper, matching put and
                    // serializeAsValue for kind 6.
                    return codec.decode(new CollectionAdapter(Account.Companion.serializer(), 0), raw);
                }
            case 7:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                }
            case 8:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // The plain ProcessError serializer, matching put. Only get wraps kind 8 as
                    // nullable.
                    return codec.decode(ProcessError.Companion.serializer(), raw);
                }
            case 9:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // The nullable UserAccount serializer, as in every other method.
                    return codec.decode(TextUtils2.makeNullableSerializer(UserAccount.Companion.serializer()), raw);
                }
            case 10:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // A CountryCallingCode collection through the bare adapter, as put writes it.
                    return codec.decode(new CollectionAdapter(CountryCallingCode.Companion.serializer(), 0), raw);
                }
            case 11:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // A single nullable CountryCallingCode, the same as kind 16.
                    return codec.decode(TextUtils2.makeNullableSerializer(CountryCallingCode.Companion.serializer()), raw);
                }
            case 12:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                }
            case 13:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                }
            case 14:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // Kind 14 is a plain date kind, so it uses the plain WrappedOffsetDateTime
                    // serializer, matching put.
                    return codec.decode(WrappedOffsetDateTime.Companion.serializer(), raw);
                }
            case 15:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return codec.decode(new CollectionAdapter(CountryCallingCode.Companion.serializer(), 0), raw);
                }
            case 16:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return codec.decode(TextUtils2.makeNullableSerializer(CountryCallingCode.Companion.serializer()), raw);
                }
            case 17:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                }
            case 18:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                }
            case 19:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // Kind 19 is decoded plain, matching how put and serializeAsValue write it.
                    return codec.decode(WrappedOffsetDateTime.Companion.serializer(), raw);
                }
            case 20:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                }
            case 21:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // Same as kind 2: a nullable Account.
                    return codec.decode(TextUtils2.makeNullableSerializer(Account.Companion.serializer()), raw);
                }
            case 22:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return codec.decode(WrappedOffsetDateTime.Companion.serializer(), raw);
                }
            case 23:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return codec.decode(WrappedOffsetDateTime.Companion.serializer(), raw);
                }
            case 24:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return codec.decode(WrappedOffsetDateTime.Companion.serializer(), raw);
                }
            case 25:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // Same as kind 6: a bare Account collection.
                    return codec.decode(new CollectionAdapter(Account.Companion.serializer(), 0), raw);
                }
            case 26:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    return AuthScreens.deserializeOffsetDateTime(WrappedOffsetDateTime.Companion, codec, raw);
                }
            case 27:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // Kind 27 uses the same wrapped BindSocialAccountResult serializer in all four
                    // methods.
                    return codec.decode(TextUtils2.makeNullableSerializer(BindSocialAccountResult.Companion.serializer()), raw);
                }
            default:
                {
                    String raw = AuthScreens.decodeUriComponent(codec, key);
                    // Default for any unlisted kind: a nullable ApplicationInfo, as in the other
                    // three methods.
                    return codec.decode(TextUtils2.makeNullableSerializer(ApplicationInfo.Companion.serializer()), raw);
                }
        }
    }

    /**
     * Encodes value with this kind's serializer and stores the string under key with
     * Bundle.putString, which replaces any earlier entry for that key. For every kind the
     * serializer here is the same one serializeAsValue uses. A Bundle string and an escaped string
     * for the same value therefore differ only by Uri.encode escaping. value is not checked and
     * goes to the codec as given. Kinds 3, 4, 5, 6, 8, 10, 14, 15, 19, 22, 23, 24 and 25 hand it
     * to a serializer without the nullable wrapper.
     */
    @Override
    public final void put(Bundle bundle, String key, Object value) {
        int kind = this.kind;
        StringCodec codec = this.codec;
        // key is null-checked first, so a null key throws NullPointerException before anything is
        // encoded or stored.
        key.getClass();
        // The kind-to-serializer table here matches serializeAsValue case for case. Changing one
        // switch without the other would make the two string forms disagree.
        switch (kind) {
            case 0:
                {
                    codec.getClass();
                    // The Failure serializer is wrapped as nullable, matching how get and
                    // parseValue read kind 0.
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(Failure.Companion.serializer()), value));
                    return;
                }
            case 1:
                {
                    codec.getClass();
                    // Kind 1 writes with the nullable WrappedOffsetDateTime serializer. Kinds 7,
                    // 12, 13, 17, 18, 20 and 26 use the same wrapped form.
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    return;
                }
            case 2:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(Account.Companion.serializer()), value));
                    return;
                }
            case 3:
                {
                    codec.getClass();
                    // Kind 3 writes with the plain date serializer. Kinds 4, 5, 14, 19, 22, 23 and
                    // 24 do the same.
                    bundle.putString(key, codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    return;
                }
            case 4:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    return;
                }
            case 5:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    return;
                }
            case 6:
                {
                    codec.getClass();
                    // A bare collection adapter with no nullable wrapper. Kind 25 writes the same
                    // way.
                    bundle.putString(key, codec.encode(new CollectionAdapter(Account.Companion.serializer(), 0), value));
                    return;
                }
            case 7:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    return;
                }
            case 8:
                {
                    codec.getClass();
                    // The plain ProcessError serializer, so value reaches it without the nullable
                    // wrapper.
                    bundle.putString(key, codec.encode(ProcessError.Companion.serializer(), value));
                    return;
                }
            case 9:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(UserAccount.Companion.serializer()), value));
                    return;
                }
            case 10:
                {
                    codec.getClass();
                    // A CountryCallingCode collection without the wrapper. Kind 15 matches it.
                    bundle.putString(key, codec.encode(new CollectionAdapter(CountryCallingCode.Companion.serializer(), 0), value));
                    return;
                }
            case 11:
                {
                    codec.getClass();
                    // A single CountryCallingCode through the nullable wrapper. Kind 16 writes the
                    // same way.
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(CountryCallingCode.Companion.serializer()), value));
                    return;
                }
            case 12:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    return;
                }
            case 13:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    return;
                }
            case 14:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    return;
                }
            case 15:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(new CollectionAdapter(CountryCallingCode.Companion.serializer(), 0), value));
                    return;
                }
            case 16:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(CountryCallingCode.Companion.serializer()), value));
                    return;
                }
            case 17:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    return;
                }
            case 18:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    return;
                }
            case 19:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    return;
                }
            case 20:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    return;
                }
            case 21:
                {
                    codec.getClass();
                    // Same as kind 2: a nullable Account.
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(Account.Companion.serializer()), value));
                    return;
                }
            case 22:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    return;
                }
            case 23:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    return;
                }
            case 24:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    return;
                }
            case 25:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(new CollectionAdapter(Account.Companion.serializer(), 0), value));
                    return;
                }
            case 26:
                {
                    codec.getClass();
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    return;
                }
            case 27:
                {
                    codec.getClass();
                    // Kind 27 writes a BindSocialAccountResult through the nullable wrapper.
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(BindSocialAccountResult.Companion.serializer()), value));
                    return;
                }
            default:
                {
                    codec.getClass();
                    // Default for any unlisted kind: a nullable ApplicationInfo.
                    bundle.putString(key, codec.encode(TextUtils2.makeNullableSerializer(ApplicationInfo.Companion.serializer()), value));
                    return;
                }
        }
    }

    /**
     * Produces the escaped string form of value. The codec's output for this kind goes through
     * Uri.encode. That call keeps ASCII letters, digits and the characters _-!.~'()* as they are,
     * and percent-encodes every other character as UTF-8 bytes. parseValue runs its input through
     * AuthScreens.decodeUriComponent before decoding.
     */
    @Override
    public final String serializeAsValue(Object value) {
        int kind = this.kind;
        StringCodec codec = this.codec;
        // Kind selection matches put case for case; the only added step is Uri.encode.
        switch (kind) {
            case 0:
                {
                    codec.getClass();
                    // The codec output is escaped before it is returned, so spaces, slashes,
                    // colons and percent signs become escapes. For example, 'a b/c:1' becomes
                    // 'a%20b%2Fc%3A1', and '50%' becomes '50%25'.
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(Failure.Companion.serializer()), value));
                    // getClass() throws NullPointerException if Uri.encode returned null, so this
                    // method never returns null.
                    encoded.getClass();
                    return encoded;
                }
            case 1:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 2:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(Account.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 3:
                {
                    codec.getClass();
                    // Kind 3 uses the plain date serializer, the same as put and parseValue.
                    String encoded = Uri.encode(codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    encoded.getClass();
                    return encoded;
                }
            case 4:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    encoded.getClass();
                    return encoded;
                }
            case 5:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    encoded.getClass();
                    return encoded;
                }
            case 6:
                {
                    codec.getClass();
                    // A bare Account collection adapter, the same as put and parseValue.
                    String encoded = Uri.encode(codec.encode(new CollectionAdapter(Account.Companion.serializer(), 0), value));
                    encoded.getClass();
                    return encoded;
                }
            case 7:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 8:
                {
                    codec.getClass();
                    // The plain ProcessError serializer, the same as put and parseValue.
                    String encoded = Uri.encode(codec.encode(ProcessError.Companion.serializer(), value));
                    encoded.getClass();
                    return encoded;
                }
            case 9:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(UserAccount.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 10:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(new CollectionAdapter(CountryCallingCode.Companion.serializer(), 0), value));
                    encoded.getClass();
                    return encoded;
                }
            case 11:
                {
                    codec.getClass();
                    // A single CountryCallingCode through the nullable wrapper, the same as put
                    // and parseValue.
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(CountryCallingCode.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 12:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 13:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 14:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    encoded.getClass();
                    return encoded;
                }
            case 15:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(new CollectionAdapter(CountryCallingCode.Companion.serializer(), 0), value));
                    encoded.getClass();
                    return encoded;
                }
            case 16:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(CountryCallingCode.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 17:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 18:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 19:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    encoded.getClass();
                    return encoded;
                }
            case 20:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 21:
                {
                    codec.getClass();
                    // Same as kind 2: a nullable Account.
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(Account.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 22:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    encoded.getClass();
                    return encoded;
                }
            case 23:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    encoded.getClass();
                    return encoded;
                }
            case 24:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(WrappedOffsetDateTime.Companion.serializer(), value));
                    encoded.getClass();
                    return encoded;
                }
            case 25:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(new CollectionAdapter(Account.Companion.serializer(), 0), value));
                    encoded.getClass();
                    return encoded;
                }
            case 26:
                {
                    codec.getClass();
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(WrappedOffsetDateTime.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            case 27:
                {
                    codec.getClass();
                    // Kind 27 uses the wrapped BindSocialAccountResult serializer, as in the other
                    // methods.
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(BindSocialAccountResult.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
            default:
                {
                    codec.getClass();
                    // Default for any unlisted kind: a nullable ApplicationInfo, escaped like
                    // every other branch.
                    String encoded = Uri.encode(codec.encode(TextUtils2.makeNullableSerializer(ApplicationInfo.Companion.serializer()), value));
                    encoded.getClass();
                    return encoded;
                }
        }
    }

    // Variant whose argument does not allow null values.
    public SerializableNavType(StringCodec codec, int kind, boolean nonNullable) {
        // Passes false to the superclass where the two-argument constructor passes true.
        super(false);
        // kind and codec are stored exactly as in the other constructor, so get, parseValue, put
        // and serializeAsValue behave the same for instances built either way.
        this.kind = kind;
        this.codec = codec;
    }
}
