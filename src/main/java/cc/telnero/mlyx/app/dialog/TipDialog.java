/*
 * Shows the tip from the arguments as an AlertDialog message with OK and cancel buttons and no
 * title. The listener lives in a field, not in the Bundle.
 */
package cc.telnero.mlyx.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to confirm the given tip; OK calls the listener, cancel only closes.
 */
public class TipDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onOkClick();
    }

    /**
     * Null after the system recreates the fragment, because only the tip is saved in the
     * arguments; the check before onOkClick covers that case.
     */
    private OnConfirmListener listener;

    public static TipDialog newInstance(OnConfirmListener listener, String tip) {
        TipDialog dialog = new TipDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("tip", tip);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(getArguments().getString("tip"))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.onOkClick();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
