/*
 * Epoxy row for one step, showing its number, name and content text. createNewHolder supplies a
 * MyViewHolder that finds the three TextViews in model_line_up_step, and bind fills them from the
 * values given to the constructor.
 */
package com.ralvonex.modules.snatch.view.widget;

import android.view.ViewParent;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;

public class StepModel extends EpoxyModelWithHolder {

    private String mName;
    private String mContent;
    private int mPosition;

    public StepModel(int position, String name, String content) {
        this.mPosition = position;
        this.mName = name;
        this.mContent = content;
    }

    @Override
    protected EpoxyHolder createNewHolder(ViewParent parent) {
        return new MyViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_line_up_step;
    }

    @Override
    public void bind(EpoxyHolder holder) {
        super.bind(holder);
        // The class extends the raw EpoxyModelWithHolder, so bind receives a plain EpoxyHolder;
        // the cast holds because createNewHolder only returns MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        viewHolder.tvIndex.setText(String.valueOf(mPosition));
        // String.valueOf turns a null name or content into the text "null" rather than an empty
        // view.
        viewHolder.tvName.setText(String.valueOf(mName));
        viewHolder.tvContent.setText(String.valueOf(mContent));
    }

    class MyViewHolder extends EpoxyHolder {
        TextView tvIndex;
        TextView tvName;
        TextView tvContent;

        @Override
        protected void bindView(@NonNull View itemView) {
            tvIndex = (TextView) itemView.findViewById(R.id.lineup_setp_tv_index);
            tvName = (TextView) itemView.findViewById(R.id.lineup_setp_tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.lineup_setp_tv_content);
        }
    }

}
