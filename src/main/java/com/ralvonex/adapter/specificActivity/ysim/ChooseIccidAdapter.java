/*
 * Lists ICCID strings in a RecyclerView with one extra trailing row, marks the row matching the
 * current selection with a check drawable, and forwards taps to a ClickListener. Binding keeps the
 * checked row's TextView in mPreviewTextView, so a later tap can clear that check directly without
 * a rebind. mSelectText keeps the chosen string so that rebinds redraw the mark on the matching
 * row. The trailing row, at position mList.size(), shows the add title and reports onAddToCart
 * instead of a selection.
 */
package com.ralvonex.adapter.specificActivity.ysim;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonex.R;
import com.ralvonex.adapter.myKsimcard.YSimcardView;

import java.util.List;

public class ChooseIccidAdapter extends RecyclerView.Adapter<ChooseIccidAdapter.ViewHolder> {
    private Context mContext;
    private ClickListener mClickListener;
    private List<String> mList;
    private TextView mPreviewTextView;
    private String mSelectText;

    /**
     * selectItem is matched with indexOf, which uses String.equals, so null or a value not in the
     * list leaves every row unchecked until a tap.
     */
    public ChooseIccidAdapter(Context context, List<String> list, ClickListener clickListener, String selectItem) {
        mContext = context;
        mList = list;
        mClickListener = clickListener;
        mSelectText = selectItem;
    }

    @NonNull
    @Override
    public ChooseIccidAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_iccid_choose, null));
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseIccidAdapter.ViewHolder viewHolder, int position) {
        if (position < mList.size()) {
            // indexOf returns the first match, so with duplicates only the first gets the mark:
            // for the list [a, b, a] with selection a, only position 0 is checked.
            if (position == mList.indexOf(mSelectText)) {
                viewHolder.mIccidTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
                mPreviewTextView = viewHolder.mIccidTv;
            } else {
                viewHolder.mIccidTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            viewHolder.mIccidTv.setText((YSimcardView.getSplitIccid(mList.get(position))));

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No rebind follows a tap, so the new check is drawn here and the previous one
                    // is cleared by hand.
                    viewHolder.mIccidTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
                    // clear the check mark of the previously selected item
                    if (null != mPreviewTextView && mPreviewTextView != viewHolder.mIccidTv) {
                        mPreviewTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    }
                    mPreviewTextView = viewHolder.mIccidTv;
                    mSelectText = mList.get(position);
                    if (mClickListener != null) {
                        mClickListener.onSelectIccid(mList.get(position));
                    }
                }
            });
        } else {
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
        // The extra one counts the trailing add row, so an empty list still shows that single row.
        return mList.size() + 1;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mIccidTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mIccidTv = itemView.findViewById(R.id.sort_type_tv);
        }
    }

    public interface ClickListener {
        void onSelectIccid(String iccid);

        void onAddToCart();
    }
}
