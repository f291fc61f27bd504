/*
 * Builds the transfer home page as an Epoxy list. The search form model is added in the
 * constructor and stays first, an optional notice is inserted right after it, and home data models
 * are appended at the end. The fragment drives the form through setTransferSearchBean and
 * CheckTransferSearchBean; both rewrite the SearchModel's bean and showMissing flag and then ask
 * Epoxy to rebind it. Every form click goes to the one listener passed in, and the form text is
 * derived from the TransferBean on each bind.
 */
package com.ralvonex.modules.airport_transfer.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralvonex.R;
import com.ralvonex.activity.WebViewActivity;
import com.ralvonex.europe_rail.entrance.model.FaqModel;
import com.ralvonex.modules.airport_transfer.model.bean.AirportNoticeBean;
import com.ralvonex.modules.airport_transfer.model.bean.AirportTransferBean;
import com.ralvonex.modules.airport_transfer.model.bean.TransferBean;
import com.ralvonex.net.netbeans.CityBean;

/**
 * Airport transfer home page: the search form (pick-up / drop-off tabs, places, date, time,
 * passengers; every click goes to the fragment's listener), the covid-19 notice when the service
 * sends one, then the home data: header banner, articles and FAQ.
 */
public class AirportTransferAdapter extends EpoxyAdapter {

    /**
     * Kept for article clicks, which start WebViewActivity with it.
     */
    private final Context mContext;
    private final SearchModel mSearchModel;
    /**
     * The current notice, kept so that a second bindNoticeModel can remove it first; null until
     * the first notice arrives.
     */
    private NoticeModel mNoticeModel;

    public AirportTransferAdapter(Context context, View.OnClickListener searchClickListener) {
        mContext = context;
        mSearchModel = new SearchModel(searchClickListener);
        addModel(mSearchModel);
    }

    /** Shows the form for this bean (the fragment keeps one bean per tab). */
    public void setTransferSearchBean(TransferBean bean) {
        mSearchModel.bean = bean;
        // Resets the missing-field marks, so switching tabs shows the new form without red hints.
        mSearchModel.showMissing = false;
        notifyModelChanged(mSearchModel);
    }

    /**
     * True when the form can be searched: an airport, an address, a date and a time are chosen.
     * Otherwise the missing fields are marked on the form.
     */
    public boolean CheckTransferSearchBean(TransferBean bean) {
        // The passenger count is not checked. A null bean counts as incomplete, and the form then
        // binds its listeners and stops without writing any fields.
        boolean complete = bean != null && bean.airportBean != null && !TextUtils.isEmpty(bean.address)
                && !TextUtils.isEmpty(bean.date) && !TextUtils.isEmpty(bean.time);
        if (!complete) {
            // Only an incomplete bean is pushed to the model. A complete one leaves the form as it
            // is, so earlier red marks stay until setTransferSearchBean resets them.
            mSearchModel.bean = bean;
            mSearchModel.showMissing = true;
            notifyModelChanged(mSearchModel);
        }
        return complete;
    }

    /** Adds the home data below the form (call once per response). */
    public void bindModel(AirportTransferBean bean) {
        // Models are only added here, never removed, so each call appends another set after the
        // existing ones.
        if (bean == null || bean.result == null) {
            return;
        }
        if (bean.result.banners != null && !bean.result.banners.isEmpty()) {
            // Only the first banner's image is shown; a null or empty banner list adds no header.
            addModel(new HeaderModel(bean.result.banners.get(0).image_url));
        }
        if (bean.result.articles != null) {
            for (CityBean.Articles article : bean.result.articles) {
                addModel(new ArticleModel(mContext, article));
            }
        }
        if (bean.result.questions != null) {
            for (int i = 0; i < bean.result.questions.size(); i++) {
                addModel(new FaqModel(bean.result.questions.get(i)));
            }
        }
    }

    /** Shows the covid-19 notice right below the form; a click opens its details. */
    public void bindNoticeModel(AirportNoticeBean.AirportNoticeResultBean result, View.OnClickListener clickListener) {
        // Removing the old model first keeps a single notice row. insertModelAfter places it after
        // the form even if home data has already been added.
        if (mNoticeModel != null) {
            removeModel(mNoticeModel);
        }
        // result and its nested notice_detail.covid19 are read without null checks, so the caller
        // must pass a filled result.
        mNoticeModel = new NoticeModel(result.notice_detail.covid19.banner_title, result.notice_detail.covid19.banner_content, clickListener);
        insertModelAfter(mNoticeModel, mSearchModel);
    }

    static class SearchModel extends EpoxyModelWithHolder<SearchModel.Holder> {
        private final View.OnClickListener listener;
        TransferBean bean;
        boolean showMissing;
        private ColorStateList defaultHintColors;

        SearchModel(View.OnClickListener listener) {
            this.listener = listener;
            // Fixed id: there is one form per adapter, and Epoxy matches it by this id across
            // notifyModelChanged calls.
            id("airport_transfer_search");
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_airport_transfer_search;
        }

        @Override
        protected Holder createNewHolder(@NonNull ViewParent parent) {
            return new Holder();
        }

        @Override
        public void bind(@NonNull Holder holder) {
            super.bind(holder);
            // All eight views share the listener. It is attached on every bind, before the null
            // check, so clicks work even when there is no bean.
            TextView[] clickable = {holder.departure, holder.destination, holder.date, holder.time, holder.passenger,
                    holder.pickUpTab, holder.dropOffTab, holder.search};
            for (TextView view : clickable) {
                view.setOnClickListener(listener);
            }
            if (bean == null) {
                return;
            }
            // Pick-up puts the airport in the departure field and the address in the destination;
            // drop-off swaps them. For example, a drop-off from hotel X shows X above the airport.
            boolean pickUp = bean.type == TransferBean.TYPE_PICK_UP;
            holder.pickUpTab.setSelected(pickUp);
            holder.dropOffTab.setSelected(!pickUp);
            // With no airport chosen the value is null, so the field shows its hint, in red once
            // showMissing is set.
            String airport = bean.airportBean != null ? bean.getAirportDescription() : null;
            setField(holder.departure, pickUp ? airport : bean.address);
            setField(holder.destination, pickUp ? bean.address : airport);
            setField(holder.date, bean.date);
            setField(holder.time, bean.time);
            // The passenger count is always written as a number and is never marked missing.
            holder.passenger.setText(String.valueOf(bean.passengerNum));
        }

        private void setField(TextView view, String value) {
            view.setText(value);
            // Captured once, from the first field set (departure), before any red is applied, so
            // restoring the colors later never brings back red. All fields reuse this value.
            if (defaultHintColors == null) {
                defaultHintColors = view.getHintTextColors();
            }
            // Example: after a failed check, an empty date gets a red hint, while a time of
            // "10:00" gets the saved default colors.
            if (showMissing && TextUtils.isEmpty(value)) {
                view.setHintTextColor(ContextCompat.getColor(view.getContext(), android.R.color.holo_red_light));
            } else {
                view.setHintTextColor(defaultHintColors);
            }
        }

        static class Holder extends EpoxyHolder {
            TextView departure, destination, date, time, passenger, pickUpTab, dropOffTab, search;

            @Override
            protected void bindView(@NonNull View itemView) {
                departure = itemView.findViewById(R.id.departure_place_tv);
                destination = itemView.findViewById(R.id.destination_tv);
                date = itemView.findViewById(R.id.pick_up_date_tv);
                time = itemView.findViewById(R.id.pick_up_time_tv);
                passenger = itemView.findViewById(R.id.passenger_count_tv);
                pickUpTab = itemView.findViewById(R.id.pick_up_click);
                dropOffTab = itemView.findViewById(R.id.drop_off_click);
                search = itemView.findViewById(R.id.searchTv);
            }
        }
    }

    static class HeaderModel extends EpoxyModelWithHolder<HeaderModel.Holder> {
        private final String imageUrl;

        HeaderModel(String imageUrl) {
            this.imageUrl = imageUrl;
            id("airport_transfer_header");
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_airport_transfer_header;
        }

        @Override
        protected Holder createNewHolder(@NonNull ViewParent parent) {
            return new Holder();
        }

        @Override
        public void bind(@NonNull Holder holder) {
            super.bind(holder);
            // The URL is used as given and loaded through the ImageLoader singleton each time the
            // row binds.
            ImageLoader.getInstance().displayImage(imageUrl, holder.image);
        }

        static class Holder extends EpoxyHolder {
            ImageView image;

            @Override
            protected void bindView(@NonNull View itemView) {
                image = itemView.findViewById(R.id.im_bg_head);
            }
        }
    }

    static class ArticleModel extends EpoxyModelWithHolder<ArticleModel.Holder> {
        private final Context context;
        private final CityBean.Articles article;

        ArticleModel(Context context, CityBean.Articles article) {
            this.context = context;
            this.article = article;
            // The id combines a fixed prefix with the article URL, so articles with different URLs
            // get different ids.
            id("airport_transfer_article", article.article_url);
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_airport_transfer_description;
        }

        @Override
        protected Holder createNewHolder(@NonNull ViewParent parent) {
            return new Holder();
        }

        @Override
        public void bind(@NonNull Holder holder) {
            super.bind(holder);
            holder.title.setText(article.title);
            holder.content.setText(article.subtitle);
            ImageLoader.getInstance().displayImage(article.article_image, holder.image);
            holder.itemView.setOnClickListener(v -> {
                // An article without a URL stays clickable but opens nothing.
                if (!TextUtils.isEmpty(article.article_url)) {
                    WebViewActivity.actionStart(context, article.article_url);
                }
            });
        }

        static class Holder extends EpoxyHolder {
            View itemView;
            TextView title, content;
            ImageView image;

            @Override
            protected void bindView(@NonNull View itemView) {
                // The row view is kept so that bind can set the click listener on the whole row.
                this.itemView = itemView;
                title = itemView.findViewById(R.id.title_tv);
                content = itemView.findViewById(R.id.content_tv);
                image = itemView.findViewById(R.id.image_view);
            }
        }
    }

    static class NoticeModel extends EpoxyModelWithHolder<NoticeModel.Holder> {
        private final String title;
        private final String content;
        private final View.OnClickListener clickListener;

        NoticeModel(String title, String content, View.OnClickListener clickListener) {
            this.title = title;
            this.content = content;
            this.clickListener = clickListener;
            id("airport_transfer_notice");
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_airport_transfer_covid_19_notice;
        }

        @Override
        protected Holder createNewHolder(@NonNull ViewParent parent) {
            return new Holder();
        }

        @Override
        public void bind(@NonNull Holder holder) {
            super.bind(holder);
            holder.title.setText(title);
            holder.content.setText(content);
            // The listener from bindNoticeModel is set on every bind, so a row rebound after
            // recycling keeps the click.
            holder.notice.setOnClickListener(clickListener);
        }

        static class Holder extends EpoxyHolder {
            View notice;
            TextView title, content;

            @Override
            protected void bindView(@NonNull View itemView) {
                notice = itemView.findViewById(R.id.ln_notice);
                title = itemView.findViewById(R.id.notice_title);
                content = itemView.findViewById(R.id.notice_content);
            }
        }
    }
}
