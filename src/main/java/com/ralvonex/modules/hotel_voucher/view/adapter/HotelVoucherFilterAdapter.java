/*
 * Builds the hotel voucher filter panel as Epoxy models: a date chooser, a price range chooser, a
 * sale-attribute group and a tag group, each group a title followed by item models. The groups
 * start at mSaleAttrsAndTagsStartPosition. updateSaleAttrsAndTagsModel later walks the models from
 * that index in the same order to refresh their enabled state, so the new result must have the
 * same shape as the one passed to initModels. Date, price and item changes are forwarded to
 * OnCallback. The static generateSaleAttrsOrTagsForRequest keeps the request's comma-separated id
 * lists in step with item toggles, using type 0 for sale attributes and type 1 for tags.
 */
package com.ralvonex.modules.hotel_voucher.view.adapter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.dravoro.base_library.ApplicationContainer;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.modules.hotel_voucher.base.IBaseHotelVoucherPresenter;
import com.ralvonex.modules.hotel_voucher.model.bean.HotelVoucherBean;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.Cleanable;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.HotelVoucherChooseDateModel;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.HotelVoucherChooseDateModel_;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.HotelVoucherChoosePriceModel;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.HotelVoucherChoosePriceModel_;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.HotelVoucherFilterItemModel;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.HotelVoucherFilterItemModel_;
import com.ralvonex.modules.hotel_voucher.view.widget.recycler_model.HotelVoucherFilterTitleModel_;
import com.ralvonex.view.KCalendarBeginEnd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HotelVoucherFilterAdapter extends EpoxyAdapter {
    public static final String TAG = HotelVoucherFilterAdapter.class.getSimpleName();

    private OnCallback mOnCallback;
    /**
     * Index of the first sale attribute or tag model. It is set to 2 in initModels, after the date
     * and price models.
     */
    private int mSaleAttrsAndTagsStartPosition;

    public interface OnCallback {
        void onDayChanged(String selectedStartDate, String selectedEndDate);

        void onViewCalendarClick();

        void onPriceChanged(int selectedFromPrice, int selectedToPrice,
                            int rangeStartPrice, int rangeEndPrice);

        void onItemChanged(int bizId, String name, int type, boolean isChecked);
    }

    public HotelVoucherFilterAdapter(@NonNull OnCallback onCallback) {
        enableDiffing();
        mOnCallback = onCallback;
    }

    public void initModels(IBaseHotelVoucherPresenter.Request request, HotelVoucherBean.ResultBean resultBean) {
        // The date range and the price selection shown first come from the request, so the panel
        // reopens with the user's current choices.
        HotelVoucherChooseDateModel_ chooseDateModel = new HotelVoucherChooseDateModel_()
                .availableDays(resultBean.startTime)
                .startDay(request.startDate)
                .endDay(request.endDate)
                .onCalendarChangedListener(new KCalendarBeginEnd.OnCalendarSelectComplete() {
                    @Override
                    public void onCalendarSelectComplete(String startDay, String endDay, KCalendarBeginEnd calendar) {
                        mOnCallback.onDayChanged(startDay, endDay);
                    }
                })
                .onViewCalendarClickListener(new HotelVoucherChooseDateModel.OnViewCalendarClickListener() {
                    @Override
                    public void onViewCalendarClick() {
                        mOnCallback.onViewCalendarClick();
                    }
                });
        models.add(chooseDateModel);

        // The price model's bounds come from the result. The same bounds are then passed as the
        // second argument when reading the request's chosen prices.
        int lowestPrice = StringUtils.convertToInt(resultBean.price.from, 0);
        int highestPrice = StringUtils.convertToInt(resultBean.price.to, 1);
        HotelVoucherChoosePriceModel_ choosePriceModel = new HotelVoucherChoosePriceModel_()
                .titleStringId(R.string.hotel_voucher_filter_price)
                .priceMin(lowestPrice)
                .priceMax(highestPrice)
                .priceFrom(StringUtils.convertToInt(request.priceFrom, lowestPrice))
                .priceTo(StringUtils.convertToInt(request.priceTo, highestPrice))
                .listener(new HotelVoucherChoosePriceModel.OnPriceChangedListener() {
                    @Override
                    public void onPriceChanged(int selectedFromPrice, int selectedToPrice, int rangeStartPrice, int rangeEndPrice, boolean isFromUser) {
                        // Changes with isFromUser false are dropped, so only those flagged as
                        // coming from the user reach the caller.
                        if (isFromUser) {
                            mOnCallback.onPriceChanged(selectedFromPrice, selectedToPrice, rangeStartPrice, rangeEndPrice);
                        }
                    }
                });
        models.add(choosePriceModel);

        // This covers only the date and price models. addSaleAttrsAndTagsModel reports its own
        // range afterwards.
        notifyItemRangeInserted(0, models.size());

        mSaleAttrsAndTagsStartPosition = models.size();

        addSaleAttrsAndTagsModel(request, resultBean);
    }

    private void addSaleAttrsAndTagsModel(IBaseHotelVoucherPresenter.Request request, HotelVoucherBean.ResultBean resultBean) {
        // The request's sale attribute ids are turned into a list so each item can be checked by
        // lookup. A null or empty request gives an empty list, leaving every item unchecked. For
        // example, "3,7" becomes ["3","7"], so the items with ids 3 and 7 start checked.
        List<String> requestSaleAttrs = null;
        if (resultBean.saleAttributes != null) {
            if (request.saleAttrs == null) {
                requestSaleAttrs = new ArrayList<>();
                LogUtil.d(TAG, "request sale attrs are NULL");
            } else if (request.saleAttrs.equals("")) {
                requestSaleAttrs = new ArrayList<>();
                LogUtil.d(TAG, "request sale attrs are empty");
            } else {
                String[] separatedSaleAttrs = request.saleAttrs.split(",");
                requestSaleAttrs = Arrays.asList(separatedSaleAttrs);
            }

            // For each non-null attribute a title model is added, followed by its values. Null
            // attributes and null value lists add nothing and are only logged.
            for (HotelVoucherBean.ResultBean.SaleAttributesBean saleAttribute : resultBean.saleAttributes) {
                if (saleAttribute.saleAttribute != null) {
                    models.add(
                            new HotelVoucherFilterTitleModel_()
                                    .id(saleAttribute.saleAttribute.id)
                                    .name(ApplicationContainer.getApplication().getString(R.string.hotel_voucher_filter_breakfast))
                                    .isEnable(true)
                    );

                    if (saleAttribute.saleAttributeValue != null) {
                        List<HotelVoucherBean.ResultBean.SaleAttributesBean.SaleAttributeValueBean> saleAttributeValues = saleAttribute.saleAttributeValue;
                        for (int i = 0; i < saleAttributeValues.size(); i++) {
                            HotelVoucherBean.ResultBean.SaleAttributesBean.SaleAttributeValueBean saleAttributeValue = saleAttributeValues.get(i);
                            models.add(
                                    new HotelVoucherFilterItemModel_()
                                            .bizId(saleAttributeValue.id)
                                            .name(saleAttributeValue.name)
                                            .isEnabled(!saleAttributeValue.disable)
                                            .isChecked(requestSaleAttrs.indexOf(String.valueOf(saleAttributeValue.id)) != -1)
                                            .type(0)
                                            .isLastItem(i == saleAttributeValues.size() - 1)
                                            .listener(new HotelVoucherFilterItemModel.OnItemChangedListener() {
                                                @Override
                                                public void onItemChanged(int bizId, String name, int type, boolean isChecked) {
                                                    mOnCallback.onItemChanged(bizId, name, type, isChecked);
                                                }
                                            })
                            );
                        }
                    } else {
                        LogUtil.e(TAG, "sale attr values under the " + saleAttribute.saleAttribute.name + " are NULL");
                    }
                } else {
                    LogUtil.e(TAG, "sale attr is NULL");
                }
            }
        } else {
            LogUtil.e(TAG, "sale attrs are NULL");
        }

        // Tag ids are parsed from the request in the same way as the sale attribute ids.
        List<String> requestTags = null;
        if (resultBean.templateTagMapping != null) {
            if (request.tagIds == null) {
                requestTags = new ArrayList<>();
                LogUtil.d(TAG, "request tags are NULL");
            } else if (request.tagIds.equals("")) {
                requestTags = new ArrayList<>();
                LogUtil.d(TAG, "request tags are empty");
            } else {
                String[] separatedTagIds = request.tagIds.split(",");
                requestTags = Arrays.asList(separatedTagIds);
            }

            // Only the first tag template is shown; an empty mapping list shows no tags.
            HotelVoucherBean.ResultBean.TemplateTagMappingBean templateTagMapping = resultBean.templateTagMapping.isEmpty() ? null : resultBean.templateTagMapping.get(0);
            if (templateTagMapping != null) {
                models.add(
                        new HotelVoucherFilterTitleModel_()
                                .id(templateTagMapping.template.id)
                                .name(ApplicationContainer.getApplication().getString(R.string.hotel_voucher_filter_property_type))
                                .isEnable(true)
                );

                if (templateTagMapping.tags != null) {
                    List<HotelVoucherBean.ResultBean.TemplateTagMappingBean.TagsBean> tags = templateTagMapping.tags;
                    for (int i = 0; i < tags.size(); i++) {
                        HotelVoucherBean.ResultBean.TemplateTagMappingBean.TagsBean tag = tags.get(i);
                        models.add(
                                new HotelVoucherFilterItemModel_()
                                        .bizId(tag.id)
                                        .name(tag.name)
                                        .isEnabled(!tag.disable)
                                        .isChecked(requestTags.indexOf(String.valueOf(tag.id)) != -1)
                                        .type(1)
                                        .isLastItem(i == tags.size() - 1)
                                        .listener(new HotelVoucherFilterItemModel.OnItemChangedListener() {
                                            @Override
                                            public void onItemChanged(int bizId, String name, int type, boolean isChecked) {
                                                mOnCallback.onItemChanged(bizId, name, type, isChecked);
                                            }
                                        })
                        );
                    }
                } else {
                    LogUtil.e(TAG, "tags under the " + templateTagMapping.template.name + " are NULL");
                }
            } else {
                LogUtil.e(TAG, "tag mapping's first item (type) is NULL");
            }
        } else {
            LogUtil.e(TAG, "tag mappings are NULL");
        }

        // Reports every model added since the start position. Example: one sale attribute with 3
        // values and a tag template with 2 tags give 2 + 4 + 3 = 9 models, so 7 items are inserted
        // from index 2.
        notifyItemRangeInserted(mSaleAttrsAndTagsStartPosition, models.size() - mSaleAttrsAndTagsStartPosition);
    }

    public void updateSaleAttrsAndTagsModel(HotelVoucherBean.ResultBean resultBean) {
        // Walks the models in the order addSaleAttrsAndTagsModel added them, counting each model
        // it touches.
        int modelPosition = mSaleAttrsAndTagsStartPosition;
        int updatedItemCount = 0;
        // A cast failure, an index past the end, or a null list from a shifted layout is caught
        // here, and the models updated so far are still notified.
        try {
            if (resultBean.saleAttributes != null) {
                for (HotelVoucherBean.ResultBean.SaleAttributesBean saleAttribute : resultBean.saleAttributes) {
                    // As in the build step, null sale attributes and null value lists are skipped.
                    if (saleAttribute.saleAttribute == null) {
                        continue;
                    }
                    HotelVoucherFilterTitleModel_ titleModel = (HotelVoucherFilterTitleModel_) models.get(modelPosition);
                    // Titles are always re-enabled. Only the items take their enabled state from
                    // the new result.
                    titleModel.isEnable(true);
                    updatedItemCount++;
                    modelPosition++;

                    List<HotelVoucherBean.ResultBean.SaleAttributesBean.SaleAttributeValueBean> saleAttributeValues = saleAttribute.saleAttributeValue;
                    if (saleAttributeValues == null) {
                        continue;
                    }
                    for (HotelVoucherBean.ResultBean.SaleAttributesBean.SaleAttributeValueBean saleAttributeValue : saleAttributeValues) {
                        HotelVoucherFilterItemModel_ itemModel = (HotelVoucherFilterItemModel_) models.get(modelPosition);
                        itemModel.isEnabled(!saleAttributeValue.disable);
                        updatedItemCount++;
                        modelPosition++;
                    }
                }
            } else {
                LogUtil.e(TAG, "sale attrs are NULL");
            }

            // As in the build step, only the first tag template is read, and an empty mapping list
            // touches nothing.
            if (resultBean.templateTagMapping != null && !resultBean.templateTagMapping.isEmpty()) {
                HotelVoucherBean.ResultBean.TemplateTagMappingBean templateTagMapping = resultBean.templateTagMapping.get(0);
                HotelVoucherFilterTitleModel_ titleModel = (HotelVoucherFilterTitleModel_) models.get(modelPosition);
                titleModel.isEnable(true);
                updatedItemCount++;
                modelPosition++;

                List<HotelVoucherBean.ResultBean.TemplateTagMappingBean.TagsBean> tags = templateTagMapping.tags;
                for (HotelVoucherBean.ResultBean.TemplateTagMappingBean.TagsBean tag : tags) {
                    HotelVoucherFilterItemModel_ itemModel = (HotelVoucherFilterItemModel_) models.get(modelPosition);
                    itemModel.isEnabled(!tag.disable);
                    updatedItemCount++;
                    modelPosition++;
                }
            } else {
                LogUtil.e(TAG, "tag mappings are NULL");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Only the models counted before any failure are reported, with payload 0. Example: if
            // the cast at the third model fails, updatedItemCount is 2, and only positions 2 and 3
            // are notified.
            notifyItemRangeChanged(mSaleAttrsAndTagsStartPosition, updatedItemCount, 0);
        }
    }

    /**
     * Resets every model that implements Cleanable and rebinds it with the "reset" payload. The
     * request itself is not changed here.
     */
    public void clearFilters() {
        for (EpoxyModel model : models) {
            if (model instanceof Cleanable) {
                ((Cleanable) model).clean();
                Object payload = "reset";
                notifyModelChanged(model, payload);
            }
        }
    }

    /**
     * Updates the request's id string for one toggled item. Example: with saleAttrs "3,7",
     * checking 9 gives "3,7,9", and then unchecking 3 gives "7,9". Checking an id already present
     * appends it a second time, and unchecking removes every copy.
     */
    public static void generateSaleAttrsOrTagsForRequest(IBaseHotelVoucherPresenter.Request request, int bizId, String name, int type, boolean isChecked) {
        if (type == 0) {
            // sale attrs
            if (isChecked) {
                // A null or empty list starts with the bare id, so no leading comma appears.
                if (request.saleAttrs == null || request.saleAttrs.equals("")) {
                    request.saleAttrs = String.valueOf(bizId);
                } else {
                    request.saleAttrs = request.saleAttrs + "," + bizId;
                }
            } else {
                String[] separatedIds = request.saleAttrs.split(",");
                List<String> finalIds = new ArrayList<>();

                for (String separatedId : separatedIds) {
                    // Ids are compared as strings, so each entry equal to String.valueOf(bizId) is
                    // dropped.
                    if (!String.valueOf(bizId).equals(separatedId)) {
                        finalIds.add(separatedId);
                    }
                }

                // Removing the only id leaves an empty string, which later builds treat as no
                // selection.
                request.saleAttrs = TextUtils.join(",", finalIds);
            }
        } else if (type == 1) {
            // tags
            if (isChecked) {
                if (request.tagIds == null || request.tagIds.equals("")) {
                    request.tagIds = String.valueOf(bizId);
                } else {
                    request.tagIds = request.tagIds + "," + bizId;
                }
            } else {
                // Tag removal follows the same split, filter and join steps as sale attributes.
                String[] separatedIds = request.tagIds.split(",");
                List<String> finalIds = new ArrayList<>();

                for (String separatedId : separatedIds) {
                    if (!String.valueOf(bizId).equals(separatedId)) {
                        finalIds.add(separatedId);
                    }
                }

                request.tagIds = TextUtils.join(",", finalIds);
            }
        } else {
            // Any other type leaves the request unchanged and only logs an error.
            LogUtil.e(TAG, "unsupported item type");
        }
    }
}
