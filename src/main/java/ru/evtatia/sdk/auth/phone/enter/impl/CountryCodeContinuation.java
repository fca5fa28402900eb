/*
 * Holds the suspended state of PhoneEnterOwner.resolveCountryCode between resumptions: the owner,
 * the resumed result, a label and the values kept across the suspension.
 */
package ru.evtatia.sdk.auth.phone.enter.impl;

import ru.evtatia.sdk.auth.api.model.CountryCallingCode;

import unnamed.ContinuationImpl2;

public final class CountryCodeContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final PhoneEnterOwner owner;
   public PhoneEnterOwner savedOwner;
   public String phone;
   public String countryCode;
   public CountryCallingCode countryCallingCode;
   public int attempt;

   public CountryCodeContinuation(PhoneEnterOwner owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of label is set before re-entering the owner, and the owner is called with
      // nulls for its leading arguments and this object as the continuation.
      this.label |= Integer.MIN_VALUE;
      return this.owner.resolveCountryCode(null, null, null, this);
   }
}
