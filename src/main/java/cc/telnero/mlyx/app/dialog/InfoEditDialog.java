/*
 * Inflates dialog_info_edit into an AlertDialog with OK and cancel buttons. The title comes from
 * the arguments, and the listener from the field set in newInstance.
 */
package cc.telnero.mlyx.app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cc.telnero.mlyx.R;

/**
 * One-line text editor under a title; OK hands the typed text to the listener, empty text is
 * ignored.
 */
public class InfoEditDialog extends DialogFragment {

    public interface OnConfirmListener {
        void onOkClick(String content);
    }

    /**
     * Only held in this field, so it is null in a dialog the system recreates, and OK then passes
     * nothing on.
     */
    private OnConfirmListener listener;

    public static InfoEditDialog newInstance(String title, OnConfirmListener listener) {
        InfoEditDialog dialog = new InfoEditDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_info_edit, null);
        final EditText etContent = view.findViewById(R.id.et_info_content);
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Trimmed first, so "  abc  " is passed as "abc" and spaces alone count as
                        // empty. OK still closes the dialog, since AlertDialog buttons dismiss by
                        // default, so empty input means reopening it.
                        String content = etContent.getText().toString().trim();
                        if (listener != null && !TextUtils.isEmpty(content)) {
                            listener.onOkClick(content);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
