/*
 * Shows one SKU row's attribute choices as a bottom sheet three quarters of the screen high, and
 * rates each choice against the selections already made in every row. The Builder puts the rows,
 * the row index, the out-of-stock package ids and any prior selection into the arguments bundle,
 * and hands the package list over through PackageDataHolder. onCreateView binds the views, then
 * loadArguments groups the packages by attribute-id key, restores selectedAttrs and fills
 * SkuDetailAdapter. getAttrState rates each attribute from selectedAttrs, unavailableAttrIds,
 * outstockPackages and packagesBySpec. A tap runs onAttrClicked, whose select methods update
 * selectedAttrs and report to SkuItemClickedListener, and the dialog then dismisses itself.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model.ttd;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.R;
import com.dravoro.base.business.common.bean.MarkdownBean;
import com.dravoro.base.business.widget.markdownview.DravoroMarkdownView;
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener;
import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog;
import com.dravoro.eventtrack.ga.GaEventTracker;
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuItemClickedListener;
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuSelectedDateResetListener;
import com.ralvonex.net.netbeans.booking.SkuEntity;
import com.ralvonex.net.netbeans.order.ActivityPackagesBean;
import com.ralvonex.utils.SkuUtil;
import com.ralvonex.view.dialog.SkuDialog;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base_library.utils.ScreenUtil;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Bottom-sheet dialog fragment; it implements OnKeyListener so that onCreateView can register
 * itself on the dialog, and onKey then declines every key.
 */
public class TTDSkuListDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener {

    // attribute states returned by getAttrState
    private static final int STATE_NORMAL = 0;
    private static final int STATE_SELECTED = 1;
    /**
     * Attribute whose combination with the other rows' selections has no package, or only packages
     * in outstockPackages.
     */
    private static final int STATE_DISABLE_UNSHOT = 2;
    /**
     * Attribute found in unavailableAttrIds; tapping it offers to reset the selection rather than
     * picking it at once.
     */
    private static final int STATE_DISABLE_BY_DATE = 3;

    // marks a row without a selected attribute
    private static final int UNSELECT = -1;

    /**
     * Every SKU row; selectedAttrs holds exactly one slot per entry, so both must keep the same
     * length.
     */
    private List<SkuEntity> skuList;
    /**
     * Combined with activityType to get bookingCategory, the category used for analytics events.
     */
    private int templateId;
    private String activityType;
    private String title = "";
    private String bookingCategory;
    private SkuItemClickedListener skuItemClickListener;
    private SkuSelectedDateResetListener dateResetListener;
    private RecyclerView skuRecyclerView;
    private LinearLayout contentLayout;
    private ImageButton closeButton;
    private TextView titleView;
    /**
     * Index in skuList of the single row whose attributes this dialog lists.
     */
    private int position;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Attribute ids for which every package stored under the attribute's own single-id key is out
     * of stock; built once in loadArguments and emptied by resetSelection.
     */
    private HashSet<Integer> unavailableAttrIds;
    /**
     * Package ids treated as out of stock; loadArguments swaps a missing set for an empty one,
     * because the state checks call contains on it without a null check.
     */
    private HashSet<String> outstockPackages;
    /**
     * Selected attribute id for each row, or UNSELECT for a row with no choice.
     */
    private int[] selectedAttrs;
    private List<ActivityPackagesBean.Package> packages;
    /**
     * Packages grouped by key; this class looks keys up as ascending attribute ids joined with
     * ";", such as "11;22", so any key built here must be sorted the same way.
     */
    private HashMap<String, HashSet<ActivityPackagesBean.Package>> packagesBySpec;

    /**
     * Integer extra-info values keyed "packageId,extraInfoId"; filled by applyPackageSelection and
     * cleared whenever the selection is rebuilt after a disabled attribute is picked.
     */
    private HashMap<String, Integer> extraInfoValues = new HashMap<>();

    /**
     * Clears every out-of-stock mark, so later state checks see all packages as available, and
     * tells both the EventBus subscribers and the date listener to drop what they hold.
     */
    private void resetSelection() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new SkuDialog.SkuResetEvent());
        if (outstockPackages != null) {
            outstockPackages.clear();
        }
        if (unavailableAttrIds != null) {
            unavailableAttrIds.clear();
        }
        if (dateResetListener != null) {
            dateResetListener.onSkuSelectedDateReset();
        }
    }

    /**
     * Restores a prior selection. A non-empty package id wins: the int array is then ignored even
     * if that package is not found, in which case nothing changes.
     */
    private void applyPackageSelection(String string, int[] integerArrayList) {
        ActivityPackagesBean.Package aPackage = null;
        if (!TextUtils.isEmpty(string)) {
            if (packages != null) {
                for (ActivityPackagesBean.Package aPackage2 : packages) {
                    if (TextUtils.equals(aPackage2.package_id, string)) {
                        aPackage = aPackage2;
                        break;
                    }
                }
            }
        } else if (integerArrayList != null) {
            // An array for a different number of rows is dropped, which leaves every row at
            // UNSELECT.
            if (integerArrayList.length == skuList.size()) {
                selectedAttrs = integerArrayList;
            }
        }
        if (aPackage != null) {
            // Picks, per row, the first attribute the package lists; with spec_attr_id [11, 22],
            // row 0 holding 10 and 11, and row 1 holding 21 and 22, selectedAttrs becomes [11,
            // 22].
            for (int i = 0; i < skuList.size(); i++) {
                List<SkuEntity.SkuAttr> list = skuList.get(i).attr;
                // A row with no attribute list, or none in the package, stays UNSELECT.
                if (list != null) {
                    for (SkuEntity.SkuAttr skuAttr : list) {
                        if (aPackage.spec_attr_id.contains(skuAttr.id)) {
                            selectedAttrs[i] = skuAttr.id;
                            break;
                        }
                    }
                }
            }
            if (aPackage.extra_info != null) {
                for (ActivityPackagesBean.SkuOtherInfo next : aPackage.extra_info) {
                    if (!TextUtils.isEmpty(next.content)) {
                        // A non-numeric content throws NumberFormatException, and that entry is
                        // skipped.
                        try {
                            extraInfoValues.put(aPackage.package_id + "," + next.id, Integer.parseInt(next.content));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
    }

    private void onSelectionChangedHook() {
    }

    private void onAttrsUpdated() {
    }

    @NonNull
    private HashMap<Integer, Integer> computeAvailableSelections(int index) {
        HashMap<Integer, Integer> selected = new HashMap<>();
        List<Integer> indexs = new ArrayList<>();
        for (int i = 0; i < selectedAttrs.length; i++) {
            if (selectedAttrs[i] != UNSELECT) {
                // Works on a copy so that a rejected choice never enters the kept list that later
                // rows are tested against.
                List<Integer> specAttrIds = new ArrayList<>(indexs);
                specAttrIds.add(selectedAttrs[i]);
                specAttrIds.add(index);
                // Sorting makes the key match however the rows are ordered, as packagesBySpec
                // expects.
                Collections.sort(specAttrIds);
                String key = TextUtils.join(";", specAttrIds);

                HashSet<ActivityPackagesBean.Package> packages = packagesBySpec.get(key);
                if (packages != null && !packages.isEmpty()) {
                    boolean isOutstock = true;
                    for (ActivityPackagesBean.Package pck : packages) {
                        if (!outstockPackages.contains(pck.package_id)) {
                            isOutstock = false;
                            break;
                        }
                    }

                    // A key with no packages, or with only out-of-stock ones, drops that row's
                    // choice, and it is not used for later rows.
                    if (!isOutstock) {
                        indexs.add(selectedAttrs[i]);
                        selected.put(i, selectedAttrs[i]);
                    }
                }
            }
        }
        return selected;
    }

    private HashSet<Integer> computeOutstockAttrIds() {
        HashSet<Integer> unAvailable = new HashSet<>();
        // Gives an empty set when nothing is out of stock or packagesBySpec is absent, which lets
        // loadArguments call this before it replaces a null outstockPackages.
        if (outstockPackages != null && !outstockPackages.isEmpty() && packagesBySpec != null) {
            for (SkuEntity skuEntity : skuList) {
                for (SkuEntity.SkuAttr sa : skuEntity.attr) {
                    // Looks only at packages stored under the attribute's own id, not at
                    // combinations with other rows.
                    HashSet<ActivityPackagesBean.Package> packages = packagesBySpec.get(String.valueOf(sa.id));
                    if (packages != null && !packages.isEmpty()) {
                        boolean isOutstock = true;
                        for (ActivityPackagesBean.Package pck : packages) {
                            if (!outstockPackages.contains(pck.package_id)) {
                                isOutstock = false;
                                break;
                            }
                        }
                        if (isOutstock) {
                            unAvailable.add(sa.id);
                        }
                    }
                }
            }
        }
        return unAvailable;
    }

    /**
     * Key for the selection as it would be after choosing checkedAttr in rowIndex; with
     * selectedAttrs [30, -1, 11], rowIndex 1 and checkedAttr 22 it returns "11;22;30".
     */
    private String buildSelectionKey(int rowIndex, int checkedAttr) {
        List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < selectedAttrs.length; i++) {
            if (i == rowIndex) {
                integers.add(checkedAttr);
            } else {
                if (selectedAttrs[i] != UNSELECT) {
                    integers.add(selectedAttrs[i]);
                }
            }
        }
        // The list can only be empty when rowIndex falls outside selectedAttrs, since the checked
        // id is otherwise always added.
        if (integers.size() == 0) {
            return "";
        }
        Collections.sort(integers);
        return TextUtils.join(";", integers);
    }

    /**
     * The checks run in order and the first match wins, so a selected attribute reads as selected
     * even when it is also listed in unavailableAttrIds.
     */
    private int getAttrState(int rowIndex, int checkedAttr) {

        if (selectedAttrs[rowIndex] == checkedAttr) {
            return 1;
        }

        if (unavailableAttrIds.contains(checkedAttr)) {
            return 3;
        }

        String skuk = buildSelectionKey(rowIndex, checkedAttr);
        HashSet<ActivityPackagesBean.Package> packages = packagesBySpec.get(skuk);
        // No package matches this combination at all.
        if (packages == null || packages.isEmpty()) {
            return 2;
        } else {

            boolean isOutstock = true;
            for (ActivityPackagesBean.Package pck : packages) {
                if (!outstockPackages.contains(pck.package_id)) {
                    isOutstock = false;
                    break;
                }
            }
            // Packages exist, but every one is out of stock.
            if (isOutstock) {
                return 2;
            } else {
                return 0;
            }
        }
    }

    /**
     * Must run before loadArguments, which writes to titleView and skuRecyclerView, and before
     * onStart, which reads contentLayout's context.
     */
    private void bindViews(View view) {
        skuRecyclerView = view.findViewById(R.id.sku_rv_detail);
        LinearLayoutManager manager = new LinearLayoutManager(skuRecyclerView.getContext());
        skuRecyclerView.setLayoutManager(manager);

        closeButton = view.findViewById(R.id.sku_ibtn_list_close);
        titleView = view.findViewById(R.id.sku_tv_detail_title);
        contentLayout = view.findViewById(R.id.sku_ll_detail);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Reads the arguments, builds the lookup tables, restores the selection and fills the list;
     * the order of these steps matters.
     */
    private void loadArguments() {
        skuList = (List<SkuEntity>) getArguments().getSerializable("data_sku_list");
        // When the dialog comes from Builder.build these two keys are never written, so templateId
        // falls back to -1 and activityType is null.
        templateId = getArguments().getInt("data_template_id", -1);
        activityType = getArguments().getString("data_activity_type");
        position = getArguments().getInt("index");
        bookingCategory = ActivityTemplateIdConstants.getBookingCategory(templateId, activityType);

        outstockPackages = (HashSet<String>) getArguments().getSerializable("data_outstock_packages");
        // packages is null on a new instance, so the list is taken from the holder, which also
        // clears it.
        if (packages == null) {
            packages = PackageDataHolder.getData();
        }
        packagesBySpec = SkuUtil.skuCollection(packages);
        // Runs before the null check below; computeOutstockAttrIds copes with a null set on its
        // own.
        unavailableAttrIds = computeOutstockAttrIds();
        if (outstockPackages == null) {
            outstockPackages = new HashSet<>();
        }

        // Must come before applyPackageSelection, which writes into selectedAttrs by row index.
        initSelectedAttrs();

        int[] selectedAttrs = getArguments().getIntArray("data_selected_attrs");

        String selectedPackageId = getArguments().getString("data_select_package");

        applyPackageSelection(selectedPackageId, selectedAttrs);

        String title = skuList.get(position).name;
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        this.title = title;
        titleView.setText(title);

        SkuDetailAdapter adapter = new SkuDetailAdapter(position);
        skuRecyclerView.setAdapter(adapter);
        // selectPosition stays -1 when the adapter reorders a long list, so only a list in plain
        // order scrolls; the scroll runs 500 ms later through the view's message queue.
        final int selectPosition = adapter.getSelectPosition();
        if (selectPosition > -1 && selectPosition < adapter.getItemCount()) {
            skuRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((LinearLayoutManager) (skuRecyclerView.getLayoutManager())).scrollToPosition(selectPosition);
                }
            }, 500);
        }
    }


    /**
     * Fills every slot with UNSELECT, the value the key builders skip.
     */
    private void initSelectedAttrs() {
        selectedAttrs = new int[skuList.size()];
        for (int i = 0; i < skuList.size(); i++) {
            selectedAttrs[i] = UNSELECT;
        }
    }

    /**
     * The STATE_ constants are compared against the literal values that getAttrState returns.
     */
    private void onAttrClicked(final int rowIndex, final String rowTitle, final int checkedAttr, final String checkedName) {
        int state = getAttrState(rowIndex, checkedAttr);
        // 点击选中的
        if (STATE_SELECTED == state) {
            selectSelected(rowIndex, rowTitle, checkedAttr, checkedName);
        }
        // 点击正常的
        if (state == STATE_NORMAL) {
            selectNormal(rowIndex, rowTitle, checkedAttr, checkedName);
        }
        // 点击不可售的
        if (STATE_DISABLE_UNSHOT == state) {
            selectUnshotted(rowIndex, rowTitle, checkedAttr, checkedName);
            GaEventTracker.pushEvent(bookingCategory, "Unavailable Options Clicked");
        }
        // 尝试重置日期
        if (STATE_DISABLE_BY_DATE == state) {
            // A date-blocked attribute is picked only after the user confirms the reset; the
            // cancel button does nothing.
            new DravoroMaterialDialog.Builder(contentLayout.getContext())
                    .content(R.string.sku_attr_date_unavaliable_content)
                    .positiveButton(getString(R.string.sku_attr_date_unavaliable_reset), new DravoroMaterialDialog.OperationButtonListener() {
                        @Override
                        public void onButtonClicked(MaterialDialog dialog, View v) {
                            selectWithReset(rowIndex, rowTitle, checkedAttr, checkedName);
                        }
                    })
                    .negativeButton(getString(R.string.sku_attr_date_unavaliable_cancle), null)
                    .build().show();
            GaEventTracker.pushEvent(bookingCategory, "Unavailable Options Clicked");
        }
    }

    /**
     * resetSelection runs first, so outstockPackages is empty when computeAvailableSelections
     * runs, and any earlier choice that shares a package at all is kept.
     */
    private void selectWithReset(int rowIndex, String rowTitle, int checkedAttr, String checkedName) {
        resetSelection();
        HashMap<Integer, Integer> indexs = computeAvailableSelections(checkedAttr);
        for (int i = 0; i < skuList.size(); i++) {
            selectedAttrs[i] = UNSELECT;
        }
        for (Integer index : indexs.keySet()) {
            selectedAttrs[index] = indexs.get(index);
        }
        // The clicked row gets the clicked id no matter what its old choice scored against it.
        selectedAttrs[rowIndex] = checkedAttr;
        onSelectionChangedHook();
        //重置数据
        extraInfoValues.clear();
        onAttrsUpdated();
        if (skuItemClickListener != null) {
            skuItemClickListener.selectDateUnavailable(rowIndex, rowTitle, checkedAttr, checkedName);
        }
    }

    /**
     * Other rows stay untouched, since STATE_NORMAL already proved that an in-stock package covers
     * the whole new combination.
     */
    private void selectNormal(int rowIndex, String rowTitle, int checkedAttr, String checkedName) {
        selectedAttrs[rowIndex] = checkedAttr;
        onAttrsUpdated();
        if (skuItemClickListener != null) {
            skuItemClickListener.selectNormal(rowIndex, rowTitle, checkedAttr, checkedName, false);
        }
    }

    /**
     * Re-picking the current attribute leaves selectedAttrs unchanged and only notifies the
     * listener.
     */
    private void selectSelected(int rowIndex, String rowTitle, int checkedAttr, String checkedName) {
        if (skuItemClickListener != null) {
            skuItemClickListener.selectSelected(rowIndex, rowTitle, checkedAttr, checkedName);
        }
    }

    /**
     * Same rebuild as selectWithReset, but with the out-of-stock marks left in place, so earlier
     * choices survive only if an in-stock package still covers them.
     */
    private void selectUnshotted(int rowIndex, String rowTitle, int checkedAttr, String checkedName) {
        Toast.makeText(contentLayout.getContext(), R.string.sku_attr_update, Toast.LENGTH_SHORT).show();
        HashMap<Integer, Integer> indexs = computeAvailableSelections(checkedAttr);
        for (int i = 0; i < skuList.size(); i++) {
            selectedAttrs[i] = UNSELECT;
        }
        for (Integer index : indexs.keySet()) {
            selectedAttrs[index] = indexs.get(index);
        }
        selectedAttrs[rowIndex] = checkedAttr;
        onSelectionChangedHook();
        //重置数据
        extraInfoValues.clear();
        onAttrsUpdated();
        if (skuItemClickListener != null) {
            skuItemClickListener.selectedUnShotted(rowIndex, rowTitle, checkedAttr, checkedName);
        }
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window feature must be requested before the dialog's content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().setOnKeyListener(this);
        View root = inflater.inflate(R.layout.dialog_ttd_sku_list, container);
        // bindViews must run before loadArguments, which sets the title and adapter on the views
        // it finds.
        bindViews(root);
        loadArguments();
        return root;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base class handles the dismissal first; the optional listener is only told
        // afterwards.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Styles the window each time the fragment starts: a transparent background, pinned to the
     * bottom, full width and 75% of the screen height, so a 2000 px screen gives 1500 px.
     */
    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = (int) (ScreenUtil.getScreenHeight(contentLayout.getContext()) * 0.75);
        window.setAttributes(wl);
        super.onStart();
    }

    /**
     * The listener setters store callbacks on this instance only; they are not kept in the
     * arguments bundle.
     */
    public TTDSkuListDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public TTDSkuListDialog setSkuItemClickedListener(SkuItemClickedListener listener) {
        skuItemClickListener = listener;
        return this;
    }

    public TTDSkuListDialog setSkuSelectedDateResetListener(SkuSelectedDateResetListener listener) {
        dateResetListener = listener;
        return this;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Single shared slot that carries the package list from Builder.build to loadArguments outside
     * the arguments bundle.
     */
    private enum PackageDataHolder {
        INSTANCE;

        private List<ActivityPackagesBean.Package> packages;

        public static boolean haveData() {
            return INSTANCE.packages != null && !INSTANCE.packages.isEmpty();
        }

        /**
         * One-shot handoff: the slot is cleared on read, so a second call returns null until
         * setData is called again.
         */
        public static List<ActivityPackagesBean.Package> getData() {
            List<ActivityPackagesBean.Package> data = INSTANCE.packages;
            INSTANCE.packages = null;
            return data;
        }

        public static void setData(List<ActivityPackagesBean.Package> data) {
            PackageDataHolder.INSTANCE.packages = data;
        }
    }

    /**
     * SKU 详情列表
     */
    private class SkuDetailAdapter extends RecyclerView.Adapter<SkuDetailViewHolder> {

        private int position;
        private int selectPosition = -1;
        private List<SkuEntity.SkuAttr> attrs;

        /**
         * Builds the visible list for row position from the states at construction time; the list
         * is not rebuilt when the states change.
         */
        public SkuDetailAdapter(int position) {
            this.position = position;
            // Any show_type other than 1 counts as 0; a show_type of 1 hides unsellable
            // attributes.
            int show_type = skuList.get(position).show_type == 1 ? 1 : 0;
            // Rows with more than five attributes and text_type 1 are reordered: the first
            // selected attribute, then normal ones, then date-blocked ones, then unsellable ones
            // when shown.
            if (skuList.get(position).attr != null && skuList.get(position).attr.size() > 5 && skuList.get(position).text_type == 1) {
                List<SkuEntity.SkuAttr> attrs = new ArrayList<>();
                for (SkuEntity.SkuAttr attr : skuList.get(position).attr) {
                    // Only one selected attribute is taken, and selectPosition is left at -1 in
                    // this branch.
                    if (getAttrState(position, attr.id) == STATE_SELECTED) {
                        attrs.add(attr);
                        break;
                    }
                }
                for (SkuEntity.SkuAttr attr : skuList.get(position).attr) {
                    if (getAttrState(position, attr.id) == STATE_NORMAL) {
                        attrs.add(attr);
                    }
                }
                for (SkuEntity.SkuAttr attr : skuList.get(position).attr) {
                    if (getAttrState(position, attr.id) == STATE_DISABLE_BY_DATE) {
                        attrs.add(attr);
                    }
                }
                for (SkuEntity.SkuAttr attr : skuList.get(position).attr) {
                    if (getAttrState(position, attr.id) == STATE_DISABLE_UNSHOT) {
                        if(show_type == 0) {
                            attrs.add(attr);
                        }
                    }
                }
                this.attrs = attrs;
            } else {
                // Shorter lists keep their order, dropping unsellable attributes only when
                // show_type is 1.
                this.attrs = new ArrayList<>();
                for (SkuEntity.SkuAttr attr : skuList.get(position).attr) {
                    int state = getAttrState(position, attr.id);
                    if (state != STATE_DISABLE_UNSHOT || show_type == 0) {
                        this.attrs.add(attr);
                        if (state == STATE_SELECTED) {
                            // Index within the filtered list, which can differ from the index in
                            // the row's own attribute list.
                            selectPosition = attrs.size() - 1;
                        }
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return attrs == null ? 0 : attrs.size();
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        /**
         * Every tap goes through onAttrClicked using the row's title, and the dialog is dismissed
         * whatever state the attribute had.
         */
        private void onAttrSelected(SkuEntity.SkuAttr attr) {
            onAttrClicked(position, title, attr.id, attr.name);
            dismiss();
        }

        @Override
        public void onBindViewHolder(SkuDetailViewHolder holder, int position) {
            final SkuEntity.SkuAttr attr = attrs.get(position);
            holder.nameView.setText(attr.name);

            boolean isSelectable = true;

            // Disabled rows stay clickable; onAttrClicked decides what a tap on them does.
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAttrSelected(attr);
                }
            });

            // Cleared before setChecked so a recycled holder's old listener cannot fire
            // onAttrSelected while the check mark is set from the state.
            holder.radioButton.setOnCheckedChangeListener(null);

            int state = getAttrState(this.position, attr.id);
            if (state == STATE_NORMAL) {
                holder.nameView.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
                holder.unavailableView.setVisibility(View.GONE);
                holder.radioButton.setChecked(false);
            } else if (state == STATE_SELECTED) {
                holder.nameView.setTextColor(getResources().getColor(R.color.use_coupon_dark_text_color));
                holder.unavailableView.setVisibility(View.GONE);
                holder.radioButton.setChecked(true);
            } else if (state == STATE_DISABLE_UNSHOT) {
                holder.nameView.setTextColor(getResources().getColor(R.color.calendar_unuseful));
                holder.unavailableView.setVisibility(View.VISIBLE);
                holder.unavailableView.setText(R.string.sku_unavaliable_unshoot);
                holder.radioButton.setChecked(false);
                isSelectable = false;
            } else if (state == STATE_DISABLE_BY_DATE) {
                holder.nameView.setTextColor(getResources().getColor(R.color.calendar_unuseful));
                holder.unavailableView.setVisibility(View.VISIBLE);
                holder.unavailableView.setText(R.string.sku_unavaliable_by_date);
                holder.radioButton.setChecked(false);
                isSelectable = false;
            }

            // Holders are reused, so markdown views from an earlier binding are removed before the
            // tips are added.
            holder.markdownContainer.removeAllViews();
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (attr.tips_render_obj != null && !attr.tips_render_obj.isEmpty()) {
                for (MarkdownBean md : attr.tips_render_obj) {
                    DravoroMarkdownView mdView = new DravoroMarkdownView(holder.markdownContainer.getContext());
                    // Disabled rows pass false here, alongside the grey text and the unavailable
                    // label set above.
                    mdView.bindDataOnView(md, isSelectable);
                    mdView.setLinkClickableSpanClickedListener(new CommonLinkClickableSpanClickedListener());
                    holder.markdownContainer.addView(mdView, lp1);
                }
            }

            holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        onAttrSelected(attr);
                    }
                }
            });
        }

        @Override
        public SkuDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SkuDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sku_detail, parent, false));
        }
    }

    /**
     * SKU 详情的 VH
     */
    private class SkuDetailViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private RelativeLayout rootLayout;
        private AppCompatRadioButton radioButton;
        private LinearLayout markdownContainer;
        private TextView unavailableView;

        public SkuDetailViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_sku_detail_root);
            nameView = itemView.findViewById(R.id.item_sku_detail_name);
            markdownContainer = itemView.findViewById(R.id.item_sku_detail_markdown_content);
            radioButton = itemView.findViewById(R.id.item_sku_rbtn_select);
            unavailableView = itemView.findViewById(R.id.item_sku_unavaliable_desc);
        }
    }

    /**
     * Collects the dialog's inputs; build puts most of them in the arguments bundle and sets the
     * listeners directly on the new instance.
     */
    public static class Builder {
        private List<SkuEntity> specs;
        private int index;
        private SkuItemClickedListener skuItemClickListener;
        private SkuSelectedDateResetListener dateResetListener;
        private HashSet<String> outstockPackages;
        private List<ActivityPackagesBean.Package> packages;
        private int[] selectedAttrs;
        private String selectedPackageId;

        public Builder onSkuSelected(SkuItemClickedListener listener) {
            skuItemClickListener = listener;
            return this;
        }

        public Builder onSkuSelectedDateResetListener(SkuSelectedDateResetListener listener) {
            dateResetListener = listener;
            return this;
        }

        public Builder outstockPackages(HashSet<String> outstockPackages) {
            this.outstockPackages = outstockPackages;
            return this;
        }

        /**
         * Keeps only packages that list at least one attribute id and have has_stocks set; a null
         * or empty input gives an empty list, not null.
         */
        public Builder packages(List<ActivityPackagesBean.Package> packages) {
            List<ActivityPackagesBean.Package> packages2 = new ArrayList<>();
            if (packages != null && !packages.isEmpty()) {
                for (ActivityPackagesBean.Package aPackage : packages) {
                    if (aPackage.spec_attr_id == null || aPackage.spec_attr_id.isEmpty()) {
                        continue;
                    }

                    if (!aPackage.has_stocks) {
                        continue;
                    }
                    packages2.add(aPackage);
                }
            }
            this.packages = packages2;
            return this;
        }

        public Builder selectedAttrs(int[] selectedAttrs) {
            this.selectedAttrs = selectedAttrs;
            return this;
        }

        public Builder selectedPackageId(String packageId) {
            this.selectedPackageId = packageId;
            return this;
        }

        public Builder spec(List<SkuEntity> spec) {
            this.specs = spec;
            return this;
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        /**
         * The package list goes through PackageDataHolder rather than the bundle, and each build
         * overwrites whatever list an earlier build left there unread.
         */
        public TTDSkuListDialog build() {
            TTDSkuListDialog dialog = new TTDSkuListDialog();
            Bundle bundle = new Bundle();

            PackageDataHolder.setData(packages);

            // The cast throws ClassCastException unless the list is of a Serializable class.
            bundle.putSerializable("data_sku_list", (Serializable) specs);
            bundle.putSerializable("data_outstock_packages", outstockPackages);
            bundle.putInt("index", index);
            bundle.putIntArray("data_selected_attrs", selectedAttrs);
            bundle.putString("data_select_package", selectedPackageId);
            dialog.setSkuItemClickedListener(skuItemClickListener);
            dialog.setSkuSelectedDateResetListener(dateResetListener);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
