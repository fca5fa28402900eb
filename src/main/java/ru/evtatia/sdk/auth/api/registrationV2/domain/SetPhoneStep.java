/*
 * Immutable value for a step that asks for a phone number, carrying the step id, a back-stack
 * flag, a list of country calling codes and an optional prefilled phone value; equality and
 * hashing cover all four fields.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain;

import java.util.ArrayList;

import unnamed.ChecksumLogFormatter;
import unnamed.Objects2;

public final class SetPhoneStep extends RegistrationStep {
    public final String id;
    public final boolean addToBackStack;
    public final ArrayList countryCallingCodes;
    public final BuilderTextAppender prefilledPhone;

    /**
     * Only id is null-checked, through getClass, which throws NullPointerException on null; the
     * code list is not checked here, but equals and hashCode call methods on it.
     */
    public SetPhoneStep(String id, boolean addToBackStack, ArrayList arrayList, BuilderTextAppender builderTextAppender) {
        id.getClass();
        this.id = id;
        this.addToBackStack = addToBackStack;
        this.countryCallingCodes = arrayList;
        this.prefilledPhone = builderTextAppender;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetPhoneStep)) {
            return false;
        }
        SetPhoneStep setPhoneStep = (SetPhoneStep) obj;
        return Objects2.areEqual(id, setPhoneStep.id) && addToBackStack == setPhoneStep.addToBackStack && countryCallingCodes.equals(setPhoneStep.countryCallingCodes) && Objects2.areEqual(prefilledPhone, setPhoneStep.prefilledPhone);
    }

    @Override
    public final int hashCode() {
        int hashBoolean = com.vk.push.core.utils.a.b(addToBackStack, id.hashCode() * 31, 31);
        // A null prefilled phone adds 0; with it null and an empty list, whose hash is 1, the
        // result is (1 + hashBoolean) * 31.
        return (prefilledPhone == null ? 0 : prefilledPhone.hashCode()) + (countryCallingCodes.hashCode() + hashBoolean) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder append = ChecksumLogFormatter.appendWithFlag("SetPhone(id=", id, ", addToBackStack=", ", countryCallingCodes=", addToBackStack).append(countryCallingCodes).append(", prefilledPhone=");
        append.append(prefilledPhone);
        append.append(")");
        return append.toString();
    }
}
