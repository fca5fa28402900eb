/*
 * Shows the SDK-version error layout with one card. Clicking it goes to a
 * ToPaymentMethodsClickListener built with a fresh ClickFlag and this fragment. There are no
 * observers, and inject fills sdkRouter and analytics only when a component holder is registered.
 */
package app.spay

import unnamed.ClickFlag

internal class SdkVersionErrorFragment :
    BaseScreenFragment<SdkVersionErrorViewModel, SpayLayoutSdkVersionDeprecatedErrorBinding>() {

    override fun createBinding() =
        SpayLayoutSdkVersionDeprecatedErrorBinding.inflate(layoutInflater)

    override fun getViewModelClass() = SdkVersionErrorViewModel::class.java

    override fun inject() {
        val holder = SpayRegistry.componentHolder ?: return
        holder.component.apply {
            sdkRouter = routerProvider.get()
            analytics = analyticsProvider.get()
        }
    }

    override fun setupListeners() {
        with(binding) {
            slsvdeCvToPaymentMethods.setOnClickListener(
                ToPaymentMethodsClickListener(ClickFlag(), this@SdkVersionErrorFragment)
            )
        }
    }
}
