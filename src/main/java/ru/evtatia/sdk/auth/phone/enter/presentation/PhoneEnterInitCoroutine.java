/*
 * Coroutine that picks the initial country for the phone-entry screen and sends one init event to
 * the router. It takes the selected country, the route's process type, the current phone state
 * value and the phone from the result data, and packs them into a PhoneEnterInitEvent on
 * router.actions. It does not suspend, and it returns Unit once that single send is done.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import java.util.Iterator;

import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.api.model.CountryCallingCode;
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterInitEvent;
import ru.evtatia.sdk.auth.router.AuthRoute$PhoneEnter;

import unnamed.Collections2;
import unnamed.Continuation2;
import unnamed.CoroutineScope2;
import unnamed.Function2;
import unnamed.KeyEventUtils;
import unnamed.KotlinUnit;
import unnamed.LazyValue;
import unnamed.ProgressTracker;
import unnamed.ResultUtils;
import unnamed.SuspendLambda;

public final class PhoneEnterInitCoroutine extends SuspendLambda implements Function2 {
   public final AuthRoute$PhoneEnter enterRoute;
   public final ProgressTracker router;
   public final ResultData resultData;
   public final String countryCode;
   public final LazyValue phoneState;

   public PhoneEnterInitCoroutine(AuthRoute$PhoneEnter enterRoute, ProgressTracker router, ResultData resultData, String countryCode, LazyValue phoneState, Continuation2 completion) {
      super(2, completion);
      this.enterRoute = enterRoute;
      this.router = router;
      this.resultData = resultData;
      this.countryCode = countryCode;
      this.phoneState = phoneState;
   }

   @Override
   public final Continuation2 create(Object value, Continuation2 completion) {
      // Each start gets a fresh copy carrying the same captured route, router, result data,
      // country code and phone state, so one instance can be launched more than once.
      return new PhoneEnterInitCoroutine(this.enterRoute, this.router, this.resultData, this.countryCode, this.phoneState, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Creates the fresh copy and runs its body right away with Unit as the resume value, then
      // returns Unit rather than the body's result.
      PhoneEnterInitCoroutine coroutine = (PhoneEnterInitCoroutine)this.create((CoroutineScope2)scope, (Continuation2)completion);
      KotlinUnit unit = KotlinUnit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failure passed in as the resume value is rethrown before any selection work is done.
      ResultUtils.throwOnFailure(result);
      ProgressTracker router = this.router;
      CountryCallingCode selectedCountry;
      // Selection order: the route's prefilled code wins, even when it is absent from the list;
      // next comes the first listed code whose country code equals countryCode; last comes the
      // first listed code.
      if (!this.enterRoute.getCountryCallingCodes().isEmpty()) {
         selectedCountry = this.enterRoute.getPrefilledCountryCallingCode();
         if (selectedCountry == null) {
            Object match;
            search: {
               Iterable codes = (Iterable)this.enterRoute.getCountryCallingCodes();

               // Linear scan that stops at the first match. Given codes [a, b] with countryCode
               // equal to b's country code, b is chosen, and with no match the fallback below
               // picks a.
               for (Iterator iterator = codes.iterator(); iterator.hasNext(); ) {
                  Object element = iterator.next();
                  CountryCallingCode it = (CountryCallingCode)element;
                  if (KeyEventUtils.equal(it.getCountryCode(), this.countryCode)) {
                     match = element;
                     break search;
                  }
               }

               match = null;
            }

            selectedCountry = (CountryCallingCode)match;
            if (selectedCountry == null) {
               // The list is known to be non-empty in this branch, so taking its first element is
               // safe.
               selectedCountry = (CountryCallingCode)Collections2.first(this.enterRoute.getCountryCallingCodes());
            }
         }
      } else {
         // With no calling codes on the route, a CountryCallingCode built from three empty strings
         // is used instead.
         selectedCountry = new CountryCallingCode("", "", "");
      }

      PhoneEnterInitEvent initEvent = new PhoneEnterInitEvent(selectedCountry, this.enterRoute.getProcessType(), (String)this.phoneState.getValue(), this.resultData.getPhone());
      // The event is sent on the tracker's actions channel, which leaves handling of the init to
      // whoever consumes that channel.
      router.actions.send(initEvent);
      return KotlinUnit.INSTANCE;
   }
}
