/*
 * Holds the suspended state of PhoneEnterOwner.selectCountry between resumptions, with the same
 * set of saved fields as the country code continuation.
 */
package ru.evtatia.sdk.auth.phone.enter.impl;

import ru.evtatia.sdk.auth.api.model.CountryCallingCode;

import unnamed.ContinuationImpl2;

public final class CountrySelectContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final PhoneEnterOwner owner;
   public PhoneEnterOwner savedOwner;
   public String phone;
   public String countryCode;
   public CountryCallingCode countryCallingCode;
   public int attempt;

   public CountrySelectContinuation(PhoneEnterOwner owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, then re-enters selectCountry with nulls for its leading
      // arguments and this object last.
      this.label |= Integer.MIN_VALUE;
      return this.owner.selectCountry(null, null, null, this);
   }
}
