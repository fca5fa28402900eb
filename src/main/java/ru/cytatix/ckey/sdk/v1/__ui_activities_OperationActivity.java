package ru.cytatix.ckey.sdk.v1;

/**
 * Drives the operation-signing screens: states 1 to 6 open the operation fragment, stack a
 * document viewer on top of it, remove that viewer, or mark the viewer as showing a corrupt
 * document. Correct credentials lead either to processing the shown operation or to signing
 * documents, depending on what the view model is showing. While in state 3, Back closes the
 * document through the view model instead of doing the default step, and showOperationInfo adds an
 * info fragment built from the view model's caption list.
 */
public final class __ui_activities_OperationActivity extends __ui_activities_NfcActivity<__ui_viewmodels_OperationViewModel> {
    private static final String TAG = "OperationActivity";

    @Override
    public Class<__ui_viewmodels_OperationViewModel> getViewModelClass() {
        return __ui_viewmodels_OperationViewModel.class;
    }

    @Override
    public void onCorrectCredentialsProvided() {
        if (mViewModel.isShowingOperation()) {
            mViewModel.process();
        } else {
            mViewModel.signDocuments();
        }
    }

    @Override
    public void onViewModelStateReceived(int state) {
        super.onViewModelStateReceived(state);

        switch (state) {
            case 1:
                showFragment(new __ui_fragments_OperationFragment());
                break;
            // States 2 and 3 both stack a new document fragment above the current one, so the
            // fragment beneath stays in place.
            case 2:
                showFragmentAboveExisting(new __ui_fragments_DocumentFragment());
                break;
            case 3:
                showFragmentAboveExisting(new __ui_fragments_DocumentFragment());
                break;
            case 4:
                // The fragment in the container is looked up directly, and nothing is removed
                // unless it is a document fragment.
                if (mFragmentManager.findFragmentById(R.id.fragment_container) instanceof __ui_fragments_DocumentFragment) { //Document fragment
                    removeCurrentFragment();
                }
                break;
            case 6:
                // The corrupt state is set only on a document fragment that is currently on top;
                // in any other case state 6 does nothing.
                if (getCurrentFragment() instanceof __ui_fragments_DocumentFragment) {
                    ((__ui_fragments_DocumentFragment) getCurrentFragment()).setCorruptDocState();
                }
                break;

        }
    }

    //

    @Override
    public void handleOnBackPressed() {
        if (mViewModel.getStateValue() == 3) {
            mViewModel.closeDocument();
        } else {
            super.handleOnBackPressed();
        }
    }

    //Fragment show

    private static final String FRAGMENT_OPERATION_INFO_TAG = "fragment_operation_info_tag";

    public void showOperationInfo() {
        __ui_fragments_OperationInfoFragment fragment
                = new __ui_fragments_OperationInfoFragment(mViewModel.getCaptionList());

        // The fragment is added by tag with no container view, so it does not replace what the
        // container shows.
        mFragmentManager.beginTransaction().add(fragment, FRAGMENT_OPERATION_INFO_TAG).commit();
    }
}
