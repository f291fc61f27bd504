/*
 * Binds a text view in its layout to a name and a click callback supplied by a subclass. bind
 * reads both on every call. The holder sets the view's gravity only once, when it first attaches
 * to its view.
 */
package com.dravoro.base.business.recycle_model;

import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;

/**
 * Shows a single clickable entrance text; subclasses supply the text, the click listener and the gravity.
 */
public abstract class EntranceModel extends EpoxyModelWithHolder<EntranceModel.ViewHolder> {

    @Override
    public int getDefaultLayout() {
        return R.layout.view_invalid_entrance;
    }

    @Override
    public ViewHolder createNewHolder(@NonNull ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);

        holder.mInvalidClick.setText(getEntranceName());
        // The callback is fetched when the tap happens, not at bind time, so a subclass that
        // returns null at that moment makes the tap do nothing.
        holder.mInvalidClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getClickListener()!=null){
                    getClickListener().onClick(v);
                }
            }
        });

    }

    /**
     * Defaults to right alignment, and a subclass may override it. The inner ViewHolder calls this
     * on its enclosing model.
     */
    public int getGravity(){
        return Gravity.RIGHT;
    }

    /**
     * The class is not static so that bindView can reach the owning model's getGravity. A reused
     * holder keeps the gravity it got when it was created.
     */
    public class ViewHolder extends EpoxyHolder{
        TextView mInvalidClick;
        @Override
        public void bindView(View itemView) {
            mInvalidClick = itemView.findViewById(R.id.invalid_click);
            mInvalidClick.setGravity(getGravity());
        }
    }

    abstract public InvalidClickListener getClickListener();

    abstract public String  getEntranceName();

    public interface InvalidClickListener{
        void onClick(View v);
    }
}
