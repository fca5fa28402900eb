package ru.evtatia.sdk.auth.phone.enter.impl;

import unnamed.ContinuationImpl2;

/**
 * Holds the suspended state of PhoneEnterOwner.checkPhone, keeping the phone, a second owner
 * reference and an attempt count across suspensions.
 */
public final class PhoneStepContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final PhoneEnterOwner owner;
   public String phone;
   public PhoneEnterOwner warrantOsagoProlong;
   public int attempt;

   public PhoneStepContinuation(PhoneEnterOwner owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label, then resumes checkPhone with a null first argument and this
      // object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.checkPhone(null, this);
   }
}
