package com.ralvonex.view.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.ImageTools;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.ScreenUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.utils.ToastUtil;
import com.dravoro.base_library.views.TextImageView;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.R;
import com.ralvonex.activity.WifiBookingActivity;
import com.ralvonex.modules.activity_detail.model.viewModel.BookingViewModel;
import com.ralvonex.modules.activity_detail.view.widget.ActivityBottomOperationView;
import com.ralvonex.modules.activity_detail.view.widget.IBottomOperationStatus;
import com.ralvonex.modules.activity_detail.view.widget.status.BookShow;
import com.ralvonex.modules.booking.view.SkuBookingActivity;
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuItemClickedListener;
import com.ralvonex.modules.package_detail.external.bean.SelectedPropertyBean;
import com.ralvonex.net.netbeans.PackageDatePriceBean;
import com.ralvonex.net.netbeans.PickupMailtoType;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.utils.SkuUtil;
import com.ralvonex.view.FlowLayout;
import com.ralvonex.view.PackageDetailsView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SkuDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {
    /**
     * Bundle keys shared by Builder.build, which writes them, and readArguments, which reads them
     * back. The template, destination city, book type and cart id keys are written only when the
     * Builder value differs from its -10 sentinel, so readArguments falls back to its own defaults
     * for any that are absent.
     */
    public static final String DATA_ACTIVITY_ID = "data_activity_id";
    public static final String DATA_ACTIVITY_NAME = "data_activity_name";
    //活动套餐是否卖完集合
    public static final String DATA_OUTSTOCK_PACKAGES = "data_outstock_packages";
    public static final String DATA_SKU_LIST = "data_sku_list";
    public static final String DATA_SELECTED_DATE = "data_selected_date";
    public static final String DATA_SELECTED_PACKAGE_ID = "data_select_package";
    //已经选择的属性
    public static final String DATA_SELECTED_ATTRS = "data_selected_attrs";
    public static final String DATA_PACKAGE_PRICE = "data_package_price";
    public static final String DATA_HOTEL_AVALIABLE_DATE = "data_hotel_avaliable_date";
    public static final String DATA_HOTEL_POLICY = "data_hotel_policy";

    public static final String DATA_TEMPLATE_ID = "data_template_id";
    public static final String DATA_DESTINATION_CITY_ID = "data_destination_city_id";
    public static final String DATA_BOOK_TYPE = "data_book_type";
    public static final String DATA_SHOPC_ID = "date_shopc_id";

    public static final String DATA_IS_OPEN_TICKET = "data_is_open_ticket";
    public static final String DATA_VIEW_STATUS = "data_view_status";

    public static final String DATA_SKU_LEVEL = "data_sku_level";
    public static final String DATA_ACTIVITY_TYPE = "data_activity_type";
    public static final String DATA_YSIM_ICCID = "data_ysim_iccid";
    public static final String DATA_PICK_RETURN_CONTENT = "data_pick_return_content";
    public static final String DATA_PICK_RETURN_DESCRIPTION = "data_pick_return_description";

    public static final int EDIT_CART = 3;
    public View operateDivider;

    //指标数值不可用，未命中套餐
    public static final int SKU_ATTR_STATU_UNSHOTTED = 2;
    //指标数值不可用，在当前日期不可用
    public static final int SKU_ATTR_STATU_DATE_UNAVALIABLE = 3;
    //指标数值正常可选
    public static final int SKU_ATTR_STATU_NORMAL = 0;
    //指标数值已选择
    public static final int SKU_ATTR_STATU_SELECTED = 1;
    //用户没有选择任何属性
    public static final int EMPTY_SELECTED_ATTR_ID = -1;

    /**
     * Slide distance in pixels for the list and detail panes; onCreateView sets it before
     * readArguments runs.
     */
    public int screenWidth;

    public OnSkuDialogDismissListener dismissListener;

    public interface OnSkuDialogDismissListener {
        void onSkuDialogDismissListener(boolean confirmed);
    }

    public NestedScrollView skuListScroll;
    public RelativeLayout skuListLayout;
    public ImageButton closeButton;
    public TextView selectedDateView;
    public TextView clearButton;
    public LinearLayout skuListContent;
    public EditText searchEditText;
    public LinearLayout detailLayout;
    public ImageButton detailBackButton;
    public TextView detailTitle;
    public RecyclerView detailRecycler;
    public PackageDetailsView packageDetailView;
    public ConstraintLayout packageIndicatorLayout;

    public String activityId;
    public String activityName;
    /**
     * Reordered by level in readArguments; every positional array and row index in this class
     * refers to that order.
     */
    public List<SkuEntity> skuList;
    //[[sku],[sku],[sku]]
    public List<List<Integer>> skuLevels;
    /**
     * Taken from PackageListHolder in readArguments. Builder.packages keeps only packages with a
     * non-empty spec_attr_id and has_stocks set, and skuCollection is built from this list.
     */
    public List<ActivityPackagesBean.Package> packages;

    public List<PackageDatePriceBean.PackagePrice> packagePrices;
    /**
     * Holds one entry per skuList position: the chosen attr id, or EMPTY_SELECTED_ATTR_ID.
     * resetSelections reallocates it to skuList.size(), and restoreSelection replaces it only with
     * an array of that same length. getAttrStatus, the selection keys and the booking check all
     * index it by skuList position.
     */
    public int[] selectedAttrs;
    //key为排序后以";"连接的属性id，value为对应的套餐集合
    public HashMap skuCollection;
    //套餐卖完的集合
    public HashSet outstockPackages;
    /**
     * Attr ids for which every package under the single-id key is in outstockPackages, computed in
     * readArguments. getAttrStatus reports these as SKU_ATTR_STATU_DATE_UNAVALIABLE, and
     * resetSelection empties the set, so that status stays gone until readArguments runs again.
     */
    public HashSet unavailableAttrIds;
    /**
     * Null or empty means no date. getMarketPrice and getSellingPrice then fall back to the
     * package's own prices, and refreshState greys the clear button only when this is empty and
     * nothing is selected.
     */
    public String selectedDate;
    public int templateId;
    public int destinationCityId;
    public int bookType;
    public boolean isOpenTicket;
    public Map hotelAvailableDate;
    public String hotelPolicy;
    public String activityType;
    public String bookingCategory;
    /**
     * Set from DATA_SHOPC_ID and defaults to -1 when the Builder left it unset. Any other value
     * makes the booking click re-add the cart entry instead of starting a new booking.
     */
    public int shoppingCartId;
    public String pickupDateDescription;
    public String ysimIccid;
    public PickupMailtoType pickupMailtoType;
    /**
     * Status shown on the bottom buttons and forwarded to the booking screen; readArguments
     * replaces a missing one with a calculating BookShow, so it is non-null afterwards.
     */
    public IBottomOperationStatus bottomOperationStatus;

    //预订类型：未选择
    public static final int EMPTY_CHOICE = 0;
    //预订类型：立即预订
    public static final int BOOKING_NOW = 1;
    //预订类型：加入购物车
    public static final int ADD_TO_CART = 2;

    //选择的属性
    public ArrayList<SelectedPropertyBean> selectedProperties = new ArrayList<>();
    //附加信息选择集合、key为"包ID,附加信息ID"，value为选中的序号
    public HashMap otherInfoSelections = new HashMap();

    /**
     * Runs the delayed scroll and focus tasks; onDestroyView removes all of them so none run
     * against views that are gone.
     */
    public Handler handler = new Handler();

    /**
     * Click handler for one inline attr chip built by createSkuView. It carries the sku position
     * and the attr, so a click can go straight to handleAttrClick without looking them up.
     */
    public class SkuAttrClickListener implements View.OnClickListener {
        public int position;
        public String entityName;
        public int attrId;
        public String attrName;

        public SkuAttrClickListener(int position, String entityName, int attrId, String attrName) {
            this.position = position;
            this.entityName = entityName;
            this.attrId = attrId;
            this.attrName = attrName;
        }

        @Override
        public void onClick(View v) {
            // A chip that is already selected is ignored here, so selectSelectedAttr is reached
            // only through AttrDetailAdapter.selectAttr in the detail list.
            if(selectedAttrs[position] == attrId)
                return;
            handleAttrClick(position, entityName, attrId, attrName);
        }
    }
    /**
     * Decides whether addExtraInfoViews scrolls the list to the bottom after adding rows.
     * restoreSelection clears it when it restores a package id, so the first extra-info rows
     * appear without a jump; addExtraInfoViews sets it back to true for later calls.
     */
    public boolean scrollToBottomOnAdd = false;
    /**
     * True while the sku list pane is on screen and false while the detail pane is; onKey uses it
     * to decide whether the back key returns to the list.
     */
    public boolean detailShown = true;
    public OnSkuSelected onSkuSelected;
    public SkuItemClickedListener onSkuItemClickedListener;

    /**
     * Becomes true only after a booking or cart navigation has started, just before dismiss, and
     * onDismiss passes it to dismissListener; readArguments resets it to false.
     */
    public boolean confirmed;

    public PackageDetailsView.ClickListener packageDetailClickListener;
    /**
     * Shared by the add-to-cart and book-now buttons. It proceeds only when findSelectedPackage
     * resolves exactly one package and every extra-info entry of that package has a choice.
     * Otherwise it shows a toast naming what is missing and moves focus to the first incomplete
     * row.
     */
    public View.OnClickListener bookingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            searchEditText.requestFocus();
            ActivityPackagesBean.Package selectedPackage = findSelectedPackage();
            if (selectedPackage != null) {
                if (isExtraInfoComplete(selectedPackage)) {
                    if (isExtraInfoComplete(selectedPackage) && selectedPackage.extra_info != null && !selectedPackage.extra_info.isEmpty()) {
                        for (ActivityPackagesBean.SkuOtherInfo skuOtherInfo : selectedPackage.extra_info) {
                            // Copies each chosen hint index into the package's extra_info content
                            // as a string, so index 2 becomes "2"; restoreSelection parses content
                            // of that form back into otherInfoSelections.
                            skuOtherInfo.content = String.valueOf(otherInfoSelections.get(selectedPackage.package_id + "," + skuOtherInfo.id));
                        }
                    }

                    // The template check decides which booking screen receives the cart entry;
                    // both screens get the selected package id and the cart id.
                    if (shoppingCartId != -1) {
                        //shoppingCartId != -1 时为购物车编辑状态
                        if (ActivityTemplateIdConstants.isWifiYsimSimCard(templateId)) {
                            WifiBookingActivity.readdShopc(
                                    view.getContext(),
                                    pickupDateDescription,
                                    pickupMailtoType,
                                    activityId,
                                    skuList,
                                    packages,
                                    selectedPackage.package_id,
                                    templateId,
                                    shoppingCartId,
                                    activityType,
                                    skuLevels);
                        } else {
                            SkuBookingActivity.readdShopc(
                                    view.getContext(),
                                    activityId,
                                    pickupDateDescription,
                                    skuList,
                                    packages,
                                    selectedPackage.package_id,
                                    shoppingCartId,
                                    selectedDate,
                                    templateId);
                        }
                    } else {
                        IBottomOperationStatus viewStatus = bottomOperationStatus;
                        // bookType comes from the arguments. Only when it is EMPTY_CHOICE is it
                        // derived from the button that was pressed, and only then is the bottom
                        // status replaced with a calculating BookShow and a click event logged. A
                        // preset bookType skips all three steps and forwards the original
                        // bottomOperationStatus.
                        if (bookType == EMPTY_CHOICE) {
                            // The event value carries the package id only for hotel voucher
                            // templates and is null for all others.
                            String eventValue = ActivityTemplateIdConstants.isHotelVoucher(templateId) ? selectedPackage.package_id : null;
                            if (view == bottomOperation.getAddShoppingCartTv()) {
                                bookType = ADD_TO_CART;
                                //更新viewStatus，显示计算中
                                viewStatus = BookShow.getInstance(R.string.order_submit_caculate, bottomOperationStatus.getOperationType());
                                GTMUtils.pushEvent(bookingCategory, "Add to Cart Clicked", eventValue);
                            } else {
                                bookType = BOOKING_NOW;
                                //更新viewStatus，显示计算中
                                viewStatus = BookShow.getInstance(R.string.order_submit_caculate, bottomOperationStatus.getOperationType());
                                GTMUtils.pushEvent(bookingCategory, "Book Now Clicked", eventValue);
                            }
                        }

                        // isWifiYsimSimCard templates go to WifiBookingActivity and all others go
                        // to SkuBookingActivity. Only SkuBookingActivity receives the selected
                        // date, the hotel data, the package's open-ticket flag and the date price
                        // list.
                        if (ActivityTemplateIdConstants.isWifiYsimSimCard(templateId)) {
                            WifiBookingActivity.goBooking(
                                    view.getContext(),
                                    pickupDateDescription,
                                    pickupMailtoType,
                                    activityId,
                                    activityName,
                                    skuList,
                                    packages,
                                    selectedPackage.package_id,
                                    templateId,
                                    destinationCityId,
                                    bookType,
                                    activityType,
                                    skuLevels,
                                    ysimIccid,
                                    viewStatus);
                        } else {

                            SkuBookingActivity.goBooking(
                                    view.getContext(),
                                    activityId,
                                    activityName,
                                    templateId,
                                    destinationCityId,
                                    pickupDateDescription,

                                    skuList,
                                    packages,
                                    selectedPackage.package_id,

                                    selectedDate,
                                    bookType,
                                    hotelAvailableDate,
                                    hotelPolicy,
                                    viewStatus,
                                    selectedPackage.is_open_ticket,
                                    packagePrices);
                        }

                    }

                    // confirmed must be set before dismiss, because onDismiss reads it to tell the
                    // listener and the analytics event whether booking went ahead.
                    confirmed = true;
                    dismiss();
                } else {
                    // Reached when the package is resolved but an extra-info entry still lacks a
                    // choice. Both helpers receive the package, so extra-info names and rows are
                    // included.
                    showNotSelectedToast(selectedPackage);
                    focusIncompleteExtraInfo(selectedPackage);
                }
            } else {
                // With no unique package, the toast lists only the unselected sku rows on screen,
                // and focus goes to the first empty position.
                showNotSelectedToast(null);
                focusIncompleteExtraInfo(null);
            }
        }
    };
    //不属于任何层级的sku id
    public List<Integer> remainingSkuIds;

    public ActivityBottomOperationView bottomOperation;

    /**
     * Maps sku ids to their positions in skuList, keeping the order of skuIds. An id with no
     * matching entity is dropped, and null or empty input gives an empty list; for example,
     * skuList ids [20, 10, 30] with input [30, 20] give [2, 0].
     */
    public final List<Integer> toIndexList(List<Integer> skuIds) {
        List<Integer> result = new ArrayList<>();
        if (skuIds != null && !skuIds.isEmpty()) {
            for (int skuId : skuIds) {
                for (int i = 0; i < skuList.size(); i++) {
                    if (skuList.get(i).id == skuId) {
                        result.add(i);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds the row for skuList[position]. text_type 0 shows every attr as a tappable chip in a
     * FlowLayout, and text_type 1 shows one summary row that opens the detail list. Any other
     * text_type returns null, and refreshSkuViews skips it. Chip colours and the summary text are
     * left to refreshState.
     */
    public final View createSkuView(final int position) {
        SkuEntity entity = skuList.get(position);
        View skuView = LayoutInflater.from(skuListContent.getContext()).inflate(R.layout.item_sku, null);
        // The Integer tag holding the sku id marks this child as a sku row.
        // computeSelectableIndexes, getUnselectedNames, refreshState and areChildrenSelected all
        // use it to tell sku rows from untagged extra-info rows.
        skuView.setTag(entity.id);
        //add name
        TextView nameView = (TextView) skuView.findViewById(R.id.sku_tv_name);
        //add detail tv
        TextView detailView = (TextView) skuView.findViewById(R.id.sku_tv_detail);
        TextView showListView = (TextView) skuView.findViewById(R.id.sku_tv_show_list);
        FlowLayout wordsLayout = (FlowLayout) skuView.findViewById(R.id.sku_fl_words);

        nameView.setText(entity.name);
        if (entity.text_type == 0) {
            showListView.setVisibility(View.GONE);
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GTMUtils.pushEvent(bookingCategory, "Package Options View Details Button Clicked");
                    showAttrDetail(position);
                }
            });
            boolean showTip = false;
            for (SkuEntity.SkuAttr attr : entity.attr) {
                // Evaluates as (this attr has tips) || showTip, so once any attr has tips the flag
                // stays true and the details link is shown.
                showTip = attr.tips_render_obj != null && !attr.tips_render_obj.isEmpty() || showTip;
                TextImageView normalAttrView = new TextImageView(skuListContent.getContext());
                normalAttrView.setText(attr.name);
                normalAttrView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // smallSize must already be set here; onCreateView sets it before readArguments
                // builds the first rows.
                normalAttrView.setCompoundDrawablePadding(smallSize / 3);
                normalAttrView.setGravity(Gravity.CENTER_VERTICAL);
                normalAttrView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                normalAttrView.setPadding(CommonUtil.dip2px(skuListContent.getContext(), 12), CommonUtil.dip2px(skuListContent.getContext(), 8), CommonUtil.dip2px(skuListContent.getContext(), 12), CommonUtil.dip2px(skuListContent.getContext(), 8));
                normalAttrView.setTag(attr.id);
                // Chips are added in entity.attr order, and refreshState relies on that when it
                // styles chip j as attr j.
                normalAttrView.setOnClickListener(new SkuAttrClickListener(position, entity.name, attr.id, attr.name));
                wordsLayout.addView(normalAttrView);
            }
            if (showTip) {
                detailView.setVisibility(View.VISIBLE);
            } else {
                detailView.setVisibility(View.GONE);
            }
        } else if (entity.text_type == 1) {
            wordsLayout.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            showListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAttrDetail(position);
                }
            });
        } else {
            return null;
        }
        return skuView;
    }

    /**
     * True when at least one position holds a selection; refreshState combines it with
     * selectedDate to enable the clear button.
     */
    public final boolean hasAnySelection() {
        for (int i = 0; i < selectedAttrs.length; i++) {
            if (selectedAttrs[i] != SkuDialog.EMPTY_SELECTED_ATTR_ID)
                return true;
        }
        return false;
    }

    /**
     * Lists the attrs of one sku position in the detail pane, with one radio button per row.
     * Tapping the row or checking its button goes through selectAttr, which applies the choice
     * with handleAttrClick and slides back to the list.
     */
    public class AttrDetailAdapter extends RecyclerView.Adapter<AttrDetailViewHolder> {
        public int position;
        public List attrs;
        public String title;
        public int selectedPosition = -1;

        /**
         * Logs the detail-option event only for text_type 0 skus. The list is hidden even when
         * handleAttrClick opens the date confirmation dialog.
         */
        public final void selectAttr(SkuEntity.SkuAttr attr) {
            if (skuList.get(position).text_type == 0) {
                GTMUtils.pushEvent(bookingCategory, "Booking Options View Details Option Clicked");
            }
            handleAttrClick(position, title, attr.id, attr.name);
            hideAttrDetail();
        }

        public AttrDetailAdapter(int position) {
            this.position = position;
            // When show_type is 1, attrs with status SKU_ATTR_STATU_UNSHOTTED are left out of the
            // list; for any other show_type every attr is listed.
            boolean addAll = skuList.get(this.position).show_type != 1;
            title = skuList.get(position).name;
            // Long summary lists (more than five attrs, text_type 1) are regrouped: the selected
            // attr first, then normal attrs, then date-unavailable ones, then unshotted ones. In
            // this branch selectedPosition stays -1, so showAttrDetail schedules no scroll; the
            // selected attr is already at the top.
            if (skuList.get(this.position).attr != null && skuList.get(this.position).attr.size() > 5 && skuList.get(this.position).text_type == 1) {
                attrs = new ArrayList();
                for (SkuEntity.SkuAttr attr : skuList.get(this.position).attr) {
                    // Taking the first selected attr is enough, because getAttrStatus compares
                    // with the single value in selectedAttrs[position] and so marks at most one
                    // attr per position as selected.
                    if (getAttrStatus(this.position, attr.id) == SKU_ATTR_STATU_SELECTED) {
                        attrs.add(attr);
                        break;
                    }
                }
                for (SkuEntity.SkuAttr attr : skuList.get(this.position).attr) {
                    if (getAttrStatus(this.position, attr.id) == SKU_ATTR_STATU_NORMAL) {
                        attrs.add(attr);
                    }
                }
                for (SkuEntity.SkuAttr attr : skuList.get(this.position).attr) {
                    if (getAttrStatus(this.position, attr.id) == SKU_ATTR_STATU_DATE_UNAVALIABLE) {
                        attrs.add(attr);
                    }
                }
                for (SkuEntity.SkuAttr attr : skuList.get(this.position).attr) {
                    if (getAttrStatus(this.position, attr.id) == SKU_ATTR_STATU_UNSHOTTED && addAll) {
                        attrs.add(attr);
                    }
                }
            } else {
                // Shorter lists keep the skuList attr order and record where the selected attr
                // lands, so the detail pane can scroll to it.
                attrs = new ArrayList<>();
                for (SkuEntity.SkuAttr attr : skuList.get(this.position).attr) {
                    int status = getAttrStatus(this.position, attr.id);
                    if (status != SKU_ATTR_STATU_UNSHOTTED || addAll) {
                        attrs.add(attr);
                    } else {
                        continue;
                    }
                    if (status == SKU_ATTR_STATU_SELECTED) {
                        selectedPosition = attrs.size() - 1;
                    }
                }
            }
        }

        @Override
        public AttrDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttrDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(AttrDetailViewHolder holder, int position) {
            final SkuEntity.SkuAttr attr = (SkuEntity.SkuAttr) attrs.get(position);
            holder.mTvName.setText(attr.name);
            holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectAttr(attr);
                }
            });
            // The old listener is removed before setChecked, so rebinding a recycled holder cannot
            // fire selectAttr for the previous attr or for this programmatic check.
            holder.mRbtn.setOnCheckedChangeListener(null);
            boolean markdownDarkModel = true;
            // Status is recomputed on every bind from the current selection, so rows show the
            // latest choice without the adapter keeping state. The two unavailable statuses grey
            // the name, show a reason text and pass false as the markdown mode.
            switch (getAttrStatus(AttrDetailAdapter.this.position, attr.id)) {
                case SKU_ATTR_STATU_DATE_UNAVALIABLE:
                    holder.mTvName.setTextColor(getResources().getColor(R.color.calendar_unuseful));
                    holder.unavailableDescView.setVisibility(View.VISIBLE);
                    holder.unavailableDescView.setText(R.string.sku_unavaliable_by_date);
                    holder.mRbtn.setChecked(false);
                    markdownDarkModel = false;
                    break;
                case SKU_ATTR_STATU_NORMAL:
                    holder.mTvName.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
                    holder.unavailableDescView.setVisibility(View.GONE);
                    holder.mRbtn.setChecked(false);
                    break;
                case SKU_ATTR_STATU_SELECTED:
                    holder.mTvName.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
                    holder.unavailableDescView.setVisibility(View.GONE);
                    holder.mRbtn.setChecked(true);
                    break;
                case SKU_ATTR_STATU_UNSHOTTED:
                    holder.mTvName.setTextColor(getResources().getColor(R.color.calendar_unuseful));
                    holder.unavailableDescView.setVisibility(View.VISIBLE);
                    holder.unavailableDescView.setText(R.string.sku_unavaliable_unshoot);
                    holder.mRbtn.setChecked(false);
                    markdownDarkModel = false;
                    break;
                default:
                    break;
            }
            // Markdown tip views are rebuilt on every bind because the holder may have been used
            // for another attr before.
            holder.mLlMarkdownContent.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (attr.tips_render_obj != null && !attr.tips_render_obj.isEmpty()) {
                for (MarkdownBean markdownBean : attr.tips_render_obj) {
                    DravoroMarkdownView markdownView = new DravoroMarkdownView(holder.mLlMarkdownContent.getContext());
                    markdownView.bindDataOnView(markdownBean, markdownDarkModel);
                    markdownView.setLinkClickableSpanClickedListener(new CommonLinkClickableSpanClickedListener());
                    holder.mLlMarkdownContent.addView(markdownView, params);
                }
            }
            // Attached after the checked state is set, so only a user check reaches selectAttr; an
            // uncheck does nothing.
            holder.mRbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectAttr(attr);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return attrs == null ? 0 : attrs.size();
        }

        public int getSelectPosition() {
            return selectedPosition;
        }
    }

    /**
     * Lists the hint options of one extra-info entry of a package and stores the chosen index in
     * otherInfoSelections under the key "packageId,extraInfoId".
     */
    public class OtherInfoAdapter extends RecyclerView.Adapter<AttrDetailViewHolder> {
        public String key;
        public ActivityPackagesBean.SkuOtherInfo extraInfo;
        public List hints;
        public OtherInfoAdapter(String pid, ActivityPackagesBean.SkuOtherInfo skuOtherInfo) {
            key = pid;
            extraInfo = skuOtherInfo;
            hints = new ArrayList();
            // The first comma-separated part of hint is skipped, so list index p corresponds to
            // hintArray[p + 1]. For example, "x,A,B,C" lists A, B and C, and choosing B stores 1.
            String[] hintArray = skuOtherInfo.hint.split(",");
            //跳过第一项
            for (int i = 1; i < hintArray.length; i++) {
                hints.add(hintArray[i]);
            }
        }

        @Override
        public AttrDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttrDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku_detail, parent, false));
        }

        @Override
        public void onBindViewHolder(AttrDetailViewHolder holder, final int position) {
            holder.mRbtn.setOnCheckedChangeListener(null);
            holder.mTvName.setText((String) hints.get(position));
            // A row is checked only when the stored index equals its position; when no index is
            // stored yet, every row is unchecked.
            Integer info = (Integer) otherInfoSelections.get(key + "," + extraInfo.id);
            if (info != null && info == position) {
                holder.mRbtn.setChecked(true);
            } else {
                holder.mRbtn.setChecked(false);
            }
            holder.mRlRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectHint(position);
                }
            });
            holder.mRbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectHint(position);
                    }
                }
            });
        }

        /**
         * Stores the index, refreshes so the extra-info row shows the chosen text, then returns to
         * the list. Choosing again simply overwrites the earlier index.
         */
        public final void selectHint(int position) {
            otherInfoSelections.put(key + "," + extraInfo.id, position);
            refreshState();
            hideAttrDetail();
        }

        @Override
        public int getItemCount() {
            return hints.size();
        }
    }

    /**
     * Holds the views of an item_sku_detail row; both detail adapters share this layout and
     * holder.
     */
    public class AttrDetailViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mRlRoot;
        public TextView mTvName;
        public LinearLayout mLlMarkdownContent;
        public AppCompatRadioButton mRbtn;
        /**
         * 不可选描述
         */
        public TextView unavailableDescView;

        public AttrDetailViewHolder(View itemView) {
            super(itemView);
            mRlRoot = itemView.findViewById(R.id.item_sku_detail_root);
            mTvName = itemView.findViewById(R.id.item_sku_detail_name);
            mLlMarkdownContent = itemView.findViewById(R.id.item_sku_detail_markdown_content);
            mRbtn = itemView.findViewById(R.id.item_sku_rbtn_select);
            unavailableDescView = (TextView) itemView.findViewById(R.id.item_sku_unavaliable_desc);
        }
    }

    /**
     * smallSize is 15 dp: chip drawable padding is a third of it, and the date-unavailable icon
     * uses it as its size. iconSize is 18 dp and is used for the arrow icons. onCreateView sets
     * both.
     */
    public int smallSize;
    public int iconSize;

    /**
     * 切换到某条规则的列表细节
     *
     * @param position sku在列表中的位置
     */
    public final void showAttrDetail(int position) {
        // Slides the list out to the left and the detail pane in from the right over CANIM_TIME
        // milliseconds, then fills the pane with a new AttrDetailAdapter for this position.
        detailShown = false;

        ObjectAnimator.ofFloat(skuListLayout, "translationX", 0, -screenWidth).setDuration(CANIM_TIME).start();
        ObjectAnimator.ofFloat(detailLayout, "translationX", screenWidth, 0).setDuration(CANIM_TIME).start();

        detailTitle.setText(skuList.get(position).name);
        final AttrDetailAdapter attrDetailAdapter = new AttrDetailAdapter(position);
        detailRecycler.setAdapter(attrDetailAdapter);
        final int selectPosition = attrDetailAdapter.getSelectPosition();
        // The scroll waits CANIM_TIME + 200, which is 500 ms, so it runs after the slide has
        // finished. The bounds check skips it when no selected row was recorded.
        if (selectPosition > -1 && selectPosition < attrDetailAdapter.getItemCount()) {
            //延迟滚动，等待动画执行完毕
            detailRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) detailRecycler.getLayoutManager()).scrollToPosition(selectPosition);
                }
            }, CANIM_TIME + 200);
        }
    }

    /**
     * Reverses the slide of showAttrDetail. The detail adapter is left in place and is replaced
     * the next time a detail pane opens.
     */
    public final void hideAttrDetail() {
        detailShown = true;
        ObjectAnimator.ofFloat(skuListLayout, "translationX", -screenWidth, 0).setDuration(CANIM_TIME).start();
        ObjectAnimator.ofFloat(detailLayout, "translationX", 0, screenWidth).setDuration(CANIM_TIME).start();
    }

    /**
     * Appends rows for the next group of positions chosen by computeSelectableIndexes, in skuList
     * order, then auto-selects single-attr skus among the rows on screen. Rows are only added
     * here, never removed; callers clear skuListContent first when they need a full rebuild.
     */
    public final void refreshSkuViews() {
        List<Integer> indexes = computeSelectableIndexes();
        for (int i : indexes) {
            //创建一条sku规则展示，已经是有顺序的，根据等级来的
            View view = createSkuView(i);
            if (view != null) {
                skuListContent.addView(view);
            }
        }
        fillSingleAttrSelections();
    }

    /**
     * Fills the not-selected message with the names from getUnselectedNames joined by "/"; two
     * missing rows named A and B give "A/B".
     */
    public final void showNotSelectedToast(ActivityPackagesBean.Package packagebean) {
        ToastUtil.showToast(skuListScroll.getContext(), skuListScroll.getContext().getResources().getString(R.string.sku_not_select_notice, TextUtils.join("/", getUnselectedNames(packagebean))), Gravity.CENTER);
    }

    /**
     * 展示其他属性细节
     *
     * @param pid 套餐id
     * @param info 附加信息
     */
    public final void showOtherInfoDetail(String pid, ActivityPackagesBean.SkuOtherInfo info) {
        // Uses the same slide as showAttrDetail, but the pane lists the hints of one extra-info
        // entry, and there is no scroll to the chosen hint.
        detailShown = false;

        ObjectAnimator.ofFloat(skuListLayout, "translationX", 0, -screenWidth).setDuration(CANIM_TIME).start();
        ObjectAnimator.ofFloat(detailLayout, "translationX", screenWidth, 0).setDuration(CANIM_TIME).start();

        detailTitle.setText(info.name);
        OtherInfoAdapter attrDetailAdapter = new OtherInfoAdapter(pid, info);
        detailRecycler.setAdapter(attrDetailAdapter);
    }

    /**
     * Any child beyond the first skuList.size() rows is an extra-info row, so a count that differs
     * from the sku count means old extra-info rows are present. They are removed and rebuilt for
     * this package; for example, 3 sku rows plus 2 extra rows make 5, both extra rows are dropped,
     * and then they are added again.
     */
    public final void refreshExtraInfoViews(ActivityPackagesBean.Package packagebean) {
        if (packagebean.extra_info != null) {
            int skuCount = skuListContent.getChildCount();
            int expactedSkuCount = skuList.size();
            if (expactedSkuCount != skuCount) {
                removeExtraViews();
            }
            addExtraInfoViews(packagebean);
        }
    }

    public final void addExtraInfoViews(final ActivityPackagesBean.Package packagebean) {
        // Extra-info rows reuse the sku row layout with the chips and details link hidden. They
        // get no tag, which keeps them out of the sku-row checks.
        for (final ActivityPackagesBean.SkuOtherInfo extraInfo : packagebean.extra_info) {
            //创建一条附加信息展示
            View skuView = LayoutInflater.from(skuListContent.getContext()).inflate(R.layout.item_sku, null);
            //add name
            TextView nameView = (TextView) skuView.findViewById(R.id.sku_tv_name);
            TextView detailView = (TextView) skuView.findViewById(R.id.sku_tv_detail);
            final TextImageView showListView = (TextImageView) skuView.findViewById(R.id.sku_tv_show_list);
            FlowLayout wordsLayout = (FlowLayout) skuView.findViewById(R.id.sku_fl_words);
            detailView.setVisibility(View.GONE);
            wordsLayout.setVisibility(View.GONE);

            nameView.setText(extraInfo.name);

            Integer info = (Integer) otherInfoSelections.get(packagebean.package_id + "," + extraInfo.id);

            String text = null;
            // The stored value is an index into the options after the skipped first part, so the
            // row shows hints[info + 1]. An index past the end leaves text null, and the row shows
            // the select prompt instead.
            if (otherInfoSelections.containsKey(packagebean.package_id + "," + extraInfo.id)) {
                String hints[] = extraInfo.hint.split(",");
                if (info < hints.length - 1)
                    text = hints[info + 1];
            }
            Drawable drawable;
            if (TextUtils.isEmpty(text)) {
                showListView.setText(showListView.getContext().getResources().getString(R.string.wifi_booking_select_hint));
                showListView.setBackgroundResource(R.drawable.shape_sku_item_bg_normal);
                showListView.setTextColor(showListView.getContext().getResources().getColor(R.color.use_coupon_dark_text_color));
                drawable = ImageTools.getDrawable(R.drawable.icon_sku_arrowright);
                showListView.setCompoundDrawables(null, null, drawable, null);
            } else {
                showListView.setText(text);
                showListView.setBackgroundResource(R.drawable.shape_sku_item_bg_selected);
                showListView.setTextColor(showListView.getContext().getResources().getColor(R.color.dialog_choice_icon_color));
                drawable = ImageTools.getDrawable(R.drawable.icon_arrowright_orange);
                showListView.setCompoundDrawables(null, null, drawable, null);
            }
            showListView.setDrawableBounds(drawable, iconSize, iconSize);
            showListView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showOtherInfoDetail(packagebean.package_id, extraInfo);
                        }
                    });

            skuListContent.addView(skuView)
            ;
        }
        // The first call after restoreSelection cleared the flag adds no scroll. Later calls post
        // a scroll to the bottom 200 ms after the rows are added.
        if (scrollToBottomOnAdd) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    skuListScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);
        } else {
            scrollToBottomOnAdd = true;
        }
    }

    /**
     * Auto-selects the only attr of any sku that has exactly one, but only at positions whose rows
     * are on screen. The child count is capped at skuList.size() so extra-info rows are never
     * treated as positions. With no rows yet, as in the first resetSelections call, nothing is
     * filled.
     */
    public final void fillSingleAttrSelections() {
        int attrCount = skuListContent.getChildCount();
        if (attrCount > skuList.size()) {
            attrCount = skuList.size();
        }
        for (int i = 0; i < attrCount; i++) {
            SkuEntity skuEntity = skuList.get(i);
            if (skuEntity.attr != null && skuEntity.attr.size() == 1) {
                selectedAttrs[i] = skuEntity.attr.get(0).id;
            }
        }
    }

    /**
     * Publishes the resolved package, or null, to the activity-scoped BookingViewModel. setValue
     * is skipped only when both packages are non-null with the same package_id, so observers are
     * not notified again for an unchanged package. Without an attached activity nothing happens.
     */
    public final void syncSelectedPackage(ActivityPackagesBean.Package selectedPackage) {
        if (getActivity() != null) {
            ActivityPackagesBean.Package packageInViewModel = new ViewModelProvider(getActivity()).get(BookingViewModel.class).getSelectedPackageLiveData().getValue();
            if (packageInViewModel == null || selectedPackage == null || !TextUtils.equals(packageInViewModel.package_id, selectedPackage.package_id)) {
                new ViewModelProvider(getActivity()).get(BookingViewModel.class).getSelectedPackageLiveData()
                        .setValue(selectedPackage);
            }
        }
    }

    /**
     * Clears the date state: the field, its text view, and the out-of-stock and unavailable-attr
     * sets. It also posts a ChangeDateEvent on the default EventBus. Attr selections are left
     * alone; resetSelections handles those.
     */
    public final void resetSelection() {
        selectedDate = "";
        selectedDateView.setText(null);
        EventBus.getDefault().post(new ChangeDateEvent());
        if (outstockPackages != null) {
            outstockPackages.clear();
        }
        if (unavailableAttrIds != null) {
            unavailableAttrIds.clear();
        }
    }

    /**
     * 根据选中的套餐id或已选属性恢复选择状态
     */
    public final void restoreSelection(String output, int[] attrs) {
        // Restores from one of two sources. A package id takes priority and is looked up in
        // packages; without one, a saved attrs array is used when its length matches skuList. An
        // unknown package id leaves selectedAttrs as resetSelections made it.
        ActivityPackagesBean.Package selectedPackage = null;

        if (!TextUtils.isEmpty(output)) {
            scrollToBottomOnAdd = false;
            if (packages != null)
                for (ActivityPackagesBean.Package packagebean : packages) {
                    if (TextUtils.equals(packagebean.package_id, output)) {
                        selectedPackage = packagebean;
                        break;
                    }
                }
        } else {
            scrollToBottomOnAdd = true;
            if (attrs != null && attrs.length == skuList.size()) {
                selectedAttrs = attrs;
            }
        }

        if (selectedPackage != null) {
            for (int i = 0; i < skuList.size(); i++) {
                List<SkuEntity.SkuAttr> attrs2 = skuList.get(i).attr;
                if (attrs2 == null) {
                    continue;
                }
                for (SkuEntity.SkuAttr attr : attrs2) {
                    // For each position, the first attr whose id appears in the package's
                    // spec_attr_id is chosen; positions with no such attr stay empty.
                    if (selectedPackage.spec_attr_id.contains(attr.id)) {
                        selectedAttrs[i] = attr.id;
                        break;
                    }
                }
            }
            if (selectedPackage.extra_info != null) {
                for (ActivityPackagesBean.SkuOtherInfo skuOtherInfo : selectedPackage.extra_info) {
                    if (!TextUtils.isEmpty(skuOtherInfo.content)) {
                        try {
                            // Only numeric content is restored as a hint index. Content that fails
                            // to parse is skipped, and that entry needs a new choice.
                            otherInfoSelections.put(selectedPackage.package_id + "," + skuOtherInfo.id, Integer.parseInt(skuOtherInfo.content));
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

    /**
     * 计算选择某个指标后，已选指标中仍能与之组成有货套餐的部分
     *
     * @param attrId 选中的指标id
     * @return key为指标position，value为该位置保留的指标id
     */
    public final HashMap computeAvailableAttrs(int attrId) {
        // Makes a greedy pass in position order: each selected attr is kept only if the attrs kept
        // so far, plus that attr, plus attrId form a key with at least one package outside
        // outstockPackages. For example, with selectedAttrs [5, 9, -1] and attrId 7, key "5;7"
        // keeps 5 if it has an in-stock package, then "5;7;9" decides 9. Earlier keeps are never
        // revisited.
        HashMap result = new HashMap();

        List<Integer> attrold = new ArrayList<>();

        for (int i = 0; i < selectedAttrs.length; i++) {
            if (selectedAttrs[i] != EMPTY_SELECTED_ATTR_ID) {
                // Works on a copy so that a rejected attr does not leave its id in attrold.
                List<Integer> attrnew = new ArrayList<>(attrold);
                attrnew.add(selectedAttrs[i]);

                attrnew.add(attrId);
                Collections.sort(attrnew);

                String skuCollectionKey = TextUtils.join(";", attrnew);
                HashSet packageBeans = (HashSet) skuCollection.get(skuCollectionKey);
                if (packageBeans != null && !packageBeans.isEmpty()) {
                    for (Object localPackage : packageBeans) {
                        ActivityPackagesBean.Package packagebean = (ActivityPackagesBean.Package) localPackage;
                        if (!outstockPackages.contains(packagebean.package_id)) {
                            attrold.add(selectedAttrs[i]);
                            result.put(i, selectedAttrs[i]);
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * 未选择的指标及附加信息名称
     */
    public final List getUnselectedNames(ActivityPackagesBean.Package packagebean) {
        // Only tagged sku rows on screen are checked, so positions in levels not yet revealed are
        // not named. Extra-info names are added for the given package when no choice is stored for
        // them; a null package adds none.
        List result = new ArrayList();

        int childCount = skuListContent.getChildCount();
        List<Integer> attrnew = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            Object tag = skuListContent.getChildAt(i).getTag();
            if (tag != null && tag instanceof Integer)
                attrnew.add((int) tag);
        }
        List<Integer> indexes = toIndexList(attrnew);
        for (int i : indexes)
            if (selectedAttrs[i] == EMPTY_SELECTED_ATTR_ID)
                result.add(skuList.get(i).name);
        if (packagebean != null && packagebean.extra_info != null) {
            for (ActivityPackagesBean.SkuOtherInfo skuOtherInfo : packagebean.extra_info) {
                if (!otherInfoSelections.containsKey(packagebean.package_id + "," + skuOtherInfo.id)) {
                    result.add(skuOtherInfo.name);
                }
            }
        }
        LogUtil.d("SkuDialog", "未选中的属性：" + result);
        return result;
    }

    /**
     * 把指定位置的指标替换为attrId后，生成已选指标的key
     *
     * @param pos    指标position
     * @param attrId 指标id
     * @return 排序后以";"连接的指标id
     */
    public final String getSelectionKeyWith(int pos, int attrId) {
        // Builds the key the selection would have if position pos held attrId, keeping the other
        // selections; ids are sorted numerically before joining. For example, selectedAttrs [12,
        // -1, 3] with pos 1 and attrId 8 give "3;8;12". The result is empty only when the list
        // ends up empty.
        List<Integer> attrnew = new ArrayList<>();
        for (int i = 0; i < selectedAttrs.length; i++) {
            if (i == pos) {
                attrnew.add(attrId);
            } else {
                if (selectedAttrs[i] != EMPTY_SELECTED_ATTR_ID)
                    attrnew.add(selectedAttrs[i]);
            }
        }
        if (attrnew.size() == 0)
            return "";
        else {
            Collections.sort(attrnew);
            return TextUtils.join(";", attrnew);
        }
    }

    /**
     * 计算可以继续选择的指标
     */
    public final List computeSelectableIndexes() {
        // Decides which sku positions to reveal next. Without levels every sku is in
        // remainingSkuIds, and all of them are shown at once when the list is empty. With levels,
        // the last tagged row is found and the level after its level is returned; the non-level
        // skus follow the last level, and nothing follows a non-level sku. For example, levels
        // [[10], [20, 21]] with remaining [30] reveal 10, then 20 and 21, then 30, then nothing.
        int vCount = skuListContent.getChildCount();

        ArrayList result = new ArrayList();

        if (skuLevels == null || skuLevels.isEmpty()) {
            if (vCount < 1)
                return toIndexList(remainingSkuIds);
            return result;
        }

        if (vCount < 1) {
            //选择第一层
            return toIndexList(skuLevels.get(0));
        }

        //有一些被选中了, 倒序查找第一个sku条目所在的层级
        for (int i = vCount - 1; i >= 0; i--) {
            View child = skuListContent.getChildAt(i);
            Object tag = child.getTag();
            if (tag != null && tag instanceof Integer) {
                Integer skuId = (Integer) tag;
                int selectedIdx = -1;
                for (int l = 0; l < skuLevels.size(); l++) {
                    if (skuLevels.get(l).contains(skuId)) {
                        selectedIdx = l;
                        break;
                    }
                }

                if (selectedIdx == skuLevels.size() - 1) {
                    //最后一层，所以剩下非层级所有
                    if (!remainingSkuIds.isEmpty()) {
                        return toIndexList(remainingSkuIds);
                    }
                    return result;
                }

                // A tagged id that is in no level and not among the remaining ids starts again
                // from the first level.
                if (selectedIdx < 0) {
                    if (remainingSkuIds.contains(skuId)) {
                        //不在层级中, 没有下一层了
                        return result;
                    } else {
                        return toIndexList(skuLevels.get(0));
                    }
                }
                // For example, a last row in level 0 returns the positions of level 1.
                return toIndexList(skuLevels.get(selectedIdx + 1));
            }
        }
        return result;
    }

    /**
     * Uses the single-id keys of skuCollection: an attr is unavailable when it has packages and
     * all of them are out of stock. Attrs with no such key are never included, and an empty
     * outstockPackages returns an empty set straight away.
     */
    public final HashSet computeUnavailableAttrIds() {
        HashSet result = new HashSet();
        if (outstockPackages == null || outstockPackages.isEmpty())
            return result;
        for (SkuEntity entity : skuList) {
            for (SkuEntity.SkuAttr attr : entity.attr) {
                HashSet packageBeans = (HashSet) skuCollection.get(String.valueOf(attr.id));
                if (packageBeans != null && !packageBeans.isEmpty()) {
                    boolean attrIsEmpty = true;
                    for (Object localPackage : packageBeans) {
                        ActivityPackagesBean.Package packagebean = (ActivityPackagesBean.Package) localPackage;
                        if (!outstockPackages.contains(packagebean.package_id)) {
                            attrIsEmpty = false;
                            break;
                        }
                    }
                    if (attrIsEmpty) {
                        result.add(attr.id);
                    }

                }
            }
        }
        return result;
    }

    /**
     * With a selected date and a price list, the entry matching both activityId and the package id
     * in sub_id gives the price. Otherwise, or when no entry matches, the package's own
     * market_price is returned; a null package gives an empty string.
     */
    public final String getMarketPrice(ActivityPackagesBean.Package packagebean) {
        if (packagebean == null)
            return "";
        if (TextUtils.isEmpty(selectedDate) || packagePrices == null || packagePrices.isEmpty())
            return packagebean.market_price;
        for (PackageDatePriceBean.PackagePrice price : packagePrices) {
            if (TextUtils.equals(activityId, price.act_id) && TextUtils.equals(packagebean.package_id, price.sub_id))
                return price.market_price;
        }
        return packagebean.market_price;
    }

    /**
     * Uses the same lookup as getMarketPrice, returning selling_price from the date entry or the
     * package's own sell_price.
     */
    public final String getSellingPrice(ActivityPackagesBean.Package packagebean) {
        if (packagebean == null)
            return "";
        if (TextUtils.isEmpty(selectedDate) || packagePrices == null || packagePrices.isEmpty())
            return packagebean.sell_price;
        for (PackageDatePriceBean.PackagePrice price : packagePrices) {
            if (TextUtils.equals(activityId, price.act_id) && TextUtils.equals(packagebean.package_id, price.sub_id))
                return price.selling_price;
        }
        return packagebean.sell_price;
    }

    /**
     * Builds the key of the current selection: selected ids sorted numerically and joined with
     * ";", so [9, -1, 4] gives "4;9".
     */
    public final String getSelectionKey() {
        List<Integer> attrnew = new ArrayList<>();
        for (int i = 0; i < selectedAttrs.length; i++) {
            if (selectedAttrs[i] != EMPTY_SELECTED_ATTR_ID)
                attrnew.add(selectedAttrs[i]);
        }
        if (attrnew.size() == 0)
            return "";
        else {
            Collections.sort(attrnew);
            return TextUtils.join(";", attrnew);
        }
    }

    public ArrayList<SelectedPropertyBean> getSelectedPropertyBeans() {
        return selectedProperties;
    }

    /**
     * 所有指标都已选择且只对应一个套餐时返回该套餐，否则返回null
     */
    public final ActivityPackagesBean.Package findSelectedPackage() {
        // A package is returned only when every position is chosen and the full key maps to
        // exactly one package. Two packages sharing all attrs, or no package at all, give null.
        HashSet packageBeans = (HashSet) skuCollection.get(getSelectionKey());
        if (!isAllSelected())
            return null;
        else if (packageBeans == null || packageBeans.size() != 1)
            return null;
        else
            return (ActivityPackagesBean.Package) (packageBeans.iterator().next());
    }

    /**
     * Binds the dialog's views and wires the buttons. Both booking buttons share
     * bookingClickListener, which tells them apart by comparing the clicked view with
     * bottomOperation.getAddShoppingCartTv().
     */
    public final void initViews(View view) {
        skuListScroll = (NestedScrollView) view.findViewById(R.id.sku_sv_list);
        skuListLayout = (RelativeLayout) view.findViewById(R.id.sku_rl_list);
        closeButton = (ImageButton) view.findViewById(R.id.sku_ibtn_list_close);
        selectedDateView = (TextView) view.findViewById(R.id.sku_tv_selected_date);
        clearButton = (TextView) view.findViewById(R.id.sku_tv_list_clear);
        skuListContent = (LinearLayout) view.findViewById(R.id.sku_ll_sku_list_content);
        searchEditText = (EditText) view.findViewById(R.id.sku_etv_clear_focouse);

        detailLayout = (LinearLayout) view.findViewById(R.id.sku_ll_detail);
        detailBackButton = (ImageButton) view.findViewById(R.id.sku_ibtn_detail_back);
        detailTitle = (TextView) view.findViewById(R.id.sku_tv_detail_title);
        detailRecycler = (RecyclerView) view.findViewById(R.id.sku_rv_detail);
        detailRecycler.setLayoutManager(new LinearLayoutManager(detailRecycler.getContext()));
        packageDetailView = (PackageDetailsView) view.findViewById(R.id.sku_package_detail);
        operateDivider = view.findViewById(R.id.sku_operate_divider);
        bottomOperation = (ActivityBottomOperationView) view.findViewById(R.id.activityBottomOperationView);
        packageIndicatorLayout = (ConstraintLayout) view.findViewById(R.id.package_detail_indication_layout);
        bottomOperation.getAddWishIb().setVisibility(View.GONE);
        bottomOperation.setShadowVisible(false);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bottomOperation.setAddShoppingCardClickListener(bookingClickListener);
        bottomOperation.setBookNowClickListener(bookingClickListener);
        detailBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(bookingCategory, "Booking Options View Details Back Button Clicked");
                hideAttrDetail();
            }
        });
        // Clear resets the date and out-of-stock state, rebuilds the rows from the first level
        // when levels exist, resets all attr and extra-info choices, refreshes, and scrolls to the
        // top 200 ms later.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GTMUtils.pushEvent(bookingCategory, "Package Options View Details Back Button Clicked");
                resetSelection();
                // remainingSkuIds matches skuList in size only when no sku in skuList belongs to a
                // level; then every row is already shown and nothing needs rebuilding.
                if (remainingSkuIds.size() != skuList.size()) {
                    skuListContent.removeAllViews();
                    refreshSkuViews();
                }
                // Runs after refreshSkuViews, so the fillSingleAttrSelections call inside it sees
                // the rebuilt rows.
                resetSelections();
                refreshState();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        skuListScroll.fullScroll(ScrollView.FOCUS_UP);
                    }
                }, 200);
            }
        });

        // Any scroll of the list moves focus to searchEditText unless it already has focus.
        skuListScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (!searchEditText.isFocused())
                    searchEditText.requestFocus();
            }
        });
    }

    public static class SelectedAttrs {
        public int[] mSelectedAttrs;

        public SelectedAttrs() {
        }

        public SelectedAttrs(int[] selectedAttrs) {
            mSelectedAttrs = selectedAttrs;
        }
    }

    /**
     * resetSelection posts this with the no-argument constructor, so mSelectedDate keeps its
     * initial value.
     */
    public static class ChangeDateEvent {
        public String mSelectedDate = "";

        public ChangeDateEvent() {

        }

        public ChangeDateEvent(String selectedDate) {
            mSelectedDate = selectedDate;
        }
    }

    /**
     * Posted when a SKU list's selection is reset (all attributes cleared).
     */
    public static class SkuResetEvent {
    }

    /**
     * Configures the dialog window before inflating dialog_sku. It computes screenWidth, smallSize
     * and iconSize before readArguments, because readArguments builds the first rows and those
     * sizes are used while doing so.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().setOnKeyListener(this);
        View view = inflater.inflate(R.layout.dialog_sku, container);
        initViews(view);
        screenWidth = ScreenUtil.getScreenWidth(view.getContext());
        smallSize = CommonUtil.dip2px(view.getContext(), 15);
        iconSize = CommonUtil.dip2px(view.getContext(), 18);

        readArguments();

        return view;
    }

    /**
     * Cancels every pending delayed task once the views are torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Tells the listener, if one is set, whether booking was started, and logs either the next
     * event or the closed event to match.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onSkuDialogDismissListener(confirmed);
        if (confirmed) {
            GTMUtils.pushEvent(bookingCategory, "Booking Options Page Next Button Clicked");
        } else {
            GTMUtils.pushEvent(bookingCategory, "Booking Options Page Closed Button Clicked");
        }
    }

    /**
     * Consumes the back key only on release and only while the detail pane is shown, returning to
     * the list. In every other case it returns false, and the dialog handles the key as usual.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        //详情页展示时，返回键回到列表
        if (keyCode == KeyEvent.KEYCODE_BACK && !detailShown && event.getAction() == KeyEvent.ACTION_UP) {
            hideAttrDetail();
            GTMUtils.pushEvent(bookingCategory, "Booking Options View Details Back Button Clicked");
            return true;
        }
        return false;
    }

    /**
     * Collects the inputs and builds a SkuDialog whose arguments hold them. Integer options start
     * at -10 and are written to the Bundle only when set. Listeners are passed straight to the
     * instance instead of through the Bundle.
     */
    public static class Builder {
        public String activityId;
        public String activityName;
        public String activityType;
        public List<SkuEntity> skuList;
        public List<PackageDatePriceBean.PackagePrice> packagePrices;
        public String selectedPackageId;
        public Map hotelAvailableDate;
        public String hotelPolicy;
        public List<ActivityPackagesBean.Package> packages;
        //-10 表示未设置
        public int templateId = -10;
        public int destinationCityId = -10;
        public int bookType = -10;
        public int shoppingCartId = -10;
        public String selectedDate;
        public String pickupDateDescription;
        public String ysimIccid;
        public PickupMailtoType pickupMailtoType;
        public List<List<Integer>> skuLevels;
        public boolean isOpenTicket = false;
        public IBottomOperationStatus bottomStatus;
        //活动套餐是否卖完集合
        public HashSet<String> outstockPackages;

        public OnSkuSelected onSkuSelected;
        public SkuItemClickedListener onSkuItemClickedListener;
        public SkuDialog.OnSkuDialogDismissListener onSkuDialogDismissListener;
        public int[] selectedAttrs;
        public PackageDetailsView.ClickListener packageDetailListener;

        public Builder activityId(String activityId) {
            this.activityId = activityId;
            return this;
        }

        public Builder activityName(String activityName) {
            this.activityName = activityName;
            return this;
        }

        public Builder activityType(String activityType) {
            this.activityType = activityType;
            return this;
        }

        public Builder spec(List<SkuEntity> skuList) {
            this.skuList = skuList;
            return this;
        }

        public Builder packagePrice(List<PackageDatePriceBean.PackagePrice> packagePrices) {
            this.packagePrices = packagePrices;
            return this;
        }

        public Builder selectedPackageId(String selectedPackageId) {
            this.selectedPackageId = selectedPackageId;
            return this;
        }

        public Builder hotelAvaliableDate(Map<String,SpecifcActivityBean2.HotelPackageAvaliableInfo> hotelAvailableDate) {
            this.hotelAvailableDate = hotelAvailableDate;
            return this;
        }

        public Builder hotelPolicy(String hotelPolicy) {
            this.hotelPolicy = hotelPolicy;
            return this;
        }

        /**
         * Keeps only packages with a non-empty spec_attr_id and has_stocks set; null or empty
         * input stores an empty list, not null.
         */
        public Builder packages(List<ActivityPackagesBean.Package> packages) {
            List<ActivityPackagesBean.Package> checkedPackageList = new ArrayList<>();
            if (packages != null && !packages.isEmpty()) {
                for (ActivityPackagesBean.Package p : packages) {
                    if (p.spec_attr_id != null && !p.spec_attr_id.isEmpty() && p.has_stocks) {
                        checkedPackageList.add(p);
                    }
                }
            }
            this.packages = checkedPackageList;
            return this;
        }

        public Builder templateId(int templateId) {
            this.templateId = templateId;
            return this;
        }

        public Builder destinationCityId(int destinationCityId) {
            this.destinationCityId = destinationCityId;
            return this;
        }

        public Builder bookType(int bookType) {
            this.bookType = bookType;
            return this;
        }

        public Builder shoppingCardId(int shoppingCardId) {
            this.shoppingCartId = shoppingCardId;
            return this;
        }

        public Builder ysimIccid(String ysimIccid) {
            this.ysimIccid = ysimIccid;
            return this;
        }

        public Builder selectedDate(String selectedDate) {
            this.selectedDate = selectedDate;
            return this;
        }


        public Builder pickupDateDescription(String pickupDateDescription) {
            this.pickupDateDescription = pickupDateDescription;
            return this;
        }

        public Builder pickupMailtoType(PickupMailtoType pickupMailtoType) {
            this.pickupMailtoType = pickupMailtoType;
            return this;
        }

        public Builder skuLevel(List<List<Integer>> skuLevel) {
            this.skuLevels = skuLevel;
            return this;
        }

        public Builder isOpenTicket(boolean isOpenTicket) {
            this.isOpenTicket = isOpenTicket;
            return this;
        }

        public Builder setViewStatus(IBottomOperationStatus viewStatus) {
            this.bottomStatus = viewStatus;
            return this;
        }

        /**
         * 设置选中的属性
         */
        public Builder selectedAttrs(int[] selectedAttrs) {
            this.selectedAttrs = selectedAttrs;
            return this;
        }

        public Builder outstockPackages(HashSet<String> outstockPackages) {
            this.outstockPackages = outstockPackages;
            return this;
        }

        /**
         * 选择对应的回调
         */
        public Builder onSkuSelected(OnSkuSelected onSkuSelected) {
            this.onSkuSelected = onSkuSelected;
            return this;
        }

        public Builder onSkuItemClickedListener(SkuItemClickedListener onSkuItemClickedListener) {
            this.onSkuItemClickedListener = onSkuItemClickedListener;
            return this;
        }

        public Builder onSkuDialogDismissListener(SkuDialog.OnSkuDialogDismissListener onSkuDialogDismissListener) {
            this.onSkuDialogDismissListener = onSkuDialogDismissListener;
            return this;
        }

        public Builder setPackageDetailListener(PackageDetailsView.ClickListener packageDetailListener) {
            this.packageDetailListener = packageDetailListener;
            return this;
        }

        public SkuDialog build() {
            SkuDialog dialog = new SkuDialog();

            Bundle bundle = new Bundle();
            bundle.putSerializable(DATA_SKU_LIST, (Serializable) skuList);
            // The holder has a single process-wide slot, so building a second dialog before the
            // first reads its arguments replaces the first dialog's packages.
            PackageListHolder.setData(packages);
            bundle.putString(DATA_SELECTED_PACKAGE_ID, selectedPackageId);

            if (templateId != -10) {
                bundle.putInt(DATA_TEMPLATE_ID, templateId);
            }
            if (destinationCityId != -10) {
                bundle.putInt(DATA_DESTINATION_CITY_ID, destinationCityId);
            }
            if (bookType != -10) {
                bundle.putInt(DATA_BOOK_TYPE, bookType);
            }
            if (shoppingCartId != -10) {
                bundle.putInt(DATA_SHOPC_ID, shoppingCartId);
            }
            bundle.putString(DATA_ACTIVITY_ID, activityId);
            bundle.putString(DATA_ACTIVITY_NAME, activityName);
            bundle.putString(DATA_PICK_RETURN_DESCRIPTION, pickupDateDescription);
            bundle.putSerializable(DATA_PICK_RETURN_CONTENT, pickupMailtoType);
            bundle.putString(DATA_ACTIVITY_TYPE, activityType);


            bundle.putSerializable(DATA_SKU_LEVEL, (Serializable) skuLevels);
            bundle.putString(DATA_YSIM_ICCID, ysimIccid);

            // No date is passed for open-ticket templates or when isOpenTicket is set, so
            // readArguments then reads a null selectedDate.
            if (!ActivityTemplateIdConstants.isOpenTicket(templateId) && !isOpenTicket)
                bundle.putString(DATA_SELECTED_DATE, selectedDate);

            bundle.putSerializable(DATA_OUTSTOCK_PACKAGES, outstockPackages);
            bundle.putIntArray(DATA_SELECTED_ATTRS, selectedAttrs);
            bundle.putSerializable(DATA_PACKAGE_PRICE, (Serializable) packagePrices);
            bundle.putSerializable(DATA_HOTEL_AVALIABLE_DATE, (Serializable) hotelAvailableDate);
            bundle.putString(DATA_HOTEL_POLICY, hotelPolicy);
            bundle.putSerializable(DATA_VIEW_STATUS, bottomStatus);
            bundle.putBoolean(DATA_IS_OPEN_TICKET, isOpenTicket);
            dialog.setArguments(bundle);

            // These listeners are set only on the built instance; they are not in the argument
            // Bundle.
            dialog.setOnSkuDialogDismissListener(onSkuDialogDismissListener);
            dialog.setOnSkuSelected(onSkuSelected);
            dialog.setOnSkuItemSelected(onSkuItemClickedListener);
            dialog.setPackageDetailClickListener(packageDetailListener);

            return dialog;
        }
    }

    /**
     * Enum singleton holding one package list at a time. getData hands the list over once and
     * leaves the slot null, and haveData reports whether a non-empty list is waiting.
     */
    public enum PackageListHolder {
        INSTANCE;
        private List<ActivityPackagesBean.Package> packages;

        public static void setData(List<ActivityPackagesBean.Package> packages) {
            INSTANCE.packages = packages;
        }

        public static List<ActivityPackagesBean.Package> getData() {
            List<ActivityPackagesBean.Package> result = INSTANCE.packages;
            INSTANCE.packages = null;
            return result;
        }

        public static boolean haveData() {
            return INSTANCE.packages != null && !INSTANCE.packages.isEmpty();
        }
    }

    /**
     * Makes the window background transparent and pins the dialog to the bottom at full width and
     * 75% of the screen height, for example 1800 px on a 2400 px tall screen, before the base
     * onStart runs.
     */
    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ((int) (ScreenUtil.getScreenHeight(skuListLayout.getContext()) * 0.75));
        window.setAttributes(params);
        super.onStart();
    }

    /**
     * Called at the end of every refreshState with the live selectedAttrs array, not a copy.
     */
    public interface OnSkuSelected {
        void onSkuSelected(int[] selectedAttrs);
    }

    /**
     * Must run after initViews, since it writes to views. Order matters: skuList is read before
     * resetSelections sizes selectedAttrs, and skuCollection and unavailableAttrIds must exist
     * before refreshSkuViews and refreshState call getAttrStatus.
     */
    public final void readArguments() {
        activityId = getArguments().getString(DATA_ACTIVITY_ID);
        activityName = getArguments().getString(DATA_ACTIVITY_NAME);
        skuList = (List<SkuEntity>) getArguments().getSerializable(DATA_SKU_LIST);
        packagePrices = (List<PackageDatePriceBean.PackagePrice>) getArguments().getSerializable(DATA_PACKAGE_PRICE);

        skuLevels = (List<List<Integer>>) getArguments().getSerializable(DATA_SKU_LEVEL);

        activityType = getArguments().getString(DATA_ACTIVITY_TYPE);

        // The package list goes through PackageListHolder rather than the Bundle, and getData
        // clears the holder. A second readArguments call, for example after the view is recreated,
        // therefore keeps the packages already read.
        if (packages == null) {
            packages = PackageListHolder.getData();
        }
        // Absent integer arguments default to -1 here, except bookType, which defaults to
        // EMPTY_CHOICE.
        templateId = getArguments().getInt(DATA_TEMPLATE_ID, -1);
        destinationCityId = getArguments().getInt(DATA_DESTINATION_CITY_ID, -1);
        bookType = getArguments().getInt(DATA_BOOK_TYPE, EMPTY_CHOICE);
        bottomOperationStatus = (IBottomOperationStatus) getArguments().getSerializable(DATA_VIEW_STATUS);
        // Without a passed status, a calculating BookShow for bookType is used.
        if (bottomOperationStatus == null) {
            bottomOperationStatus = BookShow.getInstance(R.string.order_submit_caculate, bookType);
        }
        bottomOperation.setOperationStatus(bottomOperationStatus, templateId);
        isOpenTicket = getArguments().getBoolean(DATA_IS_OPEN_TICKET, false);
        shoppingCartId = getArguments().getInt(DATA_SHOPC_ID, -1);
        ysimIccid = getArguments().getString(DATA_YSIM_ICCID);


        // A stored date is shown formatted by CommonUtil.formatTimeYMD; a null or empty one leaves
        // the view blank.
        selectedDate = getArguments().getString(DATA_SELECTED_DATE);
        if (!TextUtils.isEmpty(selectedDate))
            selectedDateView.setText(CommonUtil.formatTimeYMD(selectedDate, selectedDateView.getContext()));
        pickupDateDescription = getArguments().getString(DATA_PICK_RETURN_DESCRIPTION);
        pickupMailtoType = (PickupMailtoType) getArguments().getSerializable(DATA_PICK_RETURN_CONTENT);
        // 获取bookingCategory
        bookingCategory = ActivityTemplateIdConstants.getBookingCategory(templateId, activityType);

        outstockPackages = (HashSet) getArguments().getSerializable(DATA_OUTSTOCK_PACKAGES);
        hotelAvailableDate = (Map) getArguments().getSerializable(DATA_HOTEL_AVALIABLE_DATE);
        hotelPolicy = getArguments().getString(DATA_HOTEL_POLICY);

        // Open-ticket activities hide the date row entirely.
        if (ActivityTemplateIdConstants.isOpenTicket(templateId) || isOpenTicket) {
            selectedDateView.setVisibility(View.GONE);
        }

        // computeAvailableAttrs, computeUnavailableAttrIds and getAttrStatus all call contains on
        // this set, so it is replaced with an empty one when missing.
        if (outstockPackages == null)
            outstockPackages = new HashSet<>();

        confirmed = false;
        //初始化属性选择
        resetSelections();

        //计算不在层级中的sku
        remainingSkuIds = computeRemainingSkuIds(skuLevels, skuList);
        //重排sku, 按层级顺序排列, 不在层级中的排在最后
        skuList = getRearrangeSkuList(skuLevels, skuList);

        // Called with the reordered skuList and a freshly reset selectedAttrs, so a saved package
        // or attr array lands at the reordered positions and is not wiped afterwards.
        restoreSelection(getArguments().getString(DATA_SELECTED_PACKAGE_ID), getArguments().getIntArray(DATA_SELECTED_ATTRS));

        //收集属性集合
        skuCollection = SkuUtil.skuCollection(packages);
        //计算不可用属性集合
        unavailableAttrIds = computeUnavailableAttrIds();

        packageDetailView.setIsWifiYsimSimCard(ActivityTemplateIdConstants.isWifiYsimSimCard(templateId));

        // Draws the first level of rows, or all rows when there are no levels; the refreshState
        // call that follows may cascade into further levels.
        refreshSkuViews();

        refreshState();
        updateClearButtonVisibility();
    }

    /**
     * 刷新选择状态
     */
    public final void refreshState() {
        //根据当前的view来刷新所有的状态
        int childCount = skuListContent.getChildCount();

        // Restyles every sku row on screen from getAttrStatus, then reveals more rows if needed,
        // updates the clear button, resolves the package with its extra-info rows and price, and
        // reports selectedAttrs. Child index i is used as skuList index i, which works because
        // rows are appended in skuList order.
        for (int i = 0; i < childCount; i++) {
            View child = skuListContent.getChildAt(i);
            if (child.getTag() == null)
                continue;
            SkuEntity entity = skuList.get(i);
            if (entity.text_type == 0) {
                FlowLayout wordsLayout = (FlowLayout) child.findViewById(R.id.sku_fl_words);
                for (int j = 0; j < entity.attr.size(); j++) {
                    int attrId = entity.attr.get(j).id;
                    int selectedAttrStatu = getAttrStatus(i, attrId);
                    TextImageView normalAttrView0 = (TextImageView) wordsLayout.getChildAt(j);
                    applyAttrStyle(normalAttrView0, selectedAttrStatu);
                }
            } else if (entity.text_type == 1) {
                TextImageView showListView = (TextImageView) child.findViewById(R.id.sku_tv_show_list);
                showListView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                String name = null;
                for (int j = 0; j < entity.attr.size(); j++) {
                    SkuEntity.SkuAttr attr = entity.attr.get(j);
                    int attrId = attr.id;
                    int selectedAttrStatu = getAttrStatus(i, attrId);
                    if (selectedAttrStatu == SKU_ATTR_STATU_SELECTED) {
                        name = attr.name;
                    }
                }
                Drawable drawable;
                if (TextUtils.isEmpty(name)) {
                    showListView.setText(showListView.getContext().getResources().getString(R.string.wifi_booking_select_hint));
                    showListView.setBackgroundResource(R.drawable.shape_sku_item_bg_normal_new);
                    showListView.setTextColor(showListView.getContext().getResources().getColor(R.color.use_coupon_dark_text_color));
                    drawable = ImageTools.getDrawable(R.drawable.icon_sku_arrowright);
                    showListView.setCompoundDrawables(null, null, drawable, null);
                } else {
                    showListView.setText(name);
                    showListView.setBackgroundResource(R.drawable.shape_sku_item_bg_selected_new);
                    showListView.setTextColor(showListView.getContext().getResources().getColor(R.color.dialog_choice_icon_color));
                    drawable = ImageTools.getDrawable(R.drawable.icon_arrowright_orange);
                    showListView.setCompoundDrawables(null, null, drawable, null);
                }
                showListView.setDrawableBounds(drawable, iconSize, iconSize);
            }
        }
        // When every sku row on screen has a choice and another group is waiting, that group is
        // appended and refreshState runs again. This repeats until a row on screen is empty or
        // nothing is left, so levels made of single-attr skus are filled and passed in one go.
        if (areChildrenSelected() && !computeSelectableIndexes().isEmpty()) {
            refreshSkuViews();
            refreshState();
        }

        if (!hasAnySelection() && TextUtils.isEmpty(selectedDate)) {
            clearButton.setClickable(false);
            clearButton.setTextColor(getResources().getColor(R.color.calendar_unuseful));
        } else {
            clearButton.setClickable(true);
            clearButton.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
        }

        //更新选中的包
        ActivityPackagesBean.Package selectedPackage = findSelectedPackage();
        // The package indicator stays visible while no unique package is resolved.
        if (selectedPackage == null) {
            packageIndicatorLayout.setVisibility(View.VISIBLE);
        } else {
            packageIndicatorLayout.setVisibility(View.GONE);
        }
        syncSelectedPackage(selectedPackage);

        if (selectedPackage != null) {
            // Without extra_info, any extra-info rows left from another package are removed.
            if (selectedPackage.extra_info == null || selectedPackage.extra_info.isEmpty())
                removeExtraViews();
            else {
                refreshExtraInfoViews(selectedPackage);
            }
            packageDetailView.setPrice(
                    selectedPackage.package_id,
                    activityId,
                    bookingCategory,
                    StringUtils.formateThousandth(getSellingPrice(selectedPackage)),
                    StringUtils.formateThousandth(getMarketPrice(selectedPackage)),
                    StringUtils.convertToLong(selectedPackage.credits, 0L),
                    true,
                    true
            );
            operateDivider.setVisibility(View.GONE);
        } else {
            // Losing the unique package drops all extra-info choices and their rows, so they must
            // be picked again.
            otherInfoSelections.clear();
            removeExtraViews();
            packageDetailView.hidden();
            operateDivider.setVisibility(View.VISIBLE);
        }

        if (onSkuSelected != null) {
            onSkuSelected.onSkuSelected(selectedAttrs);
        }
    }

    public final void removeExtraViews() {
        int childCount = skuListContent.getChildCount();
        int expactedSkuCount = skuList.size();
        // Removes children from the end down to index skuList.size(), so earlier indexes do not
        // shift during removal.
        for (int i = childCount - 1; i >= expactedSkuCount; i--) {
            skuListContent.removeViewAt(i);
        }
    }

    /**
     * The clear button is hidden when every sku with an attr list has exactly one attr, since
     * those are auto-selected and there is nothing to clear. It shows as soon as one sku has zero
     * or several attrs.
     */
    public final void updateClearButtonVisibility() {
        if (skuList != null) {
            for (SkuEntity entity : skuList) {
                if (entity.attr != null && entity.attr.size() != 1) {
                    clearButton.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        clearButton.setVisibility(View.GONE);
    }

    /**
     * Maps an attr status to the chip's background, text colour and end icon; only the
     * date-unavailable status gets an icon, sized smallSize. Any other value leaves the chip
     * unchanged.
     */
    public final void applyAttrStyle(TextImageView normalAttrView0, int selectedAttrStatu) {
        if (selectedAttrStatu == SKU_ATTR_STATU_NORMAL) {
            normalAttrView0.setBackgroundResource(R.drawable.shape_sku_item_bg_normal_new);
            normalAttrView0.setTextColor(normalAttrView0.getContext().getResources().getColor(R.color.use_coupon_dark_text_color));
            normalAttrView0.setCompoundDrawables(null, null, null, null);
        } else if (selectedAttrStatu == SKU_ATTR_STATU_SELECTED) {
            normalAttrView0.setBackgroundResource(R.drawable.shape_sku_item_bg_selected_new);
            normalAttrView0.setTextColor(normalAttrView0.getContext().getResources().getColor(R.color.dialog_choice_icon_color));
            normalAttrView0.setCompoundDrawables(null, null, null, null);
        } else if (selectedAttrStatu == SKU_ATTR_STATU_UNSHOTTED) {
            normalAttrView0.setBackgroundResource(R.drawable.shape_sku_item_bg_disable_new);
            normalAttrView0.setTextColor(normalAttrView0.getContext().getResources().getColor(R.color.use_coupon_dark_text_color));
            normalAttrView0.setCompoundDrawables(null, null, null, null);
        } else if (selectedAttrStatu == SKU_ATTR_STATU_DATE_UNAVALIABLE) {
            normalAttrView0.setBackgroundResource(R.drawable.shape_sku_item_bg_disable_new);
            normalAttrView0.setTextColor(normalAttrView0.getContext().getResources().getColor(R.color.use_coupon_dark_text_color));

            Drawable drawable = ImageTools.getDrawable(R.drawable.icon_sku_date_unavaliable);
            normalAttrView0.setCompoundDrawables(null, null, drawable, null);
            normalAttrView0.setDrawableBounds(drawable, smallSize, smallSize);
        }
    }

    /**
     * 获取条目状态，状态0为普通，状态1为已选择，状态2为不可选择，状态3为当前日期不可用
     *
     * @param position 指标position
     * @param attrId   指标id
     */
    public final int getAttrStatus(int position, int attrId) {
        // Checks in order: selected, then date-unavailable, then whether the selection with attrId
        // at this position still maps to any in-stock package. No package, or only out-of-stock
        // packages, give SKU_ATTR_STATU_UNSHOTTED. For example, selectedAttrs [5, -1, 9] with
        // position 1 and attrId 7 look up "5;7;9".
        if (selectedAttrs[position] == attrId) {
            return SKU_ATTR_STATU_SELECTED;
        }
        if (unavailableAttrIds.contains(attrId)) {
            return SKU_ATTR_STATU_DATE_UNAVALIABLE;
        }
        String selectionKey = getSelectionKeyWith(position, attrId);
        HashSet packageBeans = (HashSet) skuCollection.get(selectionKey);
        if (packageBeans == null || packageBeans.isEmpty()) {
            return SKU_ATTR_STATU_UNSHOTTED;
        }
        for (Object o : packageBeans) {
            ActivityPackagesBean.Package aPackage = (ActivityPackagesBean.Package) o;
            if (!outstockPackages.contains(aPackage.package_id)) {
                return SKU_ATTR_STATU_NORMAL;
            }
        }
        return SKU_ATTR_STATU_UNSHOTTED;
    }

    /**
     * Dispatches by status. A selected attr only notifies the listener, a normal one is applied,
     * and an unshotted one rebuilds the selection around the clicked attr. A date-unavailable one
     * first asks for confirmation, and only the positive button applies the change.
     */
    public final void handleAttrClick(int position, String entityName, int attrId, String attrName) {
        int selectedAttrStatu = getAttrStatus(position, attrId);
        if (SKU_ATTR_STATU_SELECTED == selectedAttrStatu) {
            selectSelectedAttr(position, entityName, attrId, attrName);
        }
        if (selectedAttrStatu == SKU_ATTR_STATU_NORMAL) {
            selectNormalAttr(position, entityName, attrId, attrName);
            GTMUtils.pushEvent(bookingCategory, "Package Options Clicked");
        }
        if (SKU_ATTR_STATU_UNSHOTTED == selectedAttrStatu) {
            selectUnshottedAttr(position, entityName, attrId, attrName);
            GTMUtils.pushEvent(bookingCategory, "Unavailable Options Clicked");
        }
        if (SKU_ATTR_STATU_DATE_UNAVALIABLE == selectedAttrStatu) {
            new DravoroMaterialDialog.Builder(detailLayout.getContext()).content(R.string.sku_attr_date_unavaliable_content)
                    .positiveButton(
                            getString(R.string.sku_attr_date_unavaliable_reset),
                            new DravoroMaterialDialog.OperationButtonListener() {
                                @Override
                                public void onButtonClicked(MaterialDialog materialDialog, View clickedView) {
                                    selectDateUnavailable(position, entityName, attrId, attrName);
                                }
                            }
                    )
                    .negativeButton(getString(R.string.sku_attr_date_unavaliable_cancle), null)
                    .build()
                    .show();
            GTMUtils.pushEvent(bookingCategory, "Unavailable Options Clicked");
            return;
        }
    }

    /**
     * 准备重新选择逻辑
     */
    public final void resetSelections() {

        // Allocates a new array of skuList.size() empty entries, auto-selects single-attr skus
        // among rows already on screen, and drops all extra-info choices. Date state is left
        // alone; resetSelection handles that.
        selectedAttrs = new int[skuList.size()];
        for (int i = 0; i < skuList.size(); i++) {
            selectedAttrs[i] = EMPTY_SELECTED_ATTR_ID;
        }
        fillSingleAttrSelections();

        otherInfoSelections.clear();

    }

    /**
     * 焦点到第一个未选择的指标或附加信息
     */
    public final void focusIncompleteExtraInfo(ActivityPackagesBean.Package selectedPackage) {
        // Finds the first empty position. If every position is set, it finds the first extra-info
        // entry without a choice; that row's index is selectedAttrs.length plus the entry's index,
        // because extra-info rows follow the sku rows. For example, three positions all set with
        // the second extra-info entry missing give index 4. Nothing happens when there is no
        // target or its row is not on screen.
        int idx = -1;
        for (int i = 0; i < selectedAttrs.length; i++)
            if (selectedAttrs[i] == EMPTY_SELECTED_ATTR_ID) {
                idx = i;
                break;
            }
        if (idx == -1 && selectedPackage != null && selectedPackage.extra_info != null) {
            for (int i = 0; i < selectedPackage.extra_info.size(); i++) {
                if (!otherInfoSelections.containsKey(selectedPackage.package_id + "," + selectedPackage.extra_info.get(i).id)) {
                    idx = selectedAttrs.length + i;
                    break;
                }
            }
        }
        if (idx == -1 || idx >= skuListContent.getChildCount()) {
            return;
        }
        View view = skuListContent.getChildAt(idx);
        final EditText bottomEditText = view.findViewById(R.id.sku_etv_focouse_bottom);
        final EditText topEditText = view.findViewById(R.id.sku_etv_focouse_top);
        if (bottomEditText != null) {
            // Focus is requested 200 ms later, first on the row's bottom EditText and then on its
            // top one, so the top one ends up focused.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomEditText.requestFocus();
                    topEditText.requestFocus();
                }
            }, 200);
        }
    }

    /**
     * Checks only sku rows on screen, matched to positions by child index; with no rows it returns
     * true.
     */
    public final boolean areChildrenSelected() {
        int childCount = skuListContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object tag = skuListContent.getChildAt(i).getTag();
            if (tag != null && tag instanceof Integer) {
                if (EMPTY_SELECTED_ATTR_ID == selectedAttrs[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * These setters return this so calls can be chained; Builder.build uses them to attach its
     * listeners.
     */
    public SkuDialog setOnSkuDialogDismissListener(OnSkuDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public SkuDialog setOnSkuItemSelected(SkuItemClickedListener onSkuSelected) {
        this.onSkuItemClickedListener = onSkuSelected;
        return this;
    }

    public SkuDialog setOnSkuSelected(OnSkuSelected onSkuSelected) {
        this.onSkuSelected = onSkuSelected;
        return this;
    }

    public SkuDialog setPackageDetailClickListener(PackageDetailsView.ClickListener packageDetailClickListener) {
        this.packageDetailClickListener = packageDetailClickListener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from the base show is printed and swallowed, so the caller carries on
        // without a dialog on screen.
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also true for an empty array.
     */
    public final boolean isAllSelected() {
        for (int i = 0; i < selectedAttrs.length; i++)
            if (selectedAttrs[i] == EMPTY_SELECTED_ATTR_ID)
                return false;
        return true;
    }

    /**
     * A package without extra_info counts as complete; otherwise every entry needs a key in
     * otherInfoSelections.
     */
    public final boolean isExtraInfoComplete(ActivityPackagesBean.Package selectedPackage) {
        if (selectedPackage.extra_info != null)
            for (ActivityPackagesBean.SkuOtherInfo skuOtherInfo : selectedPackage.extra_info) {
                if (!otherInfoSelections.containsKey(selectedPackage.package_id + "," + skuOtherInfo.id)) {
                    return false;
                }
            }
        return true;
    }

    /**
     * The listener is told before selectedAttrs changes.
     */
    public final void selectNormalAttr(int position, String entityName, int attrId, String attrName) {
        if (onSkuItemClickedListener != null) {
            onSkuItemClickedListener.selectNormal(position, entityName, attrId, attrName, false);
        }
        selectedAttrs[position] = attrId;
        refreshAfterChange();
    }

    public final void selectSelectedAttr(int position, String entityName, int attrId, String attrName) {
        if (onSkuItemClickedListener != null) {
            onSkuItemClickedListener.selectSelected(position, entityName, attrId, attrName);
        }
    }

    /**
     * Keeps the earlier choices that still combine with attrId into an in-stock package, clears
     * the rest along with the extra-info choices, then places attrId at its position; a short
     * toast is shown first.
     */
    public final void selectUnshottedAttr(int position, String entityName, int attrId, String attrName) {
        Toast.makeText(detailLayout.getContext(), R.string.sku_attr_update, Toast.LENGTH_SHORT).show();
        if (onSkuItemClickedListener != null) {
            onSkuItemClickedListener.selectedUnShotted(position, entityName, attrId, attrName);
        }
        HashMap<Integer, Integer> attrsInfo = computeAvailableAttrs(attrId);
        for (int i = 0; i < skuList.size(); i++) {
            selectedAttrs[i] = SkuDialog.EMPTY_SELECTED_ATTR_ID;
        }
        for (Object key : attrsInfo.keySet()) {
            selectedAttrs[(Integer) key] = attrsInfo.get(key);
        }
        // attrId is written after the kept attrs, so it wins even if computeAvailableAttrs kept a
        // different attr at the same position.
        selectedAttrs[position] = attrId;
        fillSingleAttrSelections();
        otherInfoSelections.clear();
        refreshAfterChange();
    }

    public final void selectDateUnavailable(int position, String entityName, int attrId, String attrName) {
        if (onSkuItemClickedListener != null) {
            onSkuItemClickedListener.selectDateUnavailable(position, entityName, attrId, attrName);
        }

        // resetSelection empties outstockPackages first, so computeAvailableAttrs treats every
        // package as in stock and drops only combinations that have no package at all.
        resetSelection();
        HashMap<Integer, Integer> attrsInfo = computeAvailableAttrs(attrId);
        for (int i = 0; i < skuList.size(); i++) {
            selectedAttrs[i] = SkuDialog.EMPTY_SELECTED_ATTR_ID;
        }
        for (Object key : attrsInfo.keySet()) {
            selectedAttrs[(Integer) key] = attrsInfo.get(key);
        }
        selectedAttrs[position] = attrId;
        fillSingleAttrSelections();
        otherInfoSelections.clear();
        refreshAfterChange();
    }

    /**
     * The single path by which every attr change reaches refreshState.
     */
    public final void refreshAfterChange() {
        refreshState();
    }

    // 详情切换动画时长
    private static final int CANIM_TIME = 300;

    /**
     * Returns the ids of skus that are in no level, in skus order. With no levels every id is
     * returned, null skus give an empty list, and null inner level lists are skipped.
     */
    public static List computeRemainingSkuIds(List<List<Integer>> skuLevels, final List<SkuEntity> skus) {
        List remainingSkuIds = new ArrayList<>();
        if (skus != null) {
            //allSkuId include level skuIds
            List<Integer> allSkuId = new ArrayList<>();
            if (skuLevels != null && !skuLevels.isEmpty()) {
                for (List skuIds : skuLevels) {
                    if (skuIds != null) {
                        allSkuId.addAll(skuIds);
                    }
                }
            }

            for (SkuEntity sku : skus) {
                if (!allSkuId.contains(sku.id)) {
                    remainingSkuIds.add(sku.id);
                }
            }
        }
        return remainingSkuIds;
    }

    /**
     * Orders skus level by level, each level in its listed id order, then appends the skus in no
     * level. Level ids with no matching sku are skipped; for example, ids [30, 10, 20] with levels
     * [[20], [10]] give [20, 10, 30]. Without levels the input list itself is returned.
     */
    public static List<SkuEntity> getRearrangeSkuList(List<List<Integer>> skuLevels, List<SkuEntity> skuList) {
        if (skuLevels == null || skuLevels.isEmpty() || skuList == null) {
            return skuList;
        }
        List<SkuEntity> allOrderedSkus = new ArrayList<>();
        for (List<Integer> levelIds : skuLevels) {
            for (Integer levelId : levelIds) {
                for (SkuEntity sku : skuList) {
                    if (sku.id == levelId) {
                        allOrderedSkus.add(sku);
                        break;
                    }
                }
            }
        }
        List<Integer> remainingIds = computeRemainingSkuIds(skuLevels, skuList);
        for (Integer id : remainingIds) {
            for (SkuEntity sku : skuList) {
                if (sku.id == id) {
                    allOrderedSkus.add(sku);
                    break;
                }
            }
        }
        return allOrderedSkus;
    }
}
