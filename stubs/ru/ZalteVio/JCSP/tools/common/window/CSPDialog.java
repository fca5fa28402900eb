// Stand-in for the CSP's dialog base (its window library is not served): shows the MESSAGE argument with
// the OK/Cancel buttons the arguments enable; ending the dialog closes the hosting CSPDialogActivity.
package ru.ZalteVio.JCSP.tools.common.window;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class CSPDialog extends DialogFragment {
    private int currentVersion;
    private boolean callingEndDialog;

    public void setCurrentVersion(int version) {
        currentVersion = version;
    }

    public boolean isCallingEndDialog() {
        return callingEndDialog;
    }

    /** Ends the dialog with a result code (0 = OK, 1 = cancelled) and closes its activity. */
    public void endDialog(int result, Object data) {
        callingEndDialog = true;
        if (getActivity() != null) {
            getActivity().setResult(result);
            getActivity().finish();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setMessage(args.getString("MESSAGE"));
        if (args.getBoolean("OK_ENABLED", true)) {
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> endDialog(0, null));
        }
        if (args.getBoolean("CANCEL_ENABLED", false)) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> endDialog(1, null));
        }
        return builder.create();
    }
}
