/*
 * Base for Epoxy rows that show one line of text supplied by a subclass through getText. The
 * holder finds the text view once per created view. Bind calls getText again on every bind, so a
 * subclass can compute the text from current data.
 */
package com.dravoro.base.business.recycle_model;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.R;

public abstract class CommonActivityIndicationModel extends EpoxyModelWithHolder<CommonActivityIndicationModel.Holder> {

    public abstract String getText();

    @Override
    public int getDefaultLayout() {
        return R.layout.view_activity_counts;
    }

    @Override
    public Holder createNewHolder(@NonNull ViewParent parent) {
        return new Holder();
    }

    @Override
    public void bind(@NonNull Holder holder) {
        holder.textView.setText(getText());
    }

    public class Holder extends EpoxyHolder {
        TextView textView;

        @Override
        public void bindView(@NonNull View itemView) {
            textView = itemView.findViewById(R.id.activity_counts_tv);
        }
    }
}
