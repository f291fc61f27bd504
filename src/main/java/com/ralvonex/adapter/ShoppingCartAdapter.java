/*
 * Backs a RecyclerView shopping-cart list by binding each ShoppingCartEntity from a shared list
 * into one of two row layouts, chosen by the entity's activity_template_id. Rows are grouped by
 * item_type. Type 0 rows can be checked and edited, type 1 rows show a status text and a re-add
 * action, and type 2 rows are grayed out and only show a toast when tapped; the first row of each
 * group draws a section header. Check state lives on each entity and is mirrored into
 * DataCacheCenter's unCheckedShoppingCardId set, which notifyByUnselectCache reads back, and
 * ItemCheckChangeListener hears of each change. Deleting and clearing are handed to a
 * SectionOperateItf set by the host, while the price, credit and count queries cover only checked
 * type 0 entries.
 */
package com.ralvonex.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.net.netbeans.DravoroBaseBean;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.activity.WifiBookingActivity;
import com.ralvonex.adapter.shoppingCartComplete.ShoppingCartCompeteInfoModel;
import com.ralvonex.base.BaseActivity;
import com.ralvonex.biz.AccountBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.helper.ShoppingCartHelper;
import com.ralvonex.inf.ItemCheckChangeListener;
import com.ralvonex.modules.activity_detail.view.ActivityDetailActivity;
import com.ralvonex.modules.booking.view.SkuBookingActivity;
import com.ralvonex.net.HMApi;
import com.ralvonex.net.DravoroHttpUtils;
import com.ralvonex.net.DravoroResponse;
import com.ralvonex.net.ShoppingCartEditBean;
import com.ralvonex.net.netbeans.ShoppingCartListBean;
import com.ralvonex.utils.AnalyticDecorator;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.MixpanelUtil;
import com.ralvonex.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.ralvonex.view.KButton;
import com.ralvonex.view.PriceView;
import com.ralvonex.view.dialog.SkuDialog;
import com.lidroid.xutils.exception.HttpException;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs an activity as its context: re-add requests cast it to BaseActivity, the edit tip casts it
 * to Activity, and the tab check casts it to MainActivity when mIsInMain is set.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter {

    /**
     * Log tag used when the edit tip is considered in showShowcaseView.
     */
    private static final String TAG = "ShoppingCartAdapter";
    private Context mContext;
    /**
     * Held by reference, not copied: deleteItems removes from this same list and getDataList
     * returns it, so the host and the adapter see the same entries.
     */
    private ArrayList<ShoppingCartListBean.ShoppingCartEntity> mDataList;
    /**
     * Called with (position, isChecked) when a single row's checkbox changes, and with (-1, value)
     * after selectAll or unselectAll.
     */
    private ItemCheckChangeListener mChangeListener;
    /**
     * Fixed in the constructor. It gates the valid-section header and the MainActivity tab check
     * in isShopcFragmentShow.
     */
    private boolean mIsInMain = false;
    /**
     * May stay null. Delete buttons then do nothing and clear-all clicks are ignored, because both
     * listeners check it first.
     */
    private SectionOperateItf mSectionOperate;

    /**
     * Called by the host so that delete and clear-all requests are passed back to it; it can be
     * set after construction because listeners read the field at click time.
     */
    public void setSectionOperate(SectionOperateItf view) {
        mSectionOperate = view;
    }

    public ShoppingCartAdapter(Context context, ArrayList<ShoppingCartListBean.ShoppingCartEntity> data, ItemCheckChangeListener listener) {
        mContext = context;
        mDataList = data;
        mChangeListener = listener;
        // Only a MainActivity context turns on the valid-section header, and only then is the cast
        // to MainActivity in isShopcFragmentShow reached.
        if (context instanceof MainActivity) {
            mIsInMain = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the template id returned by getItemViewType. Layout choice and bind choice
        // in onBindViewHolder both apply isWifiYsimSimCard to that same value, so a holder is
        // always bound as the class it was created as.
        return ActivityTemplateIdConstants.isWifiYsimSimCard(viewType) ?
                new WifiViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart_wifi, null)) :
                new ShoppingCartHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart, null));
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the raw template id rather than a layout index, so RecyclerView pools holders
        // per template id: two ids that use the same layout still do not share recycled holders.
        return this.mDataList.get(position).activity_template_id;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the row's type again instead of instanceof, which keeps it matched to
        // onCreateViewHolder's decision.
        if (holder != null) {
            if (ActivityTemplateIdConstants.isWifiYsimSimCard(getItemViewType(position))) {
                bindWifiItemViewHolder((WifiViewHolder) holder, position);
            } else {
                bindNormalItemViewHolder((ShoppingCartHolder) holder, position);
            }
        }
    }

    /**
     * Each visibility below is set in both branches of its condition, so a recycled holder never
     * keeps the layout state of the row it showed before.
     */
    private void bindWifiItemViewHolder(WifiViewHolder holder, final int position) {
        final ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(position);
        //显示选中按钮
        if (entity.item_type == 0) {
            holder.itemCheckbox.setVisibility(View.VISIBLE);
            // The tint is applied on every bind because a holder may first have been bound for a
            // row that hid the checkbox.
            MDTintHelper.setTint(holder.itemCheckbox,
                    mContext.getResources().getColor(R.color.dialog_choice_icon_color));

            // A new listener carrying this position is installed before setChecked. The callback
            // fired by setChecked therefore writes this entity's own value back, instead of
            // changing the row the recycled holder showed before.
            holder.itemCheckbox.setOnCheckedChangeListener(new MyCheckedChangeListener(position));
            holder.itemCheckbox.setChecked(entity.isChecked);
            // A tap rebinds every row, so the section header's select-all / deselect-all label
            // follows the new isAllSelect result.
            holder.itemCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyChanged();
                }
            });
        } else {
            holder.itemCheckbox.setVisibility(View.GONE);
        }

        // Only type 2 rows get the cover view; ContentClickListener is also set on it, so taps on
        // the cover still reach the offline toast.
        if (entity.item_type == 2) {
            holder.expireCoverView.setVisibility(View.VISIBLE);
        } else {
            holder.expireCoverView.setVisibility(View.GONE);
        }

        // Type 1 rows show the server-provided status_desc text; other types hide it.
        if (entity.item_type == 1) {
            holder.statusDescTv.setVisibility(View.VISIBLE);
            holder.statusDescTv.setText(entity.status_desc);
        } else {
            holder.statusDescTv.setVisibility(View.GONE);
        }

        if (entity.item_type == 0) {
            holder.editBtn.setVisibility(View.VISIBLE);
            holder.editBtn.setText(R.string.shopc_edit);
            holder.deleteBtn.setVisibility(View.VISIBLE);
            holder.operationDividerView.setVisibility(View.VISIBLE);
            // The valid header appears only on row 0 and only inside MainActivity. Elsewhere type
            // 0 rows never show the select-all button.
            if (shouldShowValidateTitle(position)) {
                holder.sectionLl.setVisibility(View.VISIBLE);
                holder.sectionTitleTv.setText(R.string.shopc_validate);

                holder.sectionOperateBtn.setVisibility(View.VISIBLE);
                if (isAllSelect()) {
                    holder.sectionOperateBtn.setText(R.string.shopc_deselect_all);
                } else {
                    holder.sectionOperateBtn.setText(R.string.shopc_select_all);
                }
                // Mode 0 makes the header button toggle between selecting and deselecting all type
                // 0 rows.
                holder.sectionOperateBtn.setOnClickListener(new SectionOperateClickListener(0));
            } else {
                holder.sectionLl.setVisibility(View.GONE);
            }
        } else if (entity.item_type == 1) {
            holder.editBtn.setVisibility(View.VISIBLE);
            holder.deleteBtn.setVisibility(View.VISIBLE);
            holder.operationDividerView.setVisibility(View.VISIBLE);
            holder.editBtn.setText(R.string.shopc_readd);
            if (shouldShowInvalidateTitle(position)) {
                holder.sectionLl.setVisibility(View.VISIBLE);
                holder.sectionTitleTv.setText(R.string.shopc_invalidate);
                // The clear-all button is hidden for type 1 headers, but its text and listener are
                // still set, so it is ready if something makes it visible again.
                holder.sectionOperateBtn.setVisibility(View.GONE);
                holder.sectionOperateBtn.setText(R.string.shopc_clear_all);
                holder.sectionOperateBtn.setOnClickListener(new SectionOperateClickListener(1));
            } else {
                holder.sectionLl.setVisibility(View.GONE);
            }

        } else {
            // Type 2 rows get no edit, delete or divider, so only the header's clear-all and the
            // content toast reach them.
            holder.editBtn.setVisibility(View.GONE);
            holder.deleteBtn.setVisibility(View.GONE);
            holder.operationDividerView.setVisibility(View.GONE);
            if (shouldShowOfflinetitle(position)) {
                holder.sectionLl.setVisibility(View.VISIBLE);
                holder.sectionTitleTv.setText(R.string.shopc_unuse);
                holder.sectionOperateBtn.setVisibility(View.VISIBLE);
                holder.sectionOperateBtn.setText(R.string.shopc_clear_all);
                // Mode 1 forwards the click to mSectionOperate.clearAllInvalidate.
                holder.sectionOperateBtn.setOnClickListener(new SectionOperateClickListener(1));
            } else {
                holder.sectionLl.setVisibility(View.GONE);
            }
        }

        // The position is captured at bind time. notifyChanged rebinds every row after select or
        // delete, which refreshes these captured positions.
        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editShopc(position);
            }
        });
        holder.viewDetailsTv.setVisibility(View.VISIBLE);
        holder.viewDetailsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Package Name View Details Clicked");
                // Shows the package specs and the other pre-booking info of this row in a dialog
                // built by ShoppingCartHelper.
                ShoppingCartHelper.showCartItemDetailsInfoDialog(mContext, entity.package_specs, entity.pre_other_info);
            }
        });
        holder.deleteBtn.setOnClickListener(new DeleteBtnClickListener(position));
        // One listener instance is shared by all content views of the row; it checks item_type at
        // click time to choose between the toast and the detail page.
        ContentClickListener listener = new ContentClickListener(mDataList.get(position).activity_id, position);
        holder.iconRoundIv.setOnClickListener(listener);
        holder.activityNameTv.setOnClickListener(listener);
        holder.activityPackageSpecNameTv.setOnClickListener(listener);
        holder.packageItemsDescTv.setOnClickListener(listener);
        holder.addOnLabel.setOnClickListener(listener);
        holder.addOnPackageItemsTv.setOnClickListener(listener);
        holder.packagePickUpAndReturnTimeTv.setOnClickListener(listener);
        holder.packagePickUpAndReturnTimeTv.setOnClickListener(listener);
        holder.expireCoverView.setOnClickListener(listener);

        holder.activityNameTv.setText(entity.activity_name);
        holder.itemPriceView.setPrice(entity.ticket_sell_price);
        // Loads the image through the ImageLoader singleton directly, while normal rows go through
        // ImageLoaderWrapper.
        ImageLoader.getInstance().displayImage(entity.activity_image_url, holder.iconRoundIv);
        holder.viewDetailsTv.setText(mContext.getString(R.string.wifi_booking_view_details));
        holder.addOnLabel.setText(mContext.getString(R.string.wifi_booking_addon_title));
        holder.activityPackageSpecNameTv.setText(entity.getPackageSpecTotalName());
        holder.packageItemsDescTv.setText(entity.getAmountStr());
        // An empty pick-up/return time hides both the text and its divider; the other branch sets
        // them back to visible, so a recycled holder does not keep a hidden state.
        if (TextUtils.isEmpty(entity.getPickReturnTime(mContext))) {
            holder.timeDividerView.setVisibility(View.GONE);
            holder.packagePickUpAndReturnTimeTv.setVisibility(View.GONE);
        } else {
            holder.timeDividerView.setVisibility(View.VISIBLE);
            holder.packagePickUpAndReturnTimeTv.setVisibility(View.VISIBLE);
            holder.packagePickUpAndReturnTimeTv.setText(entity.getPickReturnTime(mContext));
        }
        // A null or empty add-on list hides the label, the text and its divider together, and the
        // else branch restores all three for recycled holders.
        if (entity.addon_package_info == null || entity.addon_package_info.size() == 0) {
            holder.addOnPackageItemsTv.setVisibility(View.GONE);
            holder.addOnDividerView.setVisibility(View.GONE);
            holder.addOnLabel.setVisibility(View.GONE);
        } else {
            holder.addOnPackageItemsTv.setVisibility(View.VISIBLE);
            holder.addOnDividerView.setVisibility(View.VISIBLE);
            holder.addOnLabel.setVisibility(View.VISIBLE);
            holder.addOnPackageItemsTv.setText(entity.getAddonPackageSpecTotalName());
        }
        // Runs on every bind, but the tip shows at most once because of the flag kept in
        // CommonKvCache.
        showShowcaseView(holder.editBtn, entity);
    }


    /**
     * Fetches the stored booking of a type 1 cart entry and reopens it for re-adding: either
     * straight into SkuBookingActivity or through a SkuDialog, depending on how many spec choices
     * the response holds.
     */
    private void readdShopc(final int shoppingcarttId, final int activityTemplateId) {
        ((BaseActivity) mContext).showMdProgressDialog();
        DravoroHttpUtils.get(HMApi.getBookingShopcUrl(shoppingcarttId, 1),
                new DravoroResponse<ShoppingCartEditBean>(ShoppingCartEditBean.class, (BaseActivity) mContext) {

                    @Override
                    protected void onSuccess(ShoppingCartEditBean bean) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        // A response without result or original_info only dismisses the dialog;
                        // nothing else happens.
                        if (bean != null && bean.result != null && bean.result.original_info != null) {
                            // Exactly one spec with exactly one attribute leaves nothing to
                            // choose, so the booking screen opens directly with the first package
                            // id. Any other shape, such as two specs or one spec with three
                            // attributes, goes to the SkuDialog below.
                            if (bean.result.original_info.activity_specs != null && bean.result.original_info.activity_specs.size() == 1
                                    && bean.result.original_info.activity_specs.get(0).attr != null
                                    && bean.result.original_info.activity_specs.get(0).attr.size() == 1) {
                                SkuBookingActivity.readdShopc(mContext,
                                        String.valueOf(bean.result.original_info.activity_id), bean.result.original_info.pickup_date_description,
                                        bean.result.original_info.activity_specs,
                                        bean.result.original_info.activity_packages,
                                        bean.result.original_info.activity_packages.get(0).package_id,
                                        shoppingcarttId,
                                        null,
                                        bean.result.original_info.activity_template_id
                                );
                            } else {
                                // The dialog gets the template id passed in by the caller, while
                                // the direct path uses the template id from the response.
                                SkuDialog.Builder builder = new SkuDialog.Builder();
                                builder.activityId(String.valueOf(bean.result.original_info.activity_id))
                                        .spec(bean.result.original_info.activity_specs)
                                        .packages(bean.result.original_info.activity_packages)
                                        .templateId(activityTemplateId)
                                        .bookType(3)
                                        .shoppingCardId(shoppingcarttId)
                                        .pickupDateDescription(bean.result.original_info.pickup_date_description)
                                        .pickupMailtoType(bean.result.original_info.pickup_mailto_type_info)
                                        .activityType(bean.result.original_info.activity_type);
                                // A package is preselected only when the response lists exactly
                                // one; otherwise the user picks in the dialog.
                                if (bean.result.original_info.activity_packages != null && bean.result.original_info.activity_packages.size() == 1) {
                                    builder.selectedPackageId(bean.result.original_info.activity_packages.get(0).package_id);
                                }
                                // Spec levels come from new_info, which may be absent; the dialog
                                // is then built without them.
                                if (bean.result.new_info != null) {
                                    builder.skuLevel(bean.result.new_info.spec_levels);
                                }
                                // Shown with an empty tag on the activity's support fragment
                                // manager.
                                builder.build().show(((BaseActivity) mContext).getSupportFragmentManager(), "");
                            }


                        }
                    }

                    // Network failures show the exception message through the activity's HTTP
                    // error display.
                    @Override
                    protected void onFailed(HttpException error, String msg) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        ((BaseActivity) mContext).showHttpError(error.getMessage());
                    }

                    // A not-logged-in reply clears the stored account data and token before
                    // returning false, the same return value used for other errors.
                    @Override
                    protected boolean onNologinError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        AccountBiz.clearDBAndCacheToken(mContext);
                        return false;
                    }

                    @Override
                    protected boolean onOtherError(DravoroBaseBean.Error error) {
                        ((BaseActivity) mContext).dismissMdProgressDialog();
                        return false;
                    }
                });
    }

    /**
     * Binds a non-wifi row. As in the wifi binder, every color and visibility is set in both
     * branches so recycled holders are fully reset.
     */
    private void bindNormalItemViewHolder(ShoppingCartHolder holder, final int position) {
        final ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(position);
        // The price view gets both the sell price and the spec price of the entry.
        holder.mPriceView.setPrice(entity.ticket_sell_price, entity.spec_price);
        //显示选中按钮
        if (entity.item_type == 0) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.mCheckBox.setVisibility(View.GONE);
        }
        //显示活动下架的灰色状态
        if (entity.item_type == 2) {
            // Type 2 rows are drawn in gray, lose edit, delete and divider, and show the icon
            // cover; the else branch restores the black text and the controls.
            holder.mPriceView.setCurrencyTextColor(mContext.getResources().getColor(R.color.gray_mid_38));
            holder.mPriceView.setNumberTextColor(mContext.getResources().getColor(R.color.gray_mid_38));
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.gray_mid_38));
            holder.mTvAmount.setTextColor(mContext.getResources().getColor(R.color.gray_mid_38));
            holder.mTvPackage.setTextColor(mContext.getResources().getColor(R.color.gray_mid_38));
            holder.mTvTime.setTextColor(mContext.getResources().getColor(R.color.gray_mid_38));
            holder.mBtnEdite.setVisibility(View.GONE);
            holder.mBtnDelete.setVisibility(View.GONE);
            holder.mVerticalDivider.setVisibility(View.GONE);
            holder.mImvIconCover.setVisibility(View.VISIBLE);
        } else {
            holder.mPriceView.setCurrencyTextColor(mContext.getResources().getColor(R.color.bt_black_87));
            holder.mPriceView.setNumberTextColor(mContext.getResources().getColor(R.color.bt_black_87));
            holder.mTvName.setTextColor(mContext.getResources().getColor(R.color.bt_black_87));
            holder.mTvAmount.setTextColor(mContext.getResources().getColor(R.color.bt_black_87));
            holder.mTvPackage.setTextColor(mContext.getResources().getColor(R.color.bt_black_87));
            holder.mTvTime.setTextColor(mContext.getResources().getColor(R.color.bt_black_87));
            holder.mBtnEdite.setVisibility(View.VISIBLE);
            holder.mBtnDelete.setVisibility(View.VISIBLE);
            holder.mVerticalDivider.setVisibility(View.VISIBLE);
            holder.mImvIconCover.setVisibility(View.GONE);
        }
        
        //显示活动失效的提醒内容
        if (entity.item_type == 1) {
            holder.mTvExpireDesc.setVisibility(View.VISIBLE);
            holder.mTvExpireDesc.setText(entity.status_desc);
        } else {
            holder.mTvExpireDesc.setVisibility(View.GONE);
        }

        //设置编辑/重新预订按钮
        holder.mBtnEdite.setOnClickListener(new EditeClickListener(position));
        holder.mTvName.setText(entity.activity_name);
        holder.mTvPackage.setText(entity.package_name);
        // The booking date text comes from ShoppingCartCompeteInfoModel, using the entity and a
        // false flag.
        holder.mTvTime.setText(ShoppingCartCompeteInfoModel.getBookingDate(mContext, entity,false));
        holder.mTvAmount.setText(entity.getAmountStr());
        ImageLoaderWrapper.displayImage(entity.activity_image_url, holder.mImvIcon);
        if (entity.item_type == 0) {
            holder.mBtnEdite.setText(R.string.shopc_edit);
            MDTintHelper.setTint(holder.mCheckBox,
                    mContext.getResources().getColor(R.color.dialog_choice_icon_color));

            // As in the wifi binder, the listener is replaced before setChecked so the callback
            // fired by setChecked writes only this row's own state.
            holder.mCheckBox.setOnCheckedChangeListener(new MyCheckedChangeListener(position));
            holder.mCheckBox.setChecked(entity.isChecked);
            // The click rebinds all rows so the header label tracks the selection; the
            // checked-change listener has already updated the entity and the cache by then.
            holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyChanged();
                }
            });
            // The header rules here match the wifi binder, so rows of both layouts form one set of
            // sections.
            if (shouldShowValidateTitle(position)) {
                holder.mLlSection.setVisibility(View.VISIBLE);
                holder.mTvSectionLable.setText(R.string.shopc_validate);

                holder.mBtnSectionOperate.setVisibility(View.VISIBLE);
                if (isAllSelect()) {
                    holder.mBtnSectionOperate.setText(R.string.shopc_deselect_all);
                } else {
                    holder.mBtnSectionOperate.setText(R.string.shopc_select_all);
                }
                holder.mBtnSectionOperate.setOnClickListener(new SectionOperateClickListener(0));
            } else {
                holder.mLlSection.setVisibility(View.GONE);
            }
        } else if (entity.item_type == 1) {
            holder.mBtnEdite.setText(R.string.shopc_readd);
            if (shouldShowInvalidateTitle(position)) {
                holder.mLlSection.setVisibility(View.VISIBLE);
                holder.mTvSectionLable.setText(R.string.shopc_invalidate);
                // Hidden, as for wifi rows, though the clear-all text and listener are still
                // attached.
                holder.mBtnSectionOperate.setVisibility(View.GONE);
                holder.mBtnSectionOperate.setText(R.string.shopc_clear_all);
                holder.mBtnSectionOperate.setOnClickListener(new SectionOperateClickListener(1));
            } else {
                holder.mLlSection.setVisibility(View.GONE);
            }

        } else {
            if (shouldShowOfflinetitle(position)) {
                holder.mLlSection.setVisibility(View.VISIBLE);
                holder.mTvSectionLable.setText(R.string.shopc_unuse);
                holder.mBtnSectionOperate.setVisibility(View.VISIBLE);
                holder.mBtnSectionOperate.setText(R.string.shopc_clear_all);
                holder.mBtnSectionOperate.setOnClickListener(new SectionOperateClickListener(1));
            } else {
                holder.mLlSection.setVisibility(View.GONE);
            }
        }

        // A confirmation dialog opens first; the actual removal is left to mSectionOperate.
        holder.mBtnDelete.setOnClickListener(new DeleteBtnClickListener(position));
        // Each content view gets its own listener for the same position; all of them toast for
        // type 2 rows and otherwise open the activity detail page.
        holder.mImvIcon.setOnClickListener(new ContentClickListener(mDataList.get(position).activity_id, position));
        holder.mTvName.setOnClickListener(new ContentClickListener(mDataList.get(position).activity_id, position));
        holder.mTvPackage.setOnClickListener(new ContentClickListener(mDataList.get(position).activity_id, position));
        holder.mTvTime.setOnClickListener(new ContentClickListener(mDataList.get(position).activity_id, position));
        holder.mTvAmount.setOnClickListener(new ContentClickListener(mDataList.get(position).activity_id, position));
        // Passes the edit button as the tip target; the tip only appears for a type 0 entity.
        showShowcaseView(holder.mBtnEdite, entity);
    }

    /**
     * True only for row 0 in MainActivity when that row is type 0, so the select-all header sits
     * at the top of the list.
     */
    private boolean shouldShowValidateTitle(int position) {
        ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(position);
        return mIsInMain && position == 0 && entity.item_type == 0;
    }

    /**
     * Marks the first row of a run of type 1 entries. For item types [0, 0, 1, 1, 2], position 2
     * returns true because position 1 is type 0, and position 3 returns false because position 2
     * is already type 1.
     */
    private boolean shouldShowInvalidateTitle(int position) {
        ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(position);
        if (position == 0 && entity.item_type == 1) {
            return true;
        } else if (mDataList.get(position - 1).item_type != 1 && entity.item_type == 1) {
            return true;

        }
        return false;
    }

    /**
     * Same rule for type 2 runs. For item types [1, 2, 2], position 1 returns true and position 2
     * returns false, so the offline header appears once per run.
     */
    private boolean shouldShowOfflinetitle(int position) {
        ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(position);
        if (position == 0 && entity.item_type == 2) {
            return true;
        } else if (mDataList.get(position - 1).item_type != 2 && entity.item_type == 2) {
            return true;

        }
        return false;
    }

    private void showShowcaseView(Button editBtn, ShoppingCartListBean.ShoppingCartEntity entity) {
        // The tip is skipped while the cart tab is not the one on screen, so it is not spent on a
        // hidden list.
        if (!isShopcFragmentShow()) {
            return;
        }

        LogUtil.d(TAG, "ShopcFragment：" + isShopcFragmentShow());

        // 编辑提示只对有效活动显示一次
        boolean targetScreen = false;
        // The flag is written before the tip is built, so only the first type 0 row bound while
        // the cart is visible gets the tip; every later bind finds the flag set and skips.
        if (entity.item_type == 0) {
            if (!CommonKvCache.getInstance(mContext).getBoolean("have_show_shopc_edit_tip", false)) {
                CommonKvCache.getInstance(mContext).putBoolean("have_show_shopc_edit_tip", true);
                targetScreen = true;
            }
        }
        if (targetScreen) {
            // Cast to Activity, because ShowcaseView.Builder and the layout inflater for the end
            // button both need one.
            Activity activity = (Activity) mContext;
            Button endBtn = (Button) (activity.getLayoutInflater()
                    .inflate(R.layout.show_case_end_btn, null));

            endBtn.setTypeface(FontFacade.get45STypeface());
            RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lps.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lps.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // 120 dp is converted to pixels and used as the margin on all four sides of the
            // bottom-centered end button.
            int margin = CommonUtil.dip2px(mContext, 120);
            lps.setMargins(margin, margin, margin, margin);

            // The title paint is anti-aliased, white and uses the same typeface as the end button,
            // at the material title text size.
            TextPaint contentTitlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            contentTitlePaint.setTextSize(mContext.getResources().getDimension(R.dimen.abc_text_size_title_material));
            contentTitlePaint.setColor(Color.WHITE);
            contentTitlePaint.setTypeface(FontFacade.get45STypeface());

            ShowcaseView showcaseView = new ShowcaseView.Builder(activity)
                    .setStyle(R.style.CustomShowcaseTheme)
                    .withMaterialShowcase()
                    .setTarget(new ViewTarget(editBtn))
                    .setContentTitle(R.string.shopc_tips_edit)
                    .setContentTitlePaint(contentTitlePaint)
                    .replaceEndButton(endBtn).build();
            // The button layout params are applied after build, since the builder only takes the
            // replacement button view.
            showcaseView.setButtonPosition(lps);
            showcaseView.forceTextPosition(3);

        }
    }

    /**
     * Inside MainActivity this is true only while tab index 2 is the current one; any other host
     * context always counts as showing.
     */
    private boolean isShopcFragmentShow() {
        if (mIsInMain) {
            return ((MainActivity) mContext).getCurrentShowIndex() == 2;
        }
        return true;
    }

    /**
     * Each checked type 0 entry becomes a PriceCountEntity with count 1, so two checked entries
     * add each sell price once. The sum and its formatting are left to StringUtils.getTotalPrice.
     */
    public String getCheckedTotalPrice() {
        ArrayList<PriceCountEntity> list = new ArrayList();
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.isChecked && entity.item_type == 0) {
                PriceCountEntity p = new PriceCountEntity();
                p.price = entity.ticket_sell_price;
                p.count = 1;
                list.add(p);
            }
        }
        return StringUtils.getTotalPrice(list);
    }

    /**
     * Credits are parsed as double with a default of 0 for text that cannot be parsed, then
     * truncated per entry before adding. For example "2.7" and "3.5" give 2 + 3 = 5, not 6.
     */
    public int getCreditCount() {
        int result = 0;
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.isChecked && entity.item_type == 0) {
                result += (int) com.dravoro.base_library.utils.StringUtils.convertToDouble(entity.credits, 0);
            }
        }
        return result;
    }

    /**
     * Only type 0 entries change. Their ids leave the unchecked cache, the listener gets position
     * -1, and all rows are rebound.
     */
    public void selectAll() {
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.item_type == 0) {
                entity.isChecked = true;
                DataCacheCenter.getInstance().unCheckedShoppingCardId.remove(entity.shoppingcart_id);
            }
        }
        mChangeListener.onCheckedChange(-1, true);
        notifyChanged();
        AnalyticDecorator.sendActivityEvent("ShoppingCart", "SelectAll", null, null);
    }

    /**
     * Rebinds the whole list rather than single rows, because header labels and captured listener
     * positions depend on other rows.
     */
    public void notifyChanged() {
        notifyDataSetChanged();
    }

    /**
     * The mirror of selectAll: type 0 ids are added to the unchecked cache, so
     * notifyByUnselectCache later restores them as unchecked.
     */
    public void unselectAll() {
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.item_type == 0) {
                entity.isChecked = false;
                DataCacheCenter.getInstance().unCheckedShoppingCardId.add(entity.shoppingcart_id);
            }
        }
        mChangeListener.onCheckedChange(-1, false);
        notifyChanged();
        AnalyticDecorator.sendActivityEvent("ShoppingCart", "DeselectAll", null, null);
    }

    /**
     * Ignores entries of other types. With no type 0 entries, or an empty list, it returns true,
     * so the header would offer deselect all.
     */
    public boolean isAllSelect() {
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.item_type == 0 && !entity.isChecked) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the same entries that getCheckedPositionList returns, so both agree on size.
     */
    public int getCheckedCount() {
        int result = 0;
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.isChecked && entity.item_type == 0) {
                result++;
            }
        }
        return result;
    }

    /**
     * Counts type 0 entries whether checked or not.
     */
    public int getAvaliableCount() {
        int result = 0;
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.item_type == 0) {
                result++;
            }
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * A type 0 entry opens its booking screen for editing, wifi or SKU by template id; any other
     * type goes through the re-add request.
     */
    private void editShopc(int position) {
        final ShoppingCartListBean.ShoppingCartEntity entity = this.mDataList.get(position);
        if (entity.item_type == 0) {
            if(ActivityTemplateIdConstants.isWifiYsimSimCard(entity.activity_template_id)){
                WifiBookingActivity.editShopc(mContext, entity.shoppingcart_id);
            }else{
                SkuBookingActivity.editShopc(mContext, entity.shoppingcart_id);
            }
        } else {
            readdShopc(entity.shoppingcart_id, entity.activity_template_id);
        }

        //有效活动，带编辑按钮
        if (mDataList.get(position).item_type == 0) {
            GTMUtils.pushScreenName(ScreenConstant.SHOPPING_CART_ACTIVITY_EDIT_PAGE);
            GTMUtils.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Activity Edit Button Clicked");
        } else if (mDataList.get(position).item_type == 1) {
            // 失效活动
            GTMUtils.pushScreenName(ScreenConstant.SHAOPPING_CART_ADD_BACK_TO_CART_SCREEN);
        }
    }

    /**
     * 获取所有选中的位置
     */
    public List<Integer> getCheckedPositionList() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            ShoppingCartListBean.ShoppingCartEntity e = mDataList.get(i);
            if (e.isChecked && e.item_type == 0) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * 获取所有数据
     */
    public ArrayList<ShoppingCartListBean.ShoppingCartEntity> getDataList() {
        // Returns the adapter's own list, so changes made by the caller need notifyChanged to
        // reach the screen.
        return mDataList;
    }


    /**
     * 获取所有下架活动的的位置
     */
    public List<Integer> getInvalidatePositionList() {
        // Collects positions of type 2 entries in ascending order, suitable as input to
        // deleteItems.
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).item_type == 2) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * 删除某些位置的数据
     */
    public void deleteItems(List<Integer> indexList) {
        // Entries are gathered first and removed together, because removing by index one at a time
        // would shift later indices. With indices [1, 3] in five entries, deleting 1 first would
        // move the old entry 3 to index 2.
        ArrayList<ShoppingCartListBean.ShoppingCartEntity> list = new ArrayList<>();
        for (Integer index : indexList) {
            list.add(mDataList.get(index));
            // Deleted ids also leave the unchecked cache, so they are not carried over to a later
            // notifyByUnselectCache.
            DataCacheCenter.getInstance().unCheckedShoppingCardId.remove(mDataList.get(index).shoppingcart_id);
            // One analytics event is sent per deleted index, not one per call.
            AnalyticDecorator.sendActivityEvent("ShoppingCart", "DeleteActivity", null, null);
        }
        // removeAll drops every element equal to a gathered entry, and the single rebind that
        // follows refreshes all positions.
        mDataList.removeAll(list);
        notifyChanged();
    }

    /**
     * Sets isChecked on every entity, of any type, from the shared cache: ids found in
     * unCheckedShoppingCardId become unchecked and all others become checked. A full rebind then
     * shows the result.
     */
    public void notifyByUnselectCache() {
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (DataCacheCenter.getInstance().unCheckedShoppingCardId.contains(entity.shoppingcart_id)) {
                if (entity.isChecked) {
                    entity.isChecked = false;
                }
            } else {
                if (!entity.isChecked) {
                    entity.isChecked = true;
                }
            }
        }
        notifyChanged();
    }

    /**
     * Keeps the position of its row from bind time; the confirmation dialog passes that position
     * to mSectionOperate.deleteItem.
     */
    private class DeleteBtnClickListener implements View.OnClickListener {
        private int mPosition;

        public DeleteBtnClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Without an operate callback the click shows no dialog at all.
            if (mSectionOperate != null) {
                new DravoroMaterialDialog.Builder(mContext)
                        .content(R.string.shopc_ask_delete_activity)
                        .negativeButton(mContext.getString(R.string.common_cancle), null)
                        .positiveButton(mContext.getString(R.string.shopc_delete), new DravoroMaterialDialog.OperationButtonListener() {
                            @Override
                            public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                                // Runs only on the positive button; cancel closes the dialog with
                                // no listener.
                                mSectionOperate.deleteItem(mPosition);
                                GTMUtils.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Deleted Activity", "Delete Button Clicked");
                            }
                        })
                        .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                        .build().show()
                ;

            }
        }
    }


    /**
     * Keeps the cache set and the entity in step: checking removes the id from
     * unCheckedShoppingCardId, unchecking adds it, and then the entity and ItemCheckChangeListener
     * are updated.
     */
    private class MyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private int mPosition;

        public MyCheckedChangeListener(int position) {
            mPosition = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // Reads the entity by the stored position, so the listener must have been rebound
                // after any list change before it fires.
                DataCacheCenter.getInstance().unCheckedShoppingCardId.remove(mDataList.get(mPosition).shoppingcart_id);
            } else {
                DataCacheCenter.getInstance().unCheckedShoppingCardId.add(mDataList.get(mPosition).shoppingcart_id);
            }
            mDataList.get(mPosition).isChecked = isChecked;
            mChangeListener.onCheckedChange(mPosition, isChecked);
        }
    }

    private class SectionOperateClickListener implements View.OnClickListener {
        private int mType;//0：完全选中/全部不选择 1：一键清除

        public SectionOperateClickListener(int type) {
            mType = type;
        }

        @Override
        public void onClick(View v) {
            // Mode 0 reads the current selection at click time, so the same button alternates
            // between select all and deselect all.
            if (mType == 0) {
                // The cast holds because this listener is only attached to the header buttons,
                // which are KButton.
                KButton btn = (KButton) v;
                if (isAllSelect()) {
                    // The label is set here as well, although unselectAll's rebind sets it again
                    // from isAllSelect.
                    unselectAll();
                    btn.setText(R.string.shopc_select_all);
                    GTMUtils.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Deselect All Clicked");
                } else {
                    selectAll();
                    btn.setText(R.string.shopc_deselect_all);
                    GTMUtils.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Select All Clicked");
                }
            } else {
                // Mode 1 does nothing when no operate callback is set.
                if (mSectionOperate != null) {
                    mSectionOperate.clearAllInvalidate();
                }
            }
        }
    }

    /**
     * Edit or re-add for a row; editShopc decides which from item_type at click time.
     */
    private class EditeClickListener implements View.OnClickListener {
        private int mPosition;

        public EditeClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            editShopc(mPosition);
        }
    }

    /**
     * The activity id and position are captured at bind time, but onClick reads the entity at the
     * position again when tapped.
     */
    private class ContentClickListener implements View.OnClickListener {
        private String mActivityId;
        private int mPosition;

        public ContentClickListener(int activityId, int position) {
            mActivityId = String.valueOf(activityId);
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // Type 2 entries only show a toast and never open the detail page.
            if (mDataList.get(mPosition).item_type == 2) {
                ToastUtil.showToast(mContext, R.string.shopc_offline_toast);
            } else {
                // Opens the detail page of this entry's activity and records the shopping cart
                // page as how the user reached it.
                ActivityDetailActivity.goSpecifcActivity(mContext, String.valueOf(mDataList.get(mPosition).activity_id));
                MixpanelUtil.saveActivityEntrancePath("Shopping Cart Page Added Activity");
            }
        }
    }

    /**
     * Implemented by the host that owns the cart data. deleteItem receives the adapter position of
     * the row whose delete was confirmed.
     */
    public interface SectionOperateItf {
        //点击一键清除
        public void clearAllInvalidate();

        //点击删除某个活动
        public void deleteItem(int position);

    }

    /**
     * Looks up every view once at creation so binding only sets data, colors and visibility.
     */
    public static class ShoppingCartHolder extends RecyclerView.ViewHolder {
        public KTextView mTvSectionLable;
        public KButton mBtnSectionOperate;
        public LinearLayout mLlSection;

        public RoundedImageView mImvIcon;
        public KTextView mTvName;
        public KTextView mTvTime;
        public KTextView mTvAmount;
        public AppCompatCheckBox mCheckBox;
        public KButton mBtnEdite;
        public KButton mBtnDelete;
        public PriceView mPriceView;
        public KTextView mTvPackage;

        public KTextView mTvExpireDesc;
        public LinearLayout mLlContent;
        public ImageView mImvIconCover;
        public View mVerticalDivider;

        public ShoppingCartHolder(View view) {
            super(view);
            mLlSection = (LinearLayout) view.findViewById(R.id.item_shop_ll_section);
            mBtnSectionOperate = (KButton) view.findViewById(R.id.item_shop_btn_section_operate);
            mTvSectionLable = (KTextView) view.findViewById(R.id.item_shop_tv_section_lable);
            mImvIcon = (RoundedImageView) view.findViewById(R.id.item_shop_imv_icon);
            mTvName = (KTextView) view.findViewById(R.id.item_shop_tv_name);
            mTvTime = (KTextView) view.findViewById(R.id.item_shop_tv_time);
            mTvAmount = (KTextView) view.findViewById(R.id.item_shop_tv_amount);
            mCheckBox = (AppCompatCheckBox) view.findViewById(R.id.item_shop_checkbox);
            mBtnEdite = (KButton) view.findViewById(R.id.item_shop_btn_edite);
            mBtnDelete = (KButton) view.findViewById(R.id.item_shop_btn_delete);
            mPriceView = (PriceView) view.findViewById(R.id.item_shop_price);
            mTvPackage = (KTextView) view.findViewById(R.id.item_shop_tv_package);
            mLlContent = (LinearLayout) view.findViewById(R.id.item_shop_ll_content);
            mImvIconCover = (ImageView) view.findViewById(R.id.item_shop_imv_icon_cover);
            mTvExpireDesc = (KTextView) view.findViewById(R.id.item_shop_tv_expire);
            mVerticalDivider = view.findViewById(R.id.item_shop_vertical_divider);
        }
    }

    /**
     * Holds the wifi row views. The three divider views are toggled along with the time, add-on
     * and operation views they separate.
     */
    public static class WifiViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout sectionLl;
        public KTextView sectionTitleTv;
        public KButton sectionOperateBtn;
        public RelativeLayout contentRl;
        public RoundedImageView iconRoundIv;
        public KTextView activityNameTv;
        public KTextView activityPackageSpecNameTv;
        public KTextView viewDetailsTv;
        public KTextView packageItemsDescTv;
        public KTextView addOnLabel;
        public KTextView addOnPackageItemsTv;
        public KTextView packagePickUpAndReturnTimeTv;
        public KTextView statusDescTv;
        public AppCompatCheckBox itemCheckbox;
        public KButton editBtn;
        public KButton deleteBtn;
        public PriceView itemPriceView;
        public View expireCoverView;
        public View timeDividerView, addOnDividerView, operationDividerView;

        public WifiViewHolder(View view) {
            super(view);
            sectionLl = (LinearLayout) view.findViewById(R.id.sectionLl);
            sectionTitleTv = (KTextView) view.findViewById(R.id.sectionTitleTv);
            sectionOperateBtn = (KButton) view.findViewById(R.id.sectionOperateBtn);
            contentRl = (RelativeLayout) view.findViewById(R.id.contentRl);
            iconRoundIv = (RoundedImageView) view.findViewById(R.id.iconRoundIv);
            activityNameTv = (KTextView) view.findViewById(R.id.activityNameTv);
            activityPackageSpecNameTv = (KTextView) view.findViewById(R.id.activityPackageSpecNameTv);
            viewDetailsTv = (KTextView) view.findViewById(R.id.viewDetailsTv);
            packageItemsDescTv = (KTextView) view.findViewById(R.id.packageItemsDescTv);
            timeDividerView = (View) view.findViewById(R.id.timeDividerView);
            addOnLabel = (KTextView) view.findViewById(R.id.addOnLabel);
            addOnPackageItemsTv = (KTextView) view.findViewById(R.id.addOnPackageItemsTv);
            packagePickUpAndReturnTimeTv = (KTextView) view.findViewById(R.id.packagePickUpAndReturnTimeTv);
            statusDescTv = (KTextView) view.findViewById(R.id.statusDescTv);
            addOnDividerView = (View) view.findViewById(R.id.addOnDividerView);
            itemCheckbox = (AppCompatCheckBox) view.findViewById(R.id.itemCheckbox);
            editBtn = (KButton) view.findViewById(R.id.editBtn);
            operationDividerView = (View) view.findViewById(R.id.operationDividerView);
            deleteBtn = (KButton) view.findViewById(R.id.deleteBtn);
            itemPriceView = (PriceView) view.findViewById(R.id.itemPriceView);
            expireCoverView = (View) view.findViewById(R.id.expireCoverView);

        }
    }
}
