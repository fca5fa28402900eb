/*
 * Turns screen actions into fragment transitions on a Z9 host by calling host.a with a new
 * fragment instance and a tag string. routeEvent handles mq actions itself by checking whether any
 * activity can handle a view intent, and passes every other action to routeAction. routeAction
 * branches on the action's type, and ke actions go on to routeEventAction, which picks a success,
 * processing or failure screen. For failures, the strings depend on the ErrorEntity subtype and,
 * in one case, on the current pay strategy. showFailure builds the failure fragment from two
 * resource ids. routeToggle only forwards to debounce.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.spay.Br
import app.spay.D2
import app.spay.Db
import app.spay.Dw
import app.spay.E3
import app.spay.G3
import app.spay.G5
import app.spay.H6
import app.spay.Ii
import app.spay.Im
import app.spay.Jc
import app.spay.La
import app.spay.Mi
import app.spay.Ov
import app.spay.Q
import app.spay.U3
import app.spay.X3
import app.spay.Z9
import app.spay.av
import app.spay.b10
import app.spay.bn
import app.spay.cv
import app.spay.da
import app.spay.dg
import app.spay.du
import app.spay.e4
import app.spay.ee
import app.spay.eo
import app.spay.eq
import app.spay.et
import app.spay.f10
import app.spay.ha
import app.spay.i20
import app.spay.ie
import app.spay.ig
import app.spay.ij
import app.spay.iq
import app.spay.j20
import app.spay.j9
import app.spay.k9
import app.spay.ke
import app.spay.kq
import app.spay.l9
import app.spay.lk
import app.spay.ly
import app.spay.mq
import app.spay.oy
import app.spay.q0
import app.spay.q20
import app.spay.q8
import app.spay.qc
import app.spay.qd
import app.spay.qq
import app.spay.r0
import app.spay.s00
import app.spay.tp
import app.spay.v20
import app.spay.w5
import app.spay.w6
import app.spay.xr
import app.spay.y
import app.spay.ye
import app.spay.yk
import app.spay.yr
import app.spay.zr
import app.spay.zv
import app.spay.zy
import ru.evtatia.sdk.kassa.payments.l
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.ErrorEntity

internal class NavigationRouter {

    suspend fun routeToggle(scope: ToggleScope, owner: NavigationViewModel, value: Int) {
        // Passes a ToggleCallback built from scope and owner, the value, the number 100, and
        // owner's current visible flag, which is read at the moment of the call.
        debounce(ToggleCallback(1, scope, owner), value, 100, owner.state.value.visible)
    }

    suspend fun routeEvent(host: Z9, item: tp) {
        when (val action = item.a) {
            is mq -> {
                val context = host.requireContext()
                // runCatching turns any exception from building the URI or resolving the intent
                // into false, so a failure counts the same as having no handler.
                val canHandle = runCatching {
                    Intent(Intent.ACTION_VIEW, Uri.parse(cv.o("")))
                        .resolveActivity(context.packageManager) != null
                }.getOrElse { false }
                (host.b() as w5).g(action, canHandle)
                // The redirect screen is shown only when some app can open the link.
                if (canHandle) host.a(H6(), "RedirectPaymentFragment")
            }
            else -> routeAction(host, action)
        }
    }

    /**
     * An expression-bodied when. Action types that match no branch fall to Unit, so nothing is
     * navigated. Every other branch passes a freshly created fragment.
     */
    private fun routeAction(host: Z9, action: du) = when (action) {
        is q0 -> {
            host.a(U3(), "NoInternetFragment")
        }
        is ig -> {
            host.a(av(), "NoCardFragment")
        }
        is v20 -> {
            // The nested value picks the order screen: f10 selects the BNPL order screen, ee
            // selects the agreement screen, and anything else selects the plain order screen.
            when (action.a) {
                is f10 -> {
                    host.a(G3(), "BnplOrderFragment")
                }
                is ee -> {
                    host.a(La(), "BnplAgreementFragment")
                }
                else -> {
                    host.a(X3(), "OrderFragment")
                }
            }
        }
        is ie -> {
            host.a(Br(), "BnplPartsOrderFragment")
        }
        is ke -> routeEventAction(host, action.b)
        is k9 -> {
            host.a(Ii(), "LoadingFragment")
        }
        is ly -> {
            host.a(lk(), "RetryWithoutBnplFragment")
        }
        is iq -> {
            host.a(G5(), "CardSelectionFragment")
        }
        is eq -> {
            host.a(Q(), "FakeBankFragment")
        }
        is s00 -> {
            // s00 carries its own target, which is passed to host.a's one-argument form with no
            // tag.
            host.a(action.a)
        }
        is bn -> {
            // Launches the new job in the host's lifecycle scope before cancelling the job held in
            // host.k. host.k then keeps only the newest job, so an older one never keeps running
            // alongside it.
            val job = host.lifecycleScope.launch(
                block = j9(host, action.a, null, 29) as suspend CoroutineScope.() -> Unit
            )
            host.k?.cancel(null)
            host.k = job
        }
        is yr -> {
            host.a(Mi(), "OneTimePasswordFragment")
        }
        is w6 -> {
            host.a(E3(), "UserProfileFragment")
        }
        is et -> {
            host.a(Db(), "LogoutFragment")
        }
        is zy -> {
            host.a(Jc(), "FraudMonReviewFragment")
        }
        is ij -> {
            when (action.a) {
                // ha.a and ha.b are matched by equality, while oy and q8 are matched by type. ha.a
                // and oy both lead to the same screen, and any other value does nothing.
                ha.a -> {
                    host.a(dg(), "NoMatchingCardsFragment")
                }
                is oy -> {
                    host.a(dg(), "NoMatchingCardsFragment")
                }
                ha.b -> {
                    host.a(av(), "NoCardFragment")
                }
                is q8 -> {
                    host.a(D2(), "HelpersFragment")
                }
                else -> Unit
            }
        }
        is kq -> {
            host.a(qc(), "PayBonusesErrorFragment")
        }
        is i20 -> {
            host.a(
                Ov().apply {
                    arguments = bundleOf("subTitle" to action.b)
                },
                "PayBindingErrorFragment"
            )
        }
        is qd -> {
            host.a(
                eo().apply {
                    // Only the enum's ordinal is stored, so reordering that enum's constants
                    // changes what the receiving fragment reads.
                    arguments = bundleOf("ARG_REASON" to action.a.ordinal)
                },
                "PhoneNumberFragment"
            )
        }
        is j20 -> {
            host.a(l9(), "PhoneNumberAuthViaWebViewFragment")
        }
        is yk -> {
            host.a(da(), "TDsBindingWebViewFragment")
        }
        is q20 -> {
            host.a(zv(), "DivaricationFragment")
        }
        else -> Unit
    }

    /**
     * title and subTitle are resource ids. They are stored under the keys "title" and "subTitle"
     * for the failure fragment.
     */
    private fun showFailure(host: Z9, title: Int, subTitle: Int) {
        host.a(
            qq().apply {
                arguments = bundleOf("title" to title, "subTitle" to subTitle)
            },
            "FailurePaymentFragment"
        )
    }

    private fun routeEventAction(host: Z9, event: e4) = when (event) {
        is ye -> {
            host.a(xr(), "SuccessPaymentFragment")
        }
        is zr -> {
            host.a(
                y().apply {
                    // Arguments are set only when event.e is non-null. Otherwise the fragment gets
                    // no arguments bundle from here.
                    event.e?.let {
                        arguments = bundleOf("title" to it)
                    }
                },
                "ProcessingPaymentFragment"
            )
        }
        is r0 -> {
            // Picks the failure screen by the error's subtype. The two BNPL errors share one pair
            // of strings.
            when (val error = event.e) {
                is ErrorEntity.NoBnplResponse,
                is ErrorEntity.PayBnplPartsFail -> {
                    showFailure(
                        host,
                        l.spay_bnpl_disabled_for_user_exception_title,
                        l.spay_bnpl_disabled_for_user_exception_subtitle
                    )
                }
                is ErrorEntity.NotEnoughMoneyForBnplFirstPayment -> {
                    // Reads the current pay strategy through unchecked casts: host.b() as w5, then
                    // its b as b10. Example: PayWithPartsOnly gives the not-enough-money strings,
                    // and any other strategy gives the default error strings.
                    val payStrategy = ((host.b() as w5).b as b10).F.w.value
                    if (payStrategy is PayStrategy.PayWithPartsOnly) {
                        showFailure(
                            host,
                            l.spay_not_enough_money_for_bnpl_first_payment_title,
                            l.spay_not_enough_money_for_bnpl_first_payment_subtitle
                        )
                    } else {
                        showFailure(
                            host,
                            l.spay_default_client_exception_message_error_title_text,
                            l.spay_default_client_exception_message_error_subtitle_text
                        )
                    }
                }
                is ErrorEntity.PaymentAccountError -> {
                    host.a(
                        qq().apply {
                            // Unlike showFailure, this uses a resource id for the title but passes
                            // the error's own message text under "subTitleMsg" instead of a
                            // subtitle id.
                            arguments = bundleOf(
                                "title" to l.spay_no_payment_accounts_exception_title,
                                "subTitleMsg" to error.message
                            )
                        },
                        "FailurePaymentFragment"
                    )
                }
                is ErrorEntity.SdkVersionDeprecated -> {
                    host.a(Dw(), "SdkVersionDeprecatedFragment")
                }
                is ErrorEntity.OneTimePasswordError -> {
                    host.a(Im(), "OTPErrorFragment")
                }
                else -> {
                    // Covers every ErrorEntity subtype not named above, using the default error
                    // strings.
                    showFailure(
                        host,
                        l.spay_default_client_exception_message_error_title_text,
                        l.spay_default_client_exception_message_error_subtitle_text
                    )
                }
            }
        }
        else -> Unit
    }
}
