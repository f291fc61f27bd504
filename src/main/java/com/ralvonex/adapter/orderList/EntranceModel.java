/*
 * Base for one-line list rows. Subclasses supply the label and the click handler, and bind puts
 * both onto the layout's single text view, which the holder aligns by getGravity.
 */
package com.ralvonex.adapter.orderList;

import android.view.ViewParent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public abstract class EntranceModel extends EpoxyModelWithHolder<EntranceModel.ViewHolder> {

    protected abstract InvalidClickListener getClickListener();

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_invalid_entrance;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mInvalidClick.setText(getEntranceName());

        holder.mInvalidClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getClickListener is asked again on each tap, so a subclass that returns null
                // makes the row ignore taps instead of crashing.
                if (getClickListener() != null) {
                    getClickListener().onClick(view);
                }
            }
        });
    }

    protected abstract String getEntranceName();


    public int getGravity(){
        return Gravity.RIGHT;
    }


    /**
     * bindView runs when the holder attaches to its inflated view, and getGravity is read there.
     * Overriding getGravity therefore changes the alignment of every row of that subclass.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mInvalidClick;


        @Override
        protected void bindView(View itemView) {
            mInvalidClick = itemView.findViewById(R.id.invalid_click);
            mInvalidClick.setGravity(getGravity());
        }
    }

    public interface InvalidClickListener {
        void onClick(View view);
    }
}
