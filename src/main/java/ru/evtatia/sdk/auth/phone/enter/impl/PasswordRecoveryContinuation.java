/*
 * Holds the suspended state of PasswordRecoveryRepository.confirmWithRetry: the saved phone, the
 * enter-phone request and a retry attempt counter are kept across suspensions.
 */
package ru.evtatia.sdk.auth.phone.enter.impl;

import ru.evtatia.sdk.auth.api.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest;
import ru.evtatia.sdk.auth.email.confirm.impl.PasswordRecoveryRepository;

import unnamed.ContinuationImpl2;

public final class PasswordRecoveryContinuation extends ContinuationImpl2 {
   public Object result;
   public int label;
   public final PasswordRecoveryRepository owner;
   public PasswordRecoveryRepository savedOwner;
   public String phone;
   public PasswordRecoveryEnterPhoneRequest request;
   /**
    * The attempt counter is kept here rather than in a local so that it survives each suspension
    * of the retry loop.
    */
   public int attempt;

   public PasswordRecoveryContinuation(PasswordRecoveryRepository owner, ContinuationImpl2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering confirmWithRetry, which receives nulls for
      // its two leading arguments and this object as its continuation.
      this.label |= Integer.MIN_VALUE;
      return this.owner.confirmWithRetry(null, null, this);
   }
}
