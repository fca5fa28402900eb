/*
 * View binding for a card row. It is built either by bind for the single-card layout or by
 * bindCompoundWallet for the compound-wallet layout, and each looks up four child views by id
 * under a ConstraintLayout root. A lookup that returns null stops the chain and reports the id
 * that was being looked up. The second constructor takes the variant from its caller, while the
 * first, which takes plain views, always records variant 2.
 */
package app.spay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ListenerErrorHelper;

import spay.sdk.view.CardLogoCompositeView;
import spay.sdk.view.SPayTextView;

import unnamed.ViewBinding;
import unnamed.ViewFinder2;

public final class SpayCardViewBinding implements ViewBinding {
    // 0: single card layout, 1: compound wallet layout, 2: built from plain views
    public final int variant;
    public final ConstraintLayout root;
    /**
     * Typed as View because the first constructor stores a TextView here and the second stores a
     * CardLogoCompositeView.
     */
    public final View cardLogo;
    public final ImageView moreCards;
    public final TextView titleText;
    public final TextView subtitleText;

    public SpayCardViewBinding(ConstraintLayout root, TextView cardLogo, ImageView moreCards, TextView titleText, TextView subtitleText) {
        this.variant = 2;
        this.root = root;
        this.cardLogo = cardLogo;
        this.moreCards = moreCards;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public SpayCardViewBinding(AppCompatImageView imageView, ConstraintLayout rootView, CardLogoCompositeView cardLogoView, SPayTextView titleText, SPayTextView subtitleText, int i) {
        this.variant = i;
        this.root = rootView;
        this.cardLogo = cardLogoView;
        this.moreCards = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


    @Override
    public final View getRoot() {
        // Every variant returns the same root.
        int i = this.variant;
        return this.root;
    }

    public static SpayCardViewBinding bind(View view) {
        // id is reassigned before each lookup so that on failure the message names the missing
        // view. For example, if the card logo is found but the more-cards image is absent, the
        // message names spay_silsc_iv_more_cards.
        int id = ru.evtatia.sdk.kassa.payments.h.spay_silsc_card_logo_cv;
        CardLogoCompositeView cardLogo = (CardLogoCompositeView) ViewFinder2.findChildView(id, view);
        if (cardLogo != null) {
            // The passed view must itself be a ConstraintLayout, or this cast throws
            // ClassCastException; here the cast runs only after the card logo is found.
            ConstraintLayout root = (ConstraintLayout) view;
            id = ru.evtatia.sdk.kassa.payments.h.spay_silsc_iv_more_cards;
            AppCompatImageView moreCards = (AppCompatImageView) ViewFinder2.findChildView(id, view);
            if (moreCards != null) {
                id = ru.evtatia.sdk.kassa.payments.h.spay_silsc_tv_card_description;
                // The view with the description id fills titleText, and the view with the title id
                // fills subtitleText.
                SPayTextView titleText = (SPayTextView) ViewFinder2.findChildView(id, view);
                if (titleText != null) {
                    id = ru.evtatia.sdk.kassa.payments.h.spay_silsc_tv_card_title;
                    SPayTextView subtitleText = (SPayTextView) ViewFinder2.findChildView(id, view);
                    if (subtitleText != null) {
                        return new SpayCardViewBinding(
                            moreCards,
                            root,
                            cardLogo,
                            titleText,
                            subtitleText,
                            0
                        );
                    } }

            }
        }
            // Reached only when a lookup returned null; null is returned if throwNPE returns.
            ListenerErrorHelper.throwNPE("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return null;
    }

    public static SpayCardViewBinding bindCompoundWallet(View view) {
        // Unlike bind, this method casts the root before any lookup.
        ConstraintLayout root = (ConstraintLayout) view;
        int id = ru.evtatia.sdk.kassa.payments.h.spay_silcw_compound_wallet_iv_more_cards;
        AppCompatImageView moreCards = (AppCompatImageView) ViewFinder2.findChildView(id, view);
        if (moreCards != null) {
            id = ru.evtatia.sdk.kassa.payments.h.spay_silcw_tv_wallet_amount;
            // In this layout the wallet amount view becomes titleText, the wallet card info view
            // becomes subtitleText, and the logo is looked up last.
            SPayTextView titleText = (SPayTextView) ViewFinder2.findChildView(id, view);
            if (titleText != null) {
                id = ru.evtatia.sdk.kassa.payments.h.spay_silcw_tv_wallet_card_info;
                SPayTextView subtitleText = (SPayTextView) ViewFinder2.findChildView(id, view);
                if (subtitleText != null) {
                    id = ru.evtatia.sdk.kassa.payments.h.spay_silcw_wallet_logo_cv;
                    CardLogoCompositeView cardLogo = (CardLogoCompositeView) ViewFinder2.findChildView(id, view);
                    if (cardLogo != null) {
                        return new SpayCardViewBinding(
                            moreCards,
                            root,
                            cardLogo,
                            titleText,
                            subtitleText,
                            1
                        );
                    } }

            }

        }
        ListenerErrorHelper.throwNPE("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
