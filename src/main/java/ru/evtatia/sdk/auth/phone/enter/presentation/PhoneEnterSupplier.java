/*
 * Zero-argument factory that returns one of several unrelated fixed values, chosen by the id
 * passed in. Ids 0, 5 and 8 make the same androidx.compose.runtime.b.j call with false, and ids 1
 * to 3 return route serializers. Ids 6 and 7 return activity dependencies, id 9 a card brand
 * table, and ids 10 to 12 object serializers for the two-factor routes. Id 4 returns Unit, and
 * every id outside 0 to 12 decodes a fixed Base64 text.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation;

import android.util.Base64;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.qrAuth.navigation.QrAuthRoute$AuthSuccess;
import ru.evtatia.sdk.auth.router.AuthRoute$IdentificationInfo;
import ru.evtatia.sdk.auth.router.AuthRoute$OauthFailure;
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity;
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity;
import ru.evtatia.sdk.kassa.payments.DrawableResources;
import ru.evtatia.sdk.kassa.payments.utils.CardBrand;
import ru.evtatia.sdk.two_fa.Route;

import unnamed.Charsets;
import unnamed.CollectionUtils;
import unnamed.EmptyLists;
import unnamed.KotlinUnit;
import unnamed.ObjectSerializer;

public final class PhoneEnterSupplier implements Function0 {
    public final int id;
    public PhoneEnterSupplier(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0: return androidx.compose.runtime.b.j(Boolean.FALSE);
            case 1: return QrAuthRoute$AuthSuccess.serializerLazy();
            case 2: return AuthRoute$IdentificationInfo.serializerLazy();
            case 3: return AuthRoute$OauthFailure.serializerLazy();
            case 4:
                return KotlinUnit.INSTANCE;
            case 5: return androidx.compose.runtime.b.j(Boolean.FALSE);
            case 6: return EsiaActivity.createEsiaDependency();
            case 7:
                return SberIdActivity.createSberIdDependency();
            case 8:
                return androidx.compose.runtime.b.j(Boolean.FALSE);
            case 9: {
                // Brand table in a fixed order with the unknown entry last. Each brand pairs a
                // name and an icon with a list of two-digit strings, and the unknown brand has an
                // empty list.
                return CollectionUtils.asList(new CardBrand[]{
                        new CardBrand("visa", DrawableResources.ym_ic_card_type_visa_l, CollectionUtils.asList(new String[]{"40", "41", "42", "43", "44", "45", "46", "47", "48", "49"})),
                        new CardBrand("union_pay", DrawableResources.ym_ic_cardbrand_cup, CollectionUtils.asList(new String[]{"62", "81"})),
                        new CardBrand("mir", DrawableResources.ym_ic_cardbrand_mir, CollectionUtils.asList(new String[]{"22", "35", "94", "90", "91", "99"})),
                        new CardBrand("mastercard", DrawableResources.ym_ic_card_type_mc_l, CollectionUtils.asList(new String[]{"67", "50", "51", "52", "53", "54", "55", "56", "58", "63"})),
                        new CardBrand("unknown", DrawableResources.ym_ic_unknown_list, EmptyLists.INSTANCE)}
                );
            }
            // Each serializer pairs the route's fully qualified name with its singleton instance
            // and no annotations, so the name string must be kept in step with the class if the
            // class is renamed.
            case 10: return new ObjectSerializer("ru.evtatia.sdk.two_fa.Route.EmailConfirm", Route.EmailConfirm.INSTANCE, new Annotation[0]);
            case 11: return new ObjectSerializer("ru.evtatia.sdk.two_fa.Route.EntryPoint", Route.EntryPoint.INSTANCE, new Annotation[0]);
            case 12:
                return new ObjectSerializer("ru.evtatia.sdk.two_fa.Route.SmsConfirm", Route.SmsConfirm.INSTANCE, new Annotation[0]);
            default:
                // The fixed Base64 text is decoded with flags 0 and read as UTF-8 characters.
                byte[] bytes = Base64.decode("eW9vbW9uZXkucnU=", 0);
                return new String(bytes, Charsets.UTF_8);
        }
    }
}
