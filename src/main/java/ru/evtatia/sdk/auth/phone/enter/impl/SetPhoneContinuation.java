/*
 * Holds the suspended state of PhoneChangeOwner.setPhone, keeping the phone, the set-phone request
 * and an attempt count across suspensions.
 */
package ru.evtatia.sdk.auth.phone.enter.impl;

import ru.evtatia.sdk.auth.api.account.phoneChange.method.PhoneChangeSetPhoneRequest;

import unnamed.ContinuationImpl2;

public final class SetPhoneContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final PhoneChangeOwner owner;
   public PhoneChangeOwner phoneGateway;
   public String phone;
   public PhoneChangeSetPhoneRequest request;
   public int attempt;

   public SetPhoneContinuation(PhoneChangeOwner owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, then re-enters setPhone with nulls for its three leading
      // arguments and this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.setPhone(null, null, null, this);
   }
}
