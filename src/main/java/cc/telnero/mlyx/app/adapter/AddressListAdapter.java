/*
 * Shows a list of AddressBean entries as address rows in a RecyclerView and turns taps on each row
 * into calls on a HandleAddressListener. RecyclerView calls onCreateViewHolder to inflate
 * item_address, and the ViewHolder then binds its fields through ButterKnife. onBindViewHolder
 * fills one row from the bean at its position and attaches four click handlers. The adapter and
 * the caller share the same list object, and setListener has to run before the first tap.
 */
package cc.telnero.mlyx.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.telnero.mlyx.R;

import com.symetec.okmaster.model.AddressBean;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {
    /**
     * Stored as passed in and never copied, so getItemCount and onBindViewHolder always read the
     * caller's current list.
     */
    private List<AddressBean> addressBeans;
    /**
     * The click handlers call this with no null check, so a tap before setListener throws a
     * NullPointerException.
     */
    private HandleAddressListener listener;

    /**
     * Each callback receives the adapter position that was passed to the onBindViewHolder call
     * that built the handler.
     */
    public interface HandleAddressListener {
        void onItemClick(int position);

        void onSetDefault(int position);

        void onEdit(int position);

        void onDelete(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name_and_phone)
        TextView tvNameAndPhone;
        @BindView(R.id.tv_default_address)
        TextView tvDefaultAddress;
        @BindView(R.id.tv_address_and_zip_code)
        TextView tvAddressAndZipCode;
        @BindView(R.id.iv_default_address)
        ImageView ivDefaultAddress;
        @BindView(R.id.ll_set_default)
        LinearLayout llSetDefault;
        @BindView(R.id.ll_edit_address)
        LinearLayout llEditAddress;
        @BindView(R.id.ll_delete_address)
        LinearLayout llDeleteAddress;
        @BindView(R.id.item_address_ll)
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public AddressListAdapter(List<AddressBean> addressBeans) {
        this.addressBeans = addressBeans;
    }

    public void setListener(HandleAddressListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        // Passing parent with attachToRoot false applies the parent's layout params to the row but
        // leaves adding the view to RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        AddressBean bean = addressBeans.get(position);
        // Name and phone go on one line with four spaces between them, for example "Li    138...".
        holder.tvNameAndPhone.setText(bean.name + "    " + bean.phoneNum);
        // Any non-zero isDefault counts as the default address. Both branches set the text color
        // and the icon, so a recycled row never keeps the look of its previous address.
        if (bean.isDefault != 0) {
            holder.tvDefaultAddress.setTextColor(Color.RED);
            holder.ivDefaultAddress.setImageResource(R.drawable.ic_done);
        } else {
            holder.tvDefaultAddress.setTextColor(Color.GRAY);
            holder.ivDefaultAddress.setImageResource(R.drawable.ic_circle);
        }
        // Address and zip code are joined by three spaces.
        holder.tvAddressAndZipCode.setText(bean.addressText + "   " + bean.zipCode);

        // Each bind installs new handlers that capture this call's position. If items move without
        // a rebind, the handlers report the old index.
        holder.llSetDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSetDefault(position);
            }
        });

        holder.llEditAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(position);
            }
        });

        holder.llDeleteAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(position);
            }
        });

        // A tap on the row body is reported as onItemClick, apart from the three action buttons.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the live size of the shared list.
        return addressBeans.size();
    }
}
