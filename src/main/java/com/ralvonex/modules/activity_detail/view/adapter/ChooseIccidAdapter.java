/*
 * Adapter for a RecyclerView listing ICCID strings, each shown in blocks of four characters,
 * followed by one extra row for adding another SIM. Binding puts a check icon on the row whose
 * string equals mSelectText and remembers that row's TextView in mPreviewTextView. A row click
 * moves the icon from that remembered view to the clicked one, stores the clicked string and
 * reports it through onSelectIccid. The extra row only calls onAddToCart.
 */
package com.ralvonex.modules.activity_detail.view.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonex.R;

import java.util.List;

/**
 * Selection is kept per item: mSelectText is updated by a click.
 */
public class ChooseIccidAdapter extends RecyclerView.Adapter<ChooseIccidAdapter.ViewHolder> {
    private Context mContext;
    private List<String> mList;
    private ClickListener mClickListener;
    /**
     * Starts as the constructor's selectedIccid. If it is null or not in the list, indexOf gives
     * -1 and no row is marked.
     */
    private String mSelectText;
    /**
     * The TextView that last received the check icon, so a click can clear it without rebinding.
     */
    private TextView mPreviewTextView;

    public interface ClickListener {
        void onSelectIccid(String iccid);

        void onAddToCart();
    }

    public ChooseIccidAdapter(Context context, List<String> list, ClickListener clickListener, String selectedIccid) {
        mContext = context;
        mList = list;
        mClickListener = clickListener;
        mSelectText = selectedIccid;
    }

    @NonNull
    @Override
    public ChooseIccidAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_iccid_choose, null);
        return new ChooseIccidAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ChooseIccidAdapter.ViewHolder viewHolder, final int i) {
        if (i < mList.size()) {
            // indexOf matches only the first equal string, so with duplicate ICCIDs only the first
            // copy is marked when bound.
            if (i == mList.indexOf(mSelectText)) {
                viewHolder.mIccidTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
                mPreviewTextView = viewHolder.mIccidTv;
            } else {
                viewHolder.mIccidTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            viewHolder.mIccidTv.setText(getSplitIccid(mList.get(i)));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewHolder.mIccidTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
                    // The identity test keeps the icon that was just set when the already marked
                    // row is clicked again.
                    if (mPreviewTextView != null && mPreviewTextView != viewHolder.mIccidTv) {
                        mPreviewTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    mPreviewTextView = viewHolder.mIccidTv;
                    // Uses the position captured at bind time.
                    mSelectText = mList.get(i);
                    if (mClickListener != null) {
                        mClickListener.onSelectIccid(mList.get(i));
                    }
                }
            });
        } else {
            // The extra last row offers adding another SIM
            viewHolder.mIccidTv.setText(mContext.getString(R.string.ysim_activity_detail_add_ysim_title));
            viewHolder.mIccidTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrowright, 0);

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onAddToCart();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the add row, so an empty list still shows that row.
        return mList.size() + 1;
    }

    // Groups the ICCID characters in blocks of four, separated by spaces
    private String getSplitIccid(String iccid) {
        // A null or empty ICCID yields an empty string.
        if (!TextUtils.isEmpty(iccid)) {
            iccid = iccid.replace(" ", "");
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < iccid.length(); i++) {
                str.append(iccid.charAt(i));
                // A space follows every fourth character. "123456789" becomes "1234 5678 9", and
                // "12345678" ends with a trailing space.
                if ((i + 1) % 4 == 0) {
                    str.append(" ");
                }
            }
            return str.toString();
        }
        return "";
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mIccidTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mIccidTv = itemView.findViewById(R.id.sort_type_tv);
        }
    }
}
