/*
 * RecyclerView adapter for a single-choice sort list. Each Item carries a sort type, a title
 * string resource and a selected flag. The constructor remembers the first flagged item, and each
 * bound row shows its title with a check icon at the end when selected. A tap first reports the
 * previous and new choice to the listener, then moves the flag and redraws the rows that changed.
 */
package com.ralvonex.modules.hotel_voucher.common.adapter;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvonex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class CommonSortDialogAdapter
        extends RecyclerView.Adapter<CommonSortDialogAdapter.Holder> {

    /**
     * The caller's list is kept as given, and taps change its items' selected flags in place.
     */
    private List<Item> mData;
    /**
     * Null when no item starts selected; after that it is reassigned on every tap.
     */
    private Item mSelectedItem;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(Item selectedBefore, Item newSelected);
    }

    /**
     * With SOURCE retention this only guides lint checks; any int can still be stored in type at
     * runtime.
     */
    @IntDef({
            SortType.MOST_BOOKED,
            SortType.BEST_REVIEWED,
            SortType.PRICE,
            SortType.RECENTLY_ADD,
            SortType.BEST_MATCH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SortType {
        int MOST_BOOKED = 0;
        int BEST_REVIEWED = 1;
        int PRICE = 2;
        int RECENTLY_ADD = 3;
        int BEST_MATCH = 4;
    }

    public static class Item {
        public @SortType
        int type;
        public String description;
        public int titleStringId;
        public boolean selected;

        public Item(int type, String description, int titleStringId, boolean selected) {
            this.type = type;
            this.description = description;
            this.titleStringId = titleStringId;
            this.selected = selected;
        }

        /**
         * The title is derived from the type and the row starts unselected.
         */
        public Item(int type, String description) {
            this.type = type;
            this.description = description;
            this.titleStringId = getStringId(type);
            this.selected = false;
        }

        private int getStringId(@SortType int type) {
            switch (type) {
                case SortType.BEST_REVIEWED:
                    return R.string.sort_item_best_reviewed;
                case SortType.PRICE:
                    return R.string.sort_item_price;
                case SortType.RECENTLY_ADD:
                    return R.string.sort_item_recently_add;
                case SortType.BEST_MATCH:
                    return R.string.sort_item_best_match;
                case SortType.MOST_BOOKED:
                // Unknown values fall through to the most-booked title, so a type of 7 gets
                // sort_item_most_booked.
                default:
                    return R.string.sort_item_most_booked;
            }
        }
    }

    public CommonSortDialogAdapter(List<Item> data, OnItemClickListener listener) {
        this.mData = data;
        // Only the first flagged item is remembered. Any later flagged items keep their flags and
        // still show the check icon until tapped away.
        for (Item i : mData) {
            if (i.selected) {
                this.mSelectedItem = i;
                break;
            }
        }
        this.mListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_dialog, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Item item = mData.get(position);
        if (item.selected) {
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0,
                    R.drawable.icon_done,
                    0);
        } else {
            // Clearing the drawable is needed because holders are recycled, and a reused row could
            // otherwise keep a stale check icon.
            holder.textView.setCompoundDrawablesWithIntrinsicBounds(
                    0,0,0,0);
        }
        holder.textView.setText(
                holder.textView.getResources().getString(item.titleStringId)
        );
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView textView;

        public Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.sort_type_tv);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    Item newSelected = mData.get(position);
                    if (mListener != null) {
                        // The listener runs before any flag changes, so it sees the old selection,
                        // which may be null, next to the tapped item.
                        mListener.onItemClick(mSelectedItem, newSelected);
                    }

                    // Flags change when there is no previous choice or it differs. With no
                    // previous choice, only the new item is flagged and redrawn.
                    if (mSelectedItem == null || mSelectedItem.type != newSelected.type) {
                        // Types are compared rather than identity, so tapping the item that is
                        // already selected changes no flags and redraws nothing. Example: with
                        // types 0, 1, 2 and 0 selected, tapping 2 flags and redraws position 2,
                        // then clears and redraws position 0.
                        newSelected.selected = true;
                        notifyItemChanged(position);

                        if (mSelectedItem != null) {
                            mSelectedItem.selected = false;
                            notifyItemChanged(mData.indexOf(mSelectedItem));
                        }
                    }
                    // This runs even when nothing changed, so the remembered item always follows
                    // the last tap.
                    mSelectedItem = newSelected;
                }
            });
        }
    }
}
