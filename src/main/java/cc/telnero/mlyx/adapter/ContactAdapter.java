/*
 * Lists the values of one ContactItem. Every row shows the item's icon and name, one value from
 * its list, and a label saying whether a tap calls or copies. The action depends only on the
 * item's platform, so all rows in one adapter behave the same way.
 */
package cc.telnero.mlyx.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.model.ContactItem;

/**
 * The entries of one service contact channel, one row per number or account with the channel's
 * icon and name. Tapping a "tel" row opens the dialler with the number; any other row copies its
 * value to the clipboard.
 */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {

    private final Context context;
    private final ContactItem contact;

    public ContactAdapter(Context context, ContactItem contact) {
        this.context = context;
        // The contact itself must not be null, because only its list is checked. A null list gives
        // zero rows, so onBindViewHolder never indexes into it.
        this.contact = contact;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(context).inflate(R.layout.item_contact_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        final String value = contact.getList().get(position);
        // Only the exact lowercase platform "tel" counts as a phone channel. Calling equals on the
        // literal also yields false for a null platform instead of throwing.
        final boolean isTel = "tel".equals(contact.getPlatform());
        holder.iconIv.setImageResource(contact.getResId());
        holder.nameTv.setText(contact.getName());
        holder.valueTv.setText(value);
        holder.actionTv.setText(isTel ? R.string.adapter_call : R.string.adapter_copy);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isTel) {
                    // ACTION_DIAL only opens the dialler with the number filled in and places no
                    // call. For example, the value "12345" gives the URI "tel:12345".
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value));
                    context.startActivity(intent);
                } else {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The contact's name becomes the clip's label and the value becomes its text,
                    // replacing whatever was on the clipboard.
                    clipboard.setPrimaryClip(ClipData.newPlainText(contact.getName(), value));
                    Toast.makeText(context, R.string.adapter_copied, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so no row ever calls get on it.
        return contact.getList() == null ? 0 : contact.getList().size();
    }

    static class ContactHolder extends RecyclerView.ViewHolder {
        final ImageView iconIv;
        final TextView nameTv;
        final TextView valueTv;
        final TextView actionTv;

        ContactHolder(View itemView) {
            super(itemView);
            iconIv = itemView.findViewById(R.id.contact_icon_iv);
            nameTv = itemView.findViewById(R.id.contact_name_tv);
            valueTv = itemView.findViewById(R.id.contact_value_tv);
            actionTv = itemView.findViewById(R.id.contact_action_tv);
        }
    }
}
