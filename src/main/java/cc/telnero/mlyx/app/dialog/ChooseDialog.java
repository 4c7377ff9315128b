/*
 * Builds a two-item AlertDialog from the title and labels stored in the arguments Bundle. The
 * listener is kept in a plain field set by newInstance. Index 0 maps to onChooseFirst and any
 * other index to onChooseSecond.
 */
package cc.telnero.mlyx.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Offers two choices under an optional title; picking one calls the matching listener method.
 */
public class ChooseDialog extends DialogFragment {

    public interface OnChoiceClickListener {
        void onChooseFirst();

        void onChooseSecond();
    }

    /**
     * Not stored in the arguments, so a dialog the system recreates has a null listener and a
     * choice then does nothing.
     */
    private OnChoiceClickListener listener;

    public static ChooseDialog newInstance(String title, String first, String second, OnChoiceClickListener listener) {
        ChooseDialog dialog = new ChooseDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("title", title);
        // The labels go in as an array so that first is index 0 and second is index 1, matching
        // which in the click handler.
        args.putStringArray("items", new String[]{first, second});
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setItems(getArguments().getStringArray("items"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener == null) {
                            return;
                        }
                        // which is the tapped item's index; only 0 and 1 exist here, so else means
                        // the second item.
                        if (which == 0) {
                            listener.onChooseFirst();
                        } else {
                            listener.onChooseSecond();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
