/*
 * One suspend lambda class serves three unrelated jobs, chosen by $switch_field: 0 runs a
 * Function0, 1 builds an ny from a field of an s20 and hands it to that s20's handler, and 2 picks
 * between a t and an s built from a j. create and invoke build a fresh instance of the same kind
 * for each call. invokeSuspend does the work after checking the incoming value for failure.
 */
package com.vk.push.core.network.http;

import kotlin.jvm.functions.Function0;

import app.spay.ny;
import app.spay.oe;
import app.spay.s20;
import app.spay.w0;

import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.phone.enter.j;
import ru.evtatia.sdk.auth.phone.enter.s;
import ru.evtatia.sdk.auth.phone.enter.t;

import unnamed.Continuation2;
import unnamed.Function1;
import unnamed.KotlinUnit;
import unnamed.ResultUtils;
import unnamed.SuspendLambda;

public final class AuthPhoneLambda extends SuspendLambda implements Function1 {
    /**
     * Selects the branch; 0 and 1 are explicit and every other value falls through to the j
     * branch, so input must match the type that branch casts to.
     */
    public final int $switch_field;
    public final Object input;

    public AuthPhoneLambda(Object obj, Continuation2 completion, int i) {
        super(1, completion);
        this.$switch_field = i;
        this.input = obj;
    }

    @Override
    public final Continuation2 create(Continuation2 completion) {
        switch (this.$switch_field) {
            case 0:
                return new AuthPhoneLambda((Function0) this.input, completion, 0);
            case 1:
                return new AuthPhoneLambda((s20) this.input, completion, 1);
            default:
                return new AuthPhoneLambda((j) this.input, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Continuation2 completion = (Continuation2) obj;
        switch (this.$switch_field) {
            case 0:
                return ((AuthPhoneLambda) create(completion)).invokeSuspend(KotlinUnit.INSTANCE);
            case 1:
                // Unlike the other branches, the value of invokeSuspend is discarded and Unit
                // returned; in this branch invokeSuspend also returns Unit.
                new AuthPhoneLambda((s20) this.input, completion, 1).invokeSuspend(KotlinUnit.INSTANCE);
                return KotlinUnit.INSTANCE;
            default:
                return new AuthPhoneLambda((j) this.input, completion, 2).invokeSuspend(KotlinUnit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$switch_field) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                return ((Function0) this.input).invoke();
            case 1: {
                ResultUtils.throwOnFailure(obj);
                s20 attributeHolder = (s20) this.input;
                w0 handler = attributeHolder.d;
                ny event = new ny(attributeHolder.f);
                ((oe) handler).a(event);
                return KotlinUnit.INSTANCE;
            }
            default: {
                ResultUtils.throwOnFailure(obj);
                j jVar = (j) this.input;
                String str = jVar.d;
                CountryCallingCode countryCallingCode = jVar.a;
                // t is returned only when d is null and c is non-null; e.g. d null with c set
                // gives t(c, a), while d set, or both null, gives s(a).
                if (str == null) {
                    String phone = jVar.c;
                    if (phone != null) {
                        return new t(phone, countryCallingCode);
                    }
                }
                return new s(countryCallingCode);
            }
        }
    }
}
