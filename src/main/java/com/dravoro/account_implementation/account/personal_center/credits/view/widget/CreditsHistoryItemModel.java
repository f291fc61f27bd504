/*
 * Binds one row of the credits history: an optional tag badge, the creation time shown in the
 * local time zone, the description, the credit amount text coloured by rebate level, and an
 * optional order ID. bind calls setTag first and then fills the remaining views. Each visibility
 * it controls is set on both branches, so a reused holder keeps nothing from a previous row.
 */
package com.dravoro.account_implementation.account.personal_center.credits.view.widget;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.bumptech.glide.Glide;
import com.dravoro.account_external.bean.CreditsHistoryBean;
import com.dravoro.account_implementation.R;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.widget.image.KImageView;

import java.util.List;

public class CreditsHistoryItemModel extends EpoxyModelWithHolder<CreditsHistoryItemModel.Holder> {


    @EpoxyAttribute
    String content;

    @EpoxyAttribute
    String credits;

    @EpoxyAttribute
    String createTime;

    @EpoxyAttribute
    int rebateCreditsLevel;

    @EpoxyAttribute
    String highlight;

    @EpoxyAttribute
    String orderId;

    /**
     * Defaults to null, which setTag treats like a list with no matching tag.
     */
    @EpoxyAttribute
    List<CreditsHistoryBean.ResultBean.CreditBean.Tags> tags = null;

    @Override
    public int getDefaultLayout() {
        return R.layout.model_credits_history_item;
    }

    @Override
    public CreditsHistoryItemModel.Holder createNewHolder(@NonNull ViewParent parent) {
        return new CreditsHistoryItemModel.Holder();
    }

    private void setTag(Holder holder) {

        CreditsHistoryBean.ResultBean.CreditBean.Tags tagH = null;
        if (tags != null) {

            for (CreditsHistoryBean.ResultBean.CreditBean.Tags tag: tags) {

                // Only the first tag whose type is "nx_credits" is used; later matches are
                // ignored.
                if (TextUtils.equals(tag.type, "nx_credits")) {

                    tagH = tag;
                    break;
                }
            }
        }

        if (tagH != null) {

            holder.creditTagText.setText(tagH.content);
            // Glide shows the bundled credits icon when iconUrl is null (fallback) or when the
            // load fails (error).
            Glide.with(holder.contentView.getContext())
                    .load(tagH.iconUrl)
                    .error(R.drawable.icon_redits_3x)
                    .fallback(R.drawable.icon_redits_3x)
                    .into(holder.creditTagIcon);

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a
            // matching tag must carry a colour string such as #RRGGBB.
            int color = Color.parseColor(tagH.color);
            GradientDrawable gradient = new GradientDrawable();
            // Radius and stroke width are in pixels, so the border is 3 px wide and the corners 8
            // px at any screen density.
            gradient.setCornerRadius(8);
            gradient.setStroke(3, color);
            holder.creditTagText.setTextColor(color);

            holder.creditTagLayout.setBackground(gradient);
            holder.creditTagLayout.setVisibility(View.VISIBLE);

        } else {
            holder.creditTagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(@NonNull CreditsHistoryItemModel.Holder holder) {
        super.bind(holder);

        setTag(holder);

        String timeFormat = "";
        String splitTime = "Z";
        // An empty or null createTime leaves timeFormat empty, which clears any date a reused view
        // still shows.
        if (!TextUtils.isEmpty(createTime)) {

            // Every "Z" becomes "+0000", so a UTC time ending in Z is passed on with an explicit
            // zero offset before conversion to the local zone.
            String timeStr = createTime.replace(splitTime, "+0000");
            timeFormat = CommonUtil.convertDateWithLocalTimeZone(timeStr, ApplicationContainer.getApplication());
        }
        holder.createDateView.setText(timeFormat);
        holder.contentView.setText(content);
        holder.creditView.setText(credits);

        int def = holder.contentView.getContext().getResources().getColor(R.color.text_gray_color);

        int color = 0;
        // Only level 1 uses the row's highlight colour, which must then be parseable by
        // Color.parseColor; every other level, 0 included, uses the gray text colour.
        if (rebateCreditsLevel == 1) {

            color = Color.parseColor(highlight);

        } else {

            color = def;
        }

        holder.creditView.setTextColor(color);
        // The label and the value are shown or hidden together, and only for a non-empty orderId.
        if (!TextUtils.isEmpty(orderId)) {

            holder.orderIdView.setText(orderId);
            holder.orderIdView.setVisibility(View.VISIBLE);
            holder.orderIdLabelView.setVisibility(View.VISIBLE);
        } else {
            holder.orderIdView.setVisibility(View.GONE);
            holder.orderIdLabelView.setVisibility(View.GONE);
        }

    }

    /**
     * Views are looked up once in bindView and reused by every later bind of this holder.
     */
    public class Holder extends EpoxyHolder {
        TextView createDateView;
        ConstraintLayout creditTagLayout;
        KImageView creditTagIcon;
        TextView creditTagText;
        TextView contentView;
        TextView creditView;
        TextView orderIdView;
        TextView orderIdLabelView;

        @Override
        public void bindView(@NonNull View itemView) {
            creditTagLayout = itemView.findViewById(R.id.credit_tag_layout);
            creditTagIcon = itemView.findViewById(R.id.credit_tag_icon);
            creditTagText = itemView.findViewById(R.id.credit_tag_text);
            createDateView = itemView.findViewById(R.id.credit_create_date);
            contentView = itemView.findViewById(R.id.credit_content);
            orderIdLabelView = itemView.findViewById(R.id.credit_order_id_label);
            orderIdView = itemView.findViewById(R.id.credit_order_id);
            creditView = itemView.findViewById(R.id.credit);
        }
    }
}
