/*
 * Builds the page's Epoxy model list in two groups: one package sale model and the supplier rows.
 * showPackageSale creates the package model and inserts it before the first supplier row when one
 * exists, while showSupplierOf rebuilds the supplier rows and appends them. The package model's
 * listener and selectedCountryId tie tab taps to requests: a tap records the country and asks the
 * callback to load it, and showActivityList applies an answer only while its country still
 * matches. setActivities and findPackageInfo serve both the first answer and later tab answers.
 */
package com.ralvonex.modules.hotel.white_label.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.ralvonex.R;
import com.ralvonex.europe_rail.entrance.model.FaqModel;
import com.ralvonex.modules.hotel.white_label.model.bean.PackageSaleBean;
import com.ralvonex.modules.hotel.white_label.model.bean.SupplierListBean;
import com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model.HotelPackageSaleModel;
import com.ralvonex.modules.hotel.white_label.view.widget.epoxy_model.HotelPackageSaleModel_;

import java.util.ArrayList;
import java.util.List;

/**
 * Content list of the white-label hotel page under the search box: the package sale section
 * (country tabs and activity cards, template "3"), then the selected supplier's FAQ, a terms row
 * (first term's title; opens all terms) and a help center row.
 */
public class HotelPackageSaleAdapter extends EpoxyAdapter {

    /**
     * Host of the page. Each method answers a tap or a data event coming from the rows built here.
     */
    public interface Callback {
        void onShowPackageSale(String title, String desc, String url);

        void onVoucherCardClick(int referenceId);

        void onGoHotelVoucherVertical(@Nullable String resultName, @Nullable String recordingFlag);

        void onGoToHelpCenter();

        void onPackageViewAll(PackageSaleBean.CountryInfo countryInfo, String url, String tagId);

        void onShowAllTnc(List<MarkdownBean> markdownBeans);

        void onSelectCity(String cityId, PackageSaleBean.CountryInfo countryInfo);

        void onGoBookingInquiry(String url);

        void onClickListener(PackageSaleBean.Activities bean);
    }

    private final Callback callback;
    /**
     * The single package section in the list. It is null until showPackageSale finds a package
     * block, and the next such call replaces it.
     */
    private HotelPackageSaleModel_ packageSaleModel;
    /**
     * Country of the tab picked last; an activity answer for any other country is dropped.
     */
    private String selectedCountryId;
    /**
     * Supplier rows currently in the list, in order. They are kept so they can be removed before a
     * rebuild and so the package section can go before the first of them.
     */
    private final List<EpoxyModel<?>> supplierModels = new ArrayList<>();

    public HotelPackageSaleAdapter(@NonNull Callback callback) {
        this.callback = callback;
    }

    /**
     * First answer of the page: the banner goes to the callback, the package block (if any)
     * becomes the section at the top of the list.
     */
    public void showPackageSale(@NonNull PackageSaleBean bean) {
        PackageSaleBean.Result result = bean.getResult();
        if (result == null) {
            return;
        }
        // The banner is sent even when no package block follows.
        callback.onShowPackageSale(result.getBannerTitle(), result.getBannerSubTitle(), result.getBannerUrl());
        PackageSaleBean.ActivityInfo info = findPackageInfo(result);
        if (info == null) {
            return;
        }
        // A fixed id keeps one stable item for the section across repeated answers.
        final HotelPackageSaleModel_ model = new HotelPackageSaleModel_();
        model.id("hotel_package_sale");
        model.setHeadTitle(info.getTemplateName());
        model.setHeadDesc(info.getTemplateDesc());
        model.setTemplateId(info.getTemplateId());
        model.setTagId(info.getTagId());
        model.setPackageSaleUrl(result.getBannerUrl());
        // Null entries are dropped, so the positions the model reports index this filtered list.
        final List<PackageSaleBean.CountryInfo> countries = new ArrayList<>();
        if (info.getCountryInfoList() != null) {
            for (PackageSaleBean.CountryInfo country : info.getCountryInfoList()) {
                if (country != null) {
                    countries.add(country);
                }
            }
        }
        if (!countries.isEmpty()) {
            // The first tab starts selected. Example: countries A, B and C make A selected, set
            // selectedCountryId to A's id, and show A's activities from this same answer.
            countries.get(0).setSelect(true);
        }
        selectedCountryId = countries.isEmpty() ? null : countries.get(0).getCountryId();
        model.setCountryList(countries);
        setActivities(model, info);
        model.setOnModelListener(new HotelPackageSaleModel.ModelListener() {
            @Override
            public void onSelect(int position) {
                // Only onSelect moves the select flags; onRefresh reloads the tab at that position
                // without changing them.
                for (int i = 0; i < countries.size(); i++) {
                    countries.get(i).setSelect(i == position);
                }
                selectCountry(countries, position);
            }

            @Override
            public void onRefresh(int position) {
                selectCountry(countries, position);
            }

            @Override
            public void onClickListener(@NonNull PackageSaleBean.Activities activity) {
                callback.onClickListener(activity);
            }

            @Override
            public void onViewAll(@NonNull PackageSaleBean.CountryInfo country, @Nullable String templateId, @Nullable String tagId) {
                // The url is read from the model at tap time, and it is the banner url of the
                // answer that built this model.
                callback.onPackageViewAll(country, model.getPackageSaleUrl(), tagId);
            }
        });
        // The old section is removed first, so a repeated answer replaces the section instead of
        // adding a second one.
        if (packageSaleModel != null) {
            removeModel(packageSaleModel);
        }
        packageSaleModel = model;
        // When supplier rows are already present, the section goes right before the first of them
        // and so stays above them.
        insertModelBefore(model, supplierModels.isEmpty() ? null : supplierModels.get(0));
    }

    /**
     * Activities of the country tab picked in the package section; countryId is the tab the
     * request was made for.
     */
    public void showActivityList(String countryId, @NonNull PackageSaleBean bean) {
        if (packageSaleModel == null || bean.getResult() == null) {
            return;
        }
        // A late answer for a tab the user has left is dropped. Example: tabs A and then B are
        // picked quickly, and A's answer arrives after B is selected.
        if (!TextUtils.equals(countryId, selectedCountryId)) {
            return;
        }
        // A missing package block in the answer clears the cards and sets NoData through
        // setActivities.
        setActivities(packageSaleModel, findPackageInfo(bean.getResult()));
        notifyModelChanged(packageSaleModel);
    }

    public void showActivityListError(String packageSaleId) {
        if (packageSaleModel == null) {
            return;
        }
        // Marks the whole section Failed and redraws it.
        packageSaleModel.setLoadingState(HotelPackageSaleModel.LoadingState.Failed);
        notifyModelChanged(packageSaleModel);
    }

    /**
     * Replaces the supplier rows with those of the given supplier.
     */
    public void showSupplierOf(@NonNull SupplierListBean.ResultBean.SupplierBean supplier) {
        // Old rows leave the adapter before the list is cleared, so a supplier switch leaves no
        // rows of the previous supplier.
        for (EpoxyModel<?> model : supplierModels) {
            removeModel(model);
        }
        supplierModels.clear();
        if (supplier.supplierFaq != null && supplier.supplierFaq.commons != null) {
            for (SupplierListBean.ResultBean.SupplierBean.SupplierFaqBean.CommonsBean faq : supplier.supplierFaq.commons) {
                // Each FAQ row's id is built from the faq prefix plus its question text.
                supplierModels.add(new FaqModel(faq.question, faq.answer).id("faq", faq.question));
            }
        }
        if (supplier.supplierTnc != null && supplier.supplierTnc.tncList != null && !supplier.supplierTnc.tncList.isEmpty()) {
            final List<MarkdownBean> tncList = supplier.supplierTnc.tncList;
            MarkdownBean first = tncList.get(0);
            String title = first.props != null ? first.props.title : null;
            // Only the first term's title is shown, but a tap hands the whole list to the
            // callback.
            supplierModels.add(new LinkRowModel(title, v -> callback.onShowAllTnc(tncList)).id("tnc"));
        }
        // Added for every supplier, even one with no FAQ or terms; the null text makes
        // LinkRowModel show the help label.
        supplierModels.add(new LinkRowModel(null, v -> callback.onGoToHelpCenter()).id("help_center"));
        // Appended at the end, which places these rows below the package section.
        addModels(supplierModels);
    }

    private void selectCountry(List<PackageSaleBean.CountryInfo> countries, int position) {
        // Out-of-range positions are ignored and leave selectedCountryId unchanged.
        if (position < 0 || position >= countries.size()) {
            return;
        }
        PackageSaleBean.CountryInfo country = countries.get(position);
        selectedCountryId = country.getCountryId();
        // The country id goes in the cityId parameter, and an answer for it is applied only if it
        // comes back through showActivityList with the same id.
        callback.onSelectCity(country.getCountryId(), country);
    }

    /**
     * A null info or a missing activity list gives an empty list and NoData; otherwise the
     * non-null activities are shown with Success.
     */
    private static void setActivities(HotelPackageSaleModel model, @Nullable PackageSaleBean.ActivityInfo info) {
        List<PackageSaleBean.Activities> activities = new ArrayList<>();
        if (info != null && info.getActivityInfo() != null && info.getActivityInfo().getActivities() != null) {
            for (PackageSaleBean.Activities activity : info.getActivityInfo().getActivities()) {
                if (activity != null) {
                    activities.add(activity);
                }
            }
        }
        model.setActivityList(activities);
        model.setLoadingState(activities.isEmpty() ? HotelPackageSaleModel.LoadingState.NoData : HotelPackageSaleModel.LoadingState.Success);
    }

    @Nullable
    private static PackageSaleBean.ActivityInfo findPackageInfo(PackageSaleBean.Result result) {
        if (result.getActivityInfoList() == null) {
            return null;
        }
        for (PackageSaleBean.ActivityInfo info : result.getActivityInfoList()) {
            // The first block whose template id equals PACKAGE_TEMPLATE_ID wins, and later ones
            // are ignored.
            if (info != null && PackageSaleBean.PACKAGE_TEMPLATE_ID.equals(info.getTemplateId())) {
                return info;
            }
        }
        return null;
    }

    /**
     * One tappable text row; a null text shows the help center label.
     */
    static class LinkRowModel extends EpoxyModel<TextView> {
        private final String text;
        private final View.OnClickListener clickListener;

        LinkRowModel(@Nullable String text, View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
        }

        @Override
        protected int getDefaultLayout() {
            return R.layout.model_hotel_event_details_subtitle;
        }

        @Override
        public void bind(@NonNull TextView view) {
            if (text == null) {
                view.setText(R.string.help_center_go);
            } else {
                view.setText(text);
            }
            view.setOnClickListener(clickListener);
        }

        @Override
        public void unbind(@NonNull TextView view) {
            // Clearing the listener keeps a recycled view from firing this row's action.
            view.setOnClickListener(null);
        }
    }
}
