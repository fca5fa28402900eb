/*
 * Tells the view model when the screen starts and stops, and the final overrides stop subclasses
 * from changing that order.
 */
package app.spay

import unnamed.ugb

abstract class BaseScreenFragment<VM : BaseStatusViewModel, B : ugb> : BaseFragment<VM, B>() {
  final override fun onStart() {
    super.onStart()
    viewModel.handleEvent(ScreenStartedEvent)
  }

  final override fun onStop() {
    viewModel.handleEvent(ScreenStoppedEvent)
    super.onStop()
  }

}
