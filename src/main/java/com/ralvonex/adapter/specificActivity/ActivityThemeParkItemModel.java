/*
 * Renders a single theme park card inside the entrance row's nested list. It shows the card image
 * from its URL and the card title. Tapping the card opens its jump URL in the in-app webview route
 * without a title bar. The holder looks up its views once, and each bind fills them again from
 * this model's card, so a recycled holder shows the current card.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.router.Cable;
import com.dravoro.router.RouterRequest;
import com.ralvonex.R;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.ThemeParkEntranceInfoBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class ActivityThemeParkItemModel extends EpoxyModelWithHolder<ActivityThemeParkItemModel.ViewHolder> {

    /**
     * The only data that bind reads.
     */
    private ThemeParkEntranceInfoBean.ThemeParkEntrance.Card card;
    /**
     * Of the three arguments, only the card is stored.
     */
    public ActivityThemeParkItemModel(ThemeParkEntranceInfoBean.ThemeParkEntrance.Card card, ThemeParkEntranceInfoBean.ThemeParkEntrance bean, SpecifcActivityBean2.ResultBean specifcActivity){
        this.card = card;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_activity_theme_park_item;
    }
    /**
     * Views are looked up once when the holder is created and are then reused for every card bound
     * to it.
     */
    class ViewHolder extends EpoxyHolder{
        RoundedImageView cityImage;
        TextView nameText;
        androidx.cardview.widget.CardView cardView;

        @Override
        public void bindView(View itemView) {
            cityImage =  itemView.findViewById(R.id.city_image_bg);
            nameText = itemView.findViewById(R.id.tv_theme_park_name);
            cardView = itemView.findViewById(R.id.cv_theme);
        }
    }

    /**
     * Image, title and click listener are all set on every bind, so nothing from a previously
     * bound card remains.
     */
    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        ImageLoaderWrapper.displayImageDirectly(card.img_url,holder.cityImage);
        holder.nameText.setText(card.title);
        // The new listener replaces the old one and captures this model's card, so a tap always
        // opens the current card's jump URL.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterRequest.Builder builder = new RouterRequest.Builder(v.getContext(), "dravoro-h5://webview");

                Map<String, Object> extraParams = new HashMap<>();
                extraParams.put("url", card.jump_url);
                extraParams.put("title_visible", "false");
                builder.extraParams(extraParams);

                Cable.get().openInternal(builder.build());
            }
        });
    }
}
