/*
 * Feeds a RecyclerView with cart rows from one entity list, choosing per position among a
 * text-only prompt row, a WiFi/SIM row and a standard row. Each row is bound with its check state,
 * section header, edit and delete buttons and detail navigation. Check state is held twice and
 * kept in step: each entity's isChecked flag and the unchecked-id collection in the
 * DataCacheCenter singleton, which notifyByUnselectCache reads back. Totals, savings, credits,
 * checked ids and the checkout warning text are computed from the checked valid rows. Per-row
 * deletion and clear-all are handed to the SectionOperate callback, and deleteItems removes rows
 * by position.
 */
package com.ralvonex.modules.shopping_cart.implementation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.FontFacade;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.dravoro.eventtrack.ga.constant.ScreenConstant;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ralvonex.R;
import com.ralvonex.data.DataCacheCenter;
import com.ralvonex.entity.PriceCountEntity;
import com.ralvonex.helper.ShoppingCartHelper;
import com.ralvonex.inf.ItemCheckChangeListener;
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter;
import com.ralvonex.modules.shopping_cart.implementation.model.bean.ShoppingCartListBean;
import com.ralvonex.modules.ttd.external.router.ExperienceStarter;
import com.ralvonex.utils.StringUtils;
import com.ralvonex.utils.TimeUtil;
import com.ralvonex.view.KButton;
import com.ralvonex.view.PriceView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Cart list: valid (item_type 0), invalid (1) and offline (2) items, each section headed on its first row;
 * WiFi/SIM templates use the WiFi row. When the checked items mix super-weekend rental (is_srv) and other
 * items, a prompt row with the server's srv_mixture_tips is kept on top (item_type TYPE_SRV_MIX_PROMPT).
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ShoppingCartAdapter";
    /** bookType of the booking pages for an item opened from the cart (submit back to the cart). */
    private static final int BOOK_TYPE_SHOPPING_CART = 3;
    /**
     * View types for the two entity layouts; the prompt row uses the entity's TYPE_SRV_MIX_PROMPT
     * value as its own view type.
     */
    private static final int VIEW_TYPE_WIFI = 1;
    private static final int VIEW_TYPE_NORMAL = 2;

    private final Context mContext;
    /**
     * Shown in the prompt row and returned by getDialogText; when empty, neither the prompt row
     * nor the checkout warning ever appears.
     */
    private final String mSrvMixtureTips;
    /**
     * The caller's list is used as given, not copied, so the prompt row inserted at index 0 is
     * also visible to the list's owner and through getData and getDataList; every position in this
     * class indexes this list, prompt row included.
     */
    private final ArrayList<ShoppingCartListBean.ShoppingCartEntity> mDataList;
    /**
     * Called after every check change, from a row checkbox or select all; it is dereferenced
     * without a null check, so a listener must be passed.
     */
    private final ItemCheckChangeListener mChangeListener;
    /**
     * Optional; while it is null, the delete button and the clear-all action do nothing.
     */
    private SectionOperate mSectionOperate;

    /**
     * The prompt row is evaluated once here, before the first layout, so a cart that opens with
     * mixed checked items shows the tips at once.
     */
    public ShoppingCartAdapter(Context context, String srvMixtureTips, ArrayList<ShoppingCartListBean.ShoppingCartEntity> data, ItemCheckChangeListener listener) {
        mContext = context;
        mSrvMixtureTips = srvMixtureTips;
        // A null list becomes an empty one, so getItemCount and the loops below never see null.
        mDataList = data == null ? new ArrayList<>() : data;
        mChangeListener = listener;
        updateMixPrompt();
    }

    public void setSectionOperate(SectionOperate sectionOperate) {
        mSectionOperate = sectionOperate;
    }

    /**
     * The prompt test comes first because the prompt entity is created empty with only item_type
     * set, so it has no template id to classify; every other row is WiFi or standard by template
     * id alone, whatever its item_type.
     */
    @Override
    public int getItemViewType(int position) {
        ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(position);
        if (entity.item_type == ShoppingCartListBean.ShoppingCartEntity.TYPE_SRV_MIX_PROMPT) {
            return ShoppingCartListBean.ShoppingCartEntity.TYPE_SRV_MIX_PROMPT;
        }
        return ActivityTemplateIdConstants.isWifiYsimSimCard(entity.activity_template_id) ? VIEW_TYPE_WIFI : VIEW_TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The prompt row is built in code rather than inflated: a full-width text view with 16dp
        // horizontal padding, half that vertically, and 12sp text.
        if (viewType == ShoppingCartListBean.ShoppingCartEntity.TYPE_SRV_MIX_PROMPT) {
            KTextView tv = new KTextView(mContext);
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = CommonUtil.dip2px(mContext, 16);
            tv.setPadding(padding, padding / 2, padding, padding / 2);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setTextColor(ContextCompat.getColor(mContext, R.color.bt_black_87));
            return new MixPromptHolder(tv);
        }
        if (viewType == VIEW_TYPE_WIFI) {
            return new ActivityViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart_wifi, parent, false));
        }
        return new ShoppingCartItemHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, and MixPromptHolder is tested first because it extends
        // ShoppingCartItemHolder and would otherwise fall into the standard branch.
        if (holder instanceof MixPromptHolder) {
            ((KTextView) holder.itemView).setText(mSrvMixtureTips);
        } else if (holder instanceof ActivityViewHolder) {
            bindWifiItem((ActivityViewHolder) holder, position);
        } else {
            bindNormalItem((ShoppingCartItemHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Every visual property is set on every branch, because a recycled holder keeps whatever the
     * previous row left. item_type 0 is valid, 1 invalid and 2 offline.
     */
    private void bindNormalItem(ShoppingCartItemHolder holder, final int position) {
        final ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(position);
        holder.mPriceView.setPrice(entity.ticket_sell_price, entity.spec_price);
        // Only valid rows can be checked, so the checkbox is hidden on invalid and offline rows.
        holder.mCheckBox.setVisibility(entity.item_type == 0 ? View.VISIBLE : View.GONE);
        // Offline items are greyed out and can be neither edited nor deleted one by one.
        int textColor = ContextCompat.getColor(mContext, entity.item_type == 2 ? R.color.gray_mid_38 : R.color.bt_black_87);
        holder.mPriceView.setCurrencyTextColor(textColor);
        holder.mPriceView.setNumberTextColor(textColor);
        holder.mTvName.setTextColor(textColor);
        holder.mTvAmount.setTextColor(textColor);
        holder.mTvPackage.setTextColor(textColor);
        holder.mTvTime.setTextColor(textColor);
        // Offline rows hide edit, delete and the divider between them; invalid rows keep both,
        // with edit relabelled as re-add further down.
        int operateVisibility = entity.item_type == 2 ? View.GONE : View.VISIBLE;
        holder.mBtnEdite.setVisibility(operateVisibility);
        holder.mBtnDelete.setVisibility(operateVisibility);
        holder.mVerticalDivider.setVisibility(operateVisibility);
        // The cover over the icon marks offline rows only.
        holder.mImvIconCover.setVisibility(entity.item_type == 2 ? View.VISIBLE : View.GONE);

        // Only invalid rows show status_desc; the text view is hidden otherwise so a recycled
        // invalid row's text does not linger.
        if (entity.item_type == 1) {
            holder.mTvExpireDesc.setVisibility(View.VISIBLE);
            holder.mTvExpireDesc.setText(entity.status_desc);
        } else {
            holder.mTvExpireDesc.setVisibility(View.GONE);
        }

        holder.mTvName.setText(entity.activity_name);
        holder.mTvPackage.setText(entity.package_name);
        holder.mTvTime.setText(getBookingDate(entity));
        // The amount is left empty when price_items is null instead of calling getAmountStr.
        holder.mTvAmount.setText(entity.price_items == null ? "" : entity.getAmountStr());
        ImageLoaderWrapper.displayImage(entity.activity_image_url, holder.mImvIcon);

        holder.mBtnEdite.setText(entity.item_type == 0 ? R.string.shopc_edit : R.string.shopc_readd);
        // Listeners capture the bind-time position and look the entity up again when fired; each
        // list change here ends in notifyDataSetChanged, which rebinds them with current
        // positions.
        holder.mBtnEdite.setOnClickListener(v -> editShopc(position));
        bindCheckBox(holder.mCheckBox, entity, position);
        // The header is shown only on the first row of its item_type group.
        bindSection(holder.mLlSection, holder.mTvSectionLable, holder.mBtnSectionOperate, position);

        holder.mBtnDelete.setOnClickListener(new DeleteBtnClickListener(position));
        ContentClickListener listener = new ContentClickListener(position);
        holder.mImvIcon.setOnClickListener(listener);
        holder.mTvName.setOnClickListener(listener);
        holder.mTvPackage.setOnClickListener(listener);
        holder.mTvTime.setOnClickListener(listener);
        holder.mTvAmount.setOnClickListener(listener);
    }

    /**
     * Same item_type rules as the standard row, except the text is not greyed: the offline cover
     * alone marks the row and also catches taps.
     */
    private void bindWifiItem(ActivityViewHolder holder, final int position) {
        final ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(position);
        holder.itemCheckbox.setVisibility(entity.item_type == 0 ? View.VISIBLE : View.GONE);
        holder.expireCoverView.setVisibility(entity.item_type == 2 ? View.VISIBLE : View.GONE);
        if (entity.item_type == 1) {
            holder.statusDescTv.setVisibility(View.VISIBLE);
            holder.statusDescTv.setText(entity.status_desc);
        } else {
            holder.statusDescTv.setVisibility(View.GONE);
        }
        int operateVisibility = entity.item_type == 2 ? View.GONE : View.VISIBLE;
        holder.editBtn.setVisibility(operateVisibility);
        holder.deleteBtn.setVisibility(operateVisibility);
        holder.operationDividerView.setVisibility(operateVisibility);
        holder.editBtn.setText(entity.item_type == 0 ? R.string.shopc_edit : R.string.shopc_readd);
        holder.editBtn.setOnClickListener(v -> editShopc(position));
        bindCheckBox(holder.itemCheckbox, entity, position);
        bindSection(holder.sectionLl, holder.sectionTitleTv, holder.sectionOperateBtn, position);

        // Details are always offered and show package_specs and pre_other_info in a dialog rather
        // than leaving the cart.
        holder.viewDetailsTv.setVisibility(View.VISIBLE);
        holder.viewDetailsTv.setText(mContext.getString(R.string.wifi_booking_view_details));
        holder.viewDetailsTv.setOnClickListener(v -> {
            GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Package Name View Details Clicked");
            ShoppingCartHelper.showCartItemDetailsInfoDialog(mContext, entity.package_specs, entity.pre_other_info);
        });
        holder.deleteBtn.setOnClickListener(new DeleteBtnClickListener(position));
        ContentClickListener listener = new ContentClickListener(position);
        holder.iconRoundIv.setOnClickListener(listener);
        holder.activityNameTv.setOnClickListener(listener);
        holder.activityPackageSpecNameTv.setOnClickListener(listener);
        holder.packageItemsDescTv.setOnClickListener(listener);
        holder.addOnLabel.setOnClickListener(listener);
        holder.addOnPackageItemsTv.setOnClickListener(listener);
        holder.packagePickUpAndReturnTimeTv.setOnClickListener(listener);
        // The offline cover shares the content listener, so tapping it shows the offline toast
        // instead of opening the detail page.
        holder.expireCoverView.setOnClickListener(listener);

        holder.activityNameTv.setText(entity.activity_name);
        holder.itemPriceView.setPrice(entity.ticket_sell_price);
        ImageLoaderWrapper.displayImage(entity.activity_image_url, holder.iconRoundIv);
        holder.addOnLabel.setText(mContext.getString(R.string.wifi_booking_addon_title));
        holder.activityPackageSpecNameTv.setText(entity.getPackageSpecTotalName());
        holder.packageItemsDescTv.setText(entity.price_items == null ? "" : entity.getAmountStr());
        // The pick-up and return line and its divider appear only when selected_time is non-empty
        // and getPickReturnTime yields text; both are set in each branch for recycled rows.
        String pickReturnTime = TextUtils.isEmpty(entity.selected_time) ? "" : entity.getPickReturnTime(mContext);
        if (TextUtils.isEmpty(pickReturnTime)) {
            holder.timeDividerView.setVisibility(View.GONE);
            holder.packagePickUpAndReturnTimeTv.setVisibility(View.GONE);
        } else {
            holder.timeDividerView.setVisibility(View.VISIBLE);
            holder.packagePickUpAndReturnTimeTv.setVisibility(View.VISIBLE);
            holder.packagePickUpAndReturnTimeTv.setText(pickReturnTime);
        }
        // Label, divider and text of the add-on block share one flag: all three show only when
        // addon_package_info is non-null and non-empty.
        boolean hasAddOn = entity.addon_package_info != null && !entity.addon_package_info.isEmpty();
        holder.addOnPackageItemsTv.setVisibility(hasAddOn ? View.VISIBLE : View.GONE);
        holder.addOnDividerView.setVisibility(hasAddOn ? View.VISIBLE : View.GONE);
        holder.addOnLabel.setVisibility(hasAddOn ? View.VISIBLE : View.GONE);
        if (hasAddOn) {
            holder.addOnPackageItemsTv.setText(entity.getAddonPackageSpecTotalName());
        }
    }

    /**
     * Non-valid rows return before touching the box; the bind methods have already hidden it for
     * them.
     */
    private void bindCheckBox(AppCompatCheckBox checkBox, ShoppingCartListBean.ShoppingCartEntity entity, int position) {
        if (entity.item_type != 0) {
            return;
        }
        // The listener is dropped before restoring the state, so binding a recycled row reports no change.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(entity.isChecked);
        // A fresh listener on each bind carries this row's current position.
        checkBox.setOnCheckedChangeListener(new MyCheckedChangeListener(position));
    }

    /**
     * Valid items: "select all / deselect all" on the first valid row; invalid items: a title on the first
     * invalid row; offline items: a title and "clear all" on the first offline row.
     */
    private void bindSection(LinearLayout sectionLl, KTextView titleTv, KButton operateBtn, int position) {
        // Rows are grouped by item_type in list order, and a header appears where the type
        // changes.
        int itemType = mDataList.get(position).item_type;
        if (!isFirstOfSection(position)) {
            sectionLl.setVisibility(View.GONE);
            return;
        }
        sectionLl.setVisibility(View.VISIBLE);
        if (itemType == 0) {
            titleTv.setText(R.string.shopc_validate);
            operateBtn.setVisibility(View.VISIBLE);
            // The label is recomputed from isAllSelect on every bind, which is why each check
            // change is followed by a full rebind.
            operateBtn.setText(isAllSelect() ? R.string.shopc_deselect_all : R.string.shopc_select_all);
            operateBtn.setOnClickListener(new SectionOperateClickListener(0));
        } else if (itemType == 1) {
            titleTv.setText(R.string.shopc_invalidate);
            operateBtn.setVisibility(View.GONE);
        } else {
            titleTv.setText(R.string.shopc_unuse);
            operateBtn.setVisibility(View.VISIBLE);
            operateBtn.setText(R.string.shopc_clear_all);
            operateBtn.setOnClickListener(new SectionOperateClickListener(1));
        }
    }

    /**
     * Example: for [prompt, valid, valid, invalid, offline] this is true at 0, 1, 3 and 4;
     * position 0 is the prompt, bound by its own holder, and because its type differs, row 1 still
     * starts the valid section. Items of one type are expected to be contiguous, or the header
     * repeats at each run.
     */
    private boolean isFirstOfSection(int position) {
        int itemType = mDataList.get(position).item_type;
        return position == 0 || mDataList.get(position - 1).item_type != itemType;
    }

    /**
     * A non-empty participationDateDesc wins; otherwise selected_time is formatted by
     * TimeUtil.trimTime.
     */
    private String getBookingDate(ShoppingCartListBean.ShoppingCartEntity entity) {
        if (!TextUtils.isEmpty(entity.participationDateDesc)) {
            return entity.participationDateDesc;
        }
        return TimeUtil.trimTime(entity.selected_time, mContext);
    }

    /**
     * Valid items are edited, invalid ones re-added: both open the booking option page on the cart item.
     */
    private void editShopc(int position) {
        ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(position);
        // Both edit and re-add open the same booking option page; the item type, cart id and
        // selected time are passed on with BOOK_TYPE_SHOPPING_CART.
        ExperienceStarter.startBookingOption(mContext, entity.package_id, BOOK_TYPE_SHOPPING_CART, entity.shoppingcart_type,
                entity.item_type, entity.shoppingcart_id, entity.selected_time, entity.published == 1, false);
        // Only editing a valid item is tracked; re-adding an invalid one is not.
        if (entity.item_type == 0) {
            GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Activity Edit Button Clicked");
        }
    }

    /**
     * Keeps the prompt row first while the checked items mix super-weekend rental and other items.
     */
    private boolean updateMixPrompt() {
        // Returns whether the list changed, so callers know to notify; an existing prompt is
        // recognised only at index 0.
        boolean hasPrompt = !mDataList.isEmpty()
                && mDataList.get(0).item_type == ShoppingCartListBean.ShoppingCartEntity.TYPE_SRV_MIX_PROMPT;
        boolean hasSrv = false;
        boolean hasOther = false;
        // Only checked valid rows count. Example: checked A with is_srv 1 and checked B with
        // is_srv 0 and non-empty tips give hasSrv and hasOther, so a prompt is inserted;
        // unchecking B clears hasOther and the prompt is removed.
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.item_type == 0 && entity.isChecked) {
                if (entity.is_srv == 1) {
                    hasSrv = true;
                } else {
                    hasOther = true;
                }
            }
        }
        boolean showPrompt = !TextUtils.isEmpty(mSrvMixtureTips) && hasSrv && hasOther;
        if (showPrompt && !hasPrompt) {
            ShoppingCartListBean.ShoppingCartEntity prompt = new ShoppingCartListBean.ShoppingCartEntity();
            prompt.item_type = ShoppingCartListBean.ShoppingCartEntity.TYPE_SRV_MIX_PROMPT;
            // Inserting at 0 shifts every other row by one, so callers must notify the whole list,
            // not single items.
            mDataList.add(0, prompt);
            return true;
        } else if (!showPrompt && hasPrompt) {
            mDataList.remove(0);
            return true;
        }
        return false;
    }

    /**
     * Re-evaluates the prompt after the check state changes and notifies only when a prompt row
     * was added or removed.
     */
    public void refreshTopMixPromptStatus() {
        if (updateMixPrompt()) {
            notifyDataSetChanged();
        }
    }

    /**
     * Only valid rows are inspected. Example: three valid rows with one unchecked give false; no
     * valid rows at all give true.
     */
    public boolean isAllSelect() {
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.item_type == 0 && !entity.isChecked) {
                return false;
            }
        }
        return true;
    }

    public void selectAll() {
        setAllChecked(true);
    }

    public void unselectAll() {
        setAllChecked(false);
    }

    /**
     * Flags and the unchecked-id collection change together, so notifyByUnselectCache later
     * reproduces this state; the prompt row is left as it is here, and refreshTopMixPromptStatus
     * re-evaluates it.
     */
    private void setAllChecked(boolean checked) {
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.item_type == 0) {
                entity.isChecked = checked;
                if (checked) {
                    DataCacheCenter.getInstance().unCheckedShoppingCardId.remove(entity.shoppingcart_id);
                } else {
                    DataCacheCenter.getInstance().unCheckedShoppingCardId.add(entity.shoppingcart_id);
                }
            }
        }
        // The listener runs before the rebind, so totals it reads already reflect the new flags.
        mChangeListener.onCheckedChange();
        notifyDataSetChanged();
    }

    /**
     * An item is checked unless its id is in the shared unchecked-id cache.
     */
    public void notifyByUnselectCache() {
        // Rebuilds every flag from the shared collection, prompt and non-valid rows included; only
        // valid rows' flags are read elsewhere, since every reader filters on item_type 0.
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            entity.isChecked = !DataCacheCenter.getInstance().unCheckedShoppingCardId.contains(entity.shoppingcart_id);
        }
        // The prompt is re-evaluated because the restored flags may now mix rental and other
        // items.
        updateMixPrompt();
        notifyDataSetChanged();
    }

    /**
     * Counts valid rows whether checked or not, as opposed to getCheckedCount.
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

    public int getCheckedCount() {
        return getCheckedEntities().size();
    }

    /**
     * Shared basis of the checked count, totals, savings, credits, ids and dialog text; isChecked
     * on non-valid rows is ignored.
     */
    private List<ShoppingCartListBean.ShoppingCartEntity> getCheckedEntities() {
        List<ShoppingCartListBean.ShoppingCartEntity> list = new ArrayList<>();
        for (ShoppingCartListBean.ShoppingCartEntity entity : mDataList) {
            if (entity.isChecked && entity.item_type == 0) {
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Sum of the checked items' prices; an item on a promotion counts at its promotion price.
     */
    public String getCheckedTotalPrice() {
        ArrayList<PriceCountEntity> list = new ArrayList<>();
        for (ShoppingCartListBean.ShoppingCartEntity entity : getCheckedEntities()) {
            PriceCountEntity p = new PriceCountEntity();
            // Example: sell "120" with promotion "100" adds 100; an empty promotion adds 120. Each
            // row counts once.
            p.price = TextUtils.isEmpty(entity.promotion_interim_selling_amount) ? entity.ticket_sell_price : entity.promotion_interim_selling_amount;
            p.count = 1;
            list.add(p);
        }
        return StringUtils.getTotalPrice(list);
    }

    /**
     * What the checked promotion items save (sell price minus promotion price), or "0" when nothing is saved
     * (SavingPriceView hides itself on "0").
     */
    public String getTotalDiscountPrice() {
        BigDecimal total = BigDecimal.ZERO;
        for (ShoppingCartListBean.ShoppingCartEntity entity : getCheckedEntities()) {
            if (TextUtils.isEmpty(entity.promotion_interim_selling_amount)) {
                continue;
            }
            // An unparsable sell price counts as 0; an unparsable promotion defaults to the sell
            // price, so that row saves nothing.
            double sell = com.dravoro.base_library.utils.StringUtils.convertToDouble(entity.ticket_sell_price, 0D);
            double promotion = com.dravoro.base_library.utils.StringUtils.convertToDouble(entity.promotion_interim_selling_amount, sell);
            if (sell > promotion) {
                // BigDecimal.valueOf keeps the difference decimal: 19.9 and 9.95 add exactly 9.95,
                // and 120 and 100 add 20.0.
                total = total.add(BigDecimal.valueOf(sell).subtract(BigDecimal.valueOf(promotion)));
            }
        }
        // Only positive differences are added, so this catches an empty or all-zero saving.
        if (total.signum() <= 0) {
            return "0";
        }
        // Stripping zeros then printing plainly turns 20.0 into "20" rather than "20.0" or "2E+1".
        return total.stripTrailingZeros().toPlainString();
    }

    public int getCreditCount() {
        int result = 0;
        for (ShoppingCartListBean.ShoppingCartEntity entity : getCheckedEntities()) {
            // Each value is parsed and truncated: "12.7" adds 12, an unparsable value adds 0.
            result += (int) com.dravoro.base_library.utils.StringUtils.convertToDouble(entity.credits, 0);
        }
        return result;
    }

    /**
     * Text to confirm before checkout: the super-weekend rental mixture tips while the checked items mix
     * rental and other items; null when nothing needs confirming.
     */
    public String getDialogText() {
        // Same mix rule as updateMixPrompt over the same checked valid rows, so while the prompt
        // row is up to date this returns its text.
        boolean hasSrv = false;
        boolean hasOther = false;
        for (ShoppingCartListBean.ShoppingCartEntity entity : getCheckedEntities()) {
            if (entity.is_srv == 1) {
                hasSrv = true;
            } else {
                hasOther = true;
            }
        }
        if (hasSrv && hasOther && !TextUtils.isEmpty(mSrvMixtureTips)) {
            return mSrvMixtureTips;
        }
        return null;
    }

    /**
     * Both return the live backing list, prompt row included; changes made through it bypass
     * notification.
     */
    public ArrayList<ShoppingCartListBean.ShoppingCartEntity> getData() {
        return mDataList;
    }

    public ArrayList<ShoppingCartListBean.ShoppingCartEntity> getDataList() {
        return mDataList;
    }

    /**
     * Ids of checked valid rows in list order.
     */
    public List<Integer> getCheckedShoppingCardIdList() {
        List<Integer> ids = new ArrayList<>();
        for (ShoppingCartListBean.ShoppingCartEntity entity : getCheckedEntities()) {
            ids.add(entity.shoppingcart_id);
        }
        return ids;
    }

    /**
     * Positions of the offline items (item_type 2), which "clear all" removes.
     */
    public List<Integer> getInvalidatePositionList() {
        // Positions count the prompt row, so they match deleteItems and adapter positions.
        // Example: [prompt, valid, offline, offline] gives [2, 3].
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).item_type == 2) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * Positions must be valid indexes, or ArrayList.get throws.
     */
    public void deleteItems(List<Integer> positions) {
        ArrayList<ShoppingCartListBean.ShoppingCartEntity> removed = new ArrayList<>();
        // All entities are gathered before any removal, so earlier removals cannot shift later
        // indexes; each id is also dropped from the unchecked collection.
        for (Integer index : positions) {
            ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(index);
            removed.add(entity);
            DataCacheCenter.getInstance().unCheckedShoppingCardId.remove(entity.shoppingcart_id);
        }
        mDataList.removeAll(removed);
        // Removed rows may have been checked, so the mix and the prompt row are re-evaluated
        // before rebinding.
        updateMixPrompt();
        notifyDataSetChanged();
    }

    /**
     * Asks for confirmation, then passes the row position to SectionOperate.deleteItem; the
     * adapter does not remove the row itself. Cancel does nothing.
     */
    private class DeleteBtnClickListener implements View.OnClickListener {
        private final int mPosition;

        DeleteBtnClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            if (mSectionOperate == null) {
                return;
            }
            new DravoroMaterialDialog.Builder(mContext)
                    .content(R.string.shopc_ask_delete_activity)
                    .negativeButton(mContext.getString(R.string.common_cancle), null)
                    .positiveButton(mContext.getString(R.string.shopc_delete), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(@NonNull MaterialDialog dialog, @NonNull View which) {
                            mSectionOperate.deleteItem(mPosition);
                            GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Shopping Cart Deleted Activity", "Delete Button Clicked");
                        }
                    })
                    .titleFont(FontFacade.get65STypeface()).buttonFont(FontFacade.get65STypeface()).bodyFont(FontFacade.get45STypeface())
                    .build().show();
        }
    }

    /**
     * Keeps the entity flag and the unchecked-id collection in step, then reports the change and
     * rebinds.
     */
    private class MyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final int mPosition;

        MyCheckedChangeListener(int position) {
            mPosition = position;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The entity is looked up by the position captured at bind time.
            ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(mPosition);
            if (isChecked) {
                DataCacheCenter.getInstance().unCheckedShoppingCardId.remove(entity.shoppingcart_id);
            } else {
                DataCacheCenter.getInstance().unCheckedShoppingCardId.add(entity.shoppingcart_id);
            }
            entity.isChecked = isChecked;
            mChangeListener.onCheckedChange();
            // The section header's select-all label depends on every valid item.
            buttonView.post(ShoppingCartAdapter.this::notifyDataSetChanged);
        }
    }

    /**
     * One listener class serves both header buttons, told apart by mType.
     */
    private class SectionOperateClickListener implements View.OnClickListener {
        private final int mType; // 0: select all / deselect all, 1: clear all

        SectionOperateClickListener(int type) {
            mType = type;
        }

        @Override
        public void onClick(View v) {
            // Toggles on the current state. Example: two of three valid rows checked gives
            // isAllSelect false, so selectAll runs and the label becomes deselect all.
            if (mType == 0) {
                if (isAllSelect()) {
                    unselectAll();
                    GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Deselect All Clicked");
                } else {
                    selectAll();
                    GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN, "Select All Clicked");
                }
            } else if (mSectionOperate != null) {
                mSectionOperate.clearAllInvalidate();
            }
        }
    }

    /**
     * Opens the activity detail page for valid and invalid rows; offline rows only show a toast.
     */
    private class ContentClickListener implements View.OnClickListener {
        private final int mPosition;

        ContentClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            ShoppingCartListBean.ShoppingCartEntity entity = mDataList.get(mPosition);
            if (entity.item_type == 2) {
                ToastUtil.showToast(mContext, R.string.shopc_offline_toast);
            } else {
                // activity_id is passed to the router as a string.
                ActivityDetailRouter.start(mContext, String.valueOf(entity.activity_id));
            }
        }
    }

    /**
     * Implemented by the host, which performs the actual removals; deleteItem receives an adapter
     * position that counts the prompt row.
     */
    public interface SectionOperate {
        void clearAllInvalidate();

        void deleteItem(int position);
    }

    /**
     * Prompt row: no activity name, so no long-press menu.
     */
    private static class MixPromptHolder extends ShoppingCartItemHolder {
        MixPromptHolder(View view) {
            super(view);
        }

        @Override
        public View getActivityNameTv() {
            return null;
        }
    }

    /**
     * Row of a WiFi / SIM card / YSIM item, layout item_shopping_cart_wifi.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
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
        /**
         * Toggled with the pick-up and return line, the add-on block and the edit and delete pair.
         */
        public View timeDividerView, addOnDividerView, operationDividerView;

        /**
         * Views are looked up once per inflated row, so binding does not search the view tree
         * again.
         */
        public ActivityViewHolder(View view) {
            super(view);
            sectionLl = view.findViewById(R.id.sectionLl);
            sectionTitleTv = view.findViewById(R.id.sectionTitleTv);
            sectionOperateBtn = view.findViewById(R.id.sectionOperateBtn);
            contentRl = view.findViewById(R.id.contentRl);
            iconRoundIv = view.findViewById(R.id.iconRoundIv);
            activityNameTv = view.findViewById(R.id.activityNameTv);
            activityPackageSpecNameTv = view.findViewById(R.id.activityPackageSpecNameTv);
            viewDetailsTv = view.findViewById(R.id.viewDetailsTv);
            packageItemsDescTv = view.findViewById(R.id.packageItemsDescTv);
            timeDividerView = view.findViewById(R.id.timeDividerView);
            addOnLabel = view.findViewById(R.id.addOnLabel);
            addOnPackageItemsTv = view.findViewById(R.id.addOnPackageItemsTv);
            packagePickUpAndReturnTimeTv = view.findViewById(R.id.packagePickUpAndReturnTimeTv);
            statusDescTv = view.findViewById(R.id.statusDescTv);
            addOnDividerView = view.findViewById(R.id.addOnDividerView);
            itemCheckbox = view.findViewById(R.id.itemCheckbox);
            editBtn = view.findViewById(R.id.editBtn);
            operationDividerView = view.findViewById(R.id.operationDividerView);
            deleteBtn = view.findViewById(R.id.deleteBtn);
            itemPriceView = view.findViewById(R.id.itemPriceView);
            expireCoverView = view.findViewById(R.id.expireCoverView);
        }
    }
}
