/*
 * Shows one shopping-cart item on the payment page: activity title, package, date text, ticket
 * counts, price, an insurance upgrade tag, and an "other info" button whose look reflects whether
 * the extra fields are filled. bindDataOnView is the entry point: it stores the item, flattens its
 * other info into one list, records the cart id and guid, fills the text views through
 * updateShoppingcart, then picks a button state. Tapping the button opens OtherInfoDialog with the
 * current list and the frozen flag, and its callback goes back through updateOtherInfo to
 * recompute the state. updateShoppingcart only acts when the item's cart id equals the stored one,
 * so bindDataOnView has to run first.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravoro.base.business.constant.ActivityTemplateIdConstants;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.base_library.views.KTextView;
import com.dravoro.widget.price.PriceView;
import com.ralvonex.R;
import com.ralvonex.bean.OtherInfoShowEntity;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.dialog.OtherInfoDialog;
import com.ralvonex.inf.PayShoppingCartViewBaseItf;
import com.ralvonex.modules.settlement.external.SettlementBiz;
import com.ralvonex.net.paybean.PayOtherInfo;
import com.ralvonex.net.paybean.PayShoppingcartItems;
import com.ralvonex.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车订单层级处理，普通订单详情页面
 */
public class NormalInfoView extends LinearLayout implements PayShoppingCartViewBaseItf {

    //景点名
    public KTextView titleView;
    //套餐名
    public KTextView packageView;
    //日期
    public KTextView dateView;
    //下单数量，如：1 x 成人票
    public KTextView numberView;
    //价格
    public PriceView priceView;
    //下单数量item部分
    public LinearLayout itemLayout;
    //分割线
    public View dividerView;
    //价格布局
    public LinearLayout priceLayout;
    //保险升级（flex）标签
    public TextView flexView;
    //其他信息按钮
    public LinearLayout otherInfoLayout;
    //其他信息icon
    public ImageView otherInfoIcon;
    //其他信息文字
    public TextView otherInfoLabel;


    //其他信息
    public List otherInfos;
    //购物车id
    public String shoppingcartId;
    //购物车guid
    public String shoppingcartGuid;

    //购物车订单信息
    public PayShoppingcartItems shoppingcartItems;

    //是否冻结，不可修改
    public boolean frozen = false;

    /**
     * Kept so the click handler can build the dialog and getDateText can read string resources.
     */
    public Context context;

    public NormalInfoView(Context cnt) {
        this(cnt, null);
    }

    public NormalInfoView(Context cnt, AttributeSet attrs) {
        this(cnt, attrs, 0);
    }

    public NormalInfoView(Context cnt, AttributeSet attrs, int defStyleAttr) {
        super(cnt, attrs, defStyleAttr);
        this.context = cnt;
        // Inflating with attachToRoot true makes the layout's views children of this view, and
        // bindViews has to come after it because findViewById only searches those children.
        LayoutInflater.from(cnt).inflate(R.layout.item_pay_normalinfo, this, true);
        bindViews();
    }

    /**
     * 根据各票种数量拼接下单数量字符串
     */
    public static String getNumber(PayShoppingcartItems shoppingcartItems) {
        // Goes through price_items in order and skips entries whose count is 0 or less. For
        // example, counts of 2 Adult, 0 Child and 1 Senior give "2 x Adult,1 x Senior". The result
        // is an empty string when nothing is counted.
        List<String> list = new ArrayList<String>();
        //1.将票种单价列表一项项加入list中
        for (int i = 0; i < shoppingcartItems.price_items.size(); i++) {
            if (shoppingcartItems.price_items.get(i).count > 0) {
                list.add(shoppingcartItems.price_items.get(i).count + " x " +
                        shoppingcartItems.price_items.get(i).name);
            }
        }
        //2.拼接多个票种数量字符串，中间以，作为分隔连接在一起
        String number = "";
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // The comma goes only between items, without a space, so the last item has no
                // trailing separator.
                if (list.size() == i + 1) {
                    number = number + list.get(i);
                } else {
                    number = number + list.get(i) + ",";
                }
            }

        }
        return number;
    }

    @Override
    public List<OtherInfoShowEntity> getOtherInfos() {
        return otherInfos;
    }

    @Override
    public String getShoppingCardId() {
        return shoppingcartId;
    }

    @Override
    public String getShoppingCardGuid() {
        return shoppingcartGuid;
    }

    /**
     * 设置为不可修改状态
     */
    @Override
    public void setFrozen() {
        this.frozen = true;
        // Gives the button the filled look with a different label, whatever the fill state is.
        // Because the click handler reads frozen when it is clicked, calling this after binding
        // still makes later dialogs open frozen.
        if (otherInfoLayout != null) {
            otherInfoLayout.setBackgroundResource(R.drawable.shape_pay_shoppingcart_filled);
            otherInfoIcon.setImageResource(R.drawable.payment_info_comfirm);
            otherInfoLabel.setTextColor(getResources().getColor(R.color.pay_shoppingcart_filled));
            otherInfoLabel.setText(R.string.pay_second_version_special_requirements);
        }
    }

    /**
     * 更新订单信息和数据
     *
     * @param shoppingcartItems 订单
     */
    @Override
    public void updateShoppingcart(PayShoppingcartItems shoppingcartItems, String currencyCodeStr) {
        // Lets the same update be sent to many item views while only the one bound to that cart id
        // reacts. bindDataOnView sets shoppingcartId just before it calls this method, so its own
        // call always passes.
        if (!TextUtils.equals(this.shoppingcartId, shoppingcartItems.shoppingcart_id)) {
            return;
        }
        titleView.setText(shoppingcartItems.activity_name);
        packageView.setText(shoppingcartItems.package_name);
        // The numeric sell price is passed as its String.valueOf form together with the currency
        // code from the caller.
        priceView.setPrice(String.valueOf(shoppingcartItems.ticket_sell_price), currencyCodeStr);
        dateView.setText(getDateText(shoppingcartItems));
        numberView.setText(getNumber(shoppingcartItems));

        boolean needShowFlex = false;
        // The flex tag appears only when insurance info exists and is marked upgraded. A null
        // insurance_info hides the tag.
        if (shoppingcartItems.insurance_info != null
                && shoppingcartItems.insurance_info.upgraded) {
            needShowFlex = true;
        }
        flexView.setVisibility(needShowFlex ? VISIBLE : GONE);
    }


    /**
     * 更新其他信息未填写状态显示
     *
     * @param otherInfos 其他信息
     */
    @Override
    public void updateOtherInfo(List<OtherInfoShowEntity> otherInfos) {
        // Replacing the field matters: the click handler reads otherInfos when it is clicked, so
        // the next dialog opens with this new list.
        this.otherInfos = otherInfos;
        if (isAllInfoFilled(this.otherInfos)) {
            // Gives three outcomes. Any required entry left blank shows the required-unfilled
            // state. An all-optional list with no content shows the optional-unfilled state.
            // Anything else shows the filled state. At bind time the haveFilledInfos check is not
            // made, so an all-optional list starts in the optional-unfilled state even if it
            // already has content.
            if (isAllUnRequired(this.otherInfos) && !haveFilledInfos(this.otherInfos)) {
                showOptionalUnfilledState();
            } else {
                showFilledState();
            }
        } else {
            showRequiredUnfilledState();
        }
    }

    /**
     * 检查订单全部信息是否都已经填写好
     */
    @Override
    public boolean checkInfos() {
        // Also true when otherInfos is null or empty, because isAllInfoFilled treats those as
        // filled.
        if (isAllInfoFilled(otherInfos)) {
            return true;
        }
        return false;
    }

    /**
     * 将购物车订单数据绑定到该view上
     */
    public void bindDataOnView(PayShoppingcartItems shoppingcartItems, Boolean hideDivider, String currencyCode) {

        this.shoppingcartItems = shoppingcartItems;
        //1.拆分PayOtherInfo为单个OtherInfo方便显示
        otherInfos = buildOtherInfoEntities(shoppingcartItems.other_info);
        this.shoppingcartId = shoppingcartItems.shoppingcart_id;
        this.shoppingcartGuid = shoppingcartItems.shoppingcart_guid;
        //2.设置各个信息单元的数据
        updateShoppingcart(shoppingcartItems, currencyCode);
        //3.设置其他信息icon和文字描述
        dividerView.setVisibility(hideDivider ? GONE : VISIBLE);
        // The button appears only when the item has at least one other-info entry.
        if (otherInfos.size() > 0) {
            otherInfoLayout.setVisibility(VISIBLE);
            if (isAllInfoFilled(otherInfos)) {
                if (isAllUnRequired(otherInfos)) {
                    showOptionalUnfilledState();
                } else {
                    showFilledState();
                }
            } else {
                showRequiredUnfilledState();
            }
            otherInfoLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    SettlementBiz.GoogleAnalytics.INSTANCE.paymentScreen("Other Info Box Appeared");
                    //弹出填写其他信息选项dialog
                    OtherInfoDialog dialog = new OtherInfoDialog(context, otherInfos, frozen, new OtherInfoDialog.Callback() {

                        @Override
                        public void onResult(List<OtherInfoShowEntity> otherInfos) {
                            // 更新其他信息未填写状态显示
                            NormalInfoView.this.updateOtherInfo(otherInfos);
                        }
                    });
                    dialog.show();
                }
            });
        } else {
            otherInfoLayout.setVisibility(GONE);
        }
    }

    /**
     * 根据不同日期模板下构建字符串
     */
    public final String getDateText(PayShoppingcartItems shoppingcartItems){
        String d;
        // Three cases. A hotel voucher with addition_info shows a validity range. An F&B open
        // ticket shows a fixed text. Everything else converts selected_time. A hotel voucher that
        // lacks either time falls through to the selected_time case.
        if(ActivityTemplateIdConstants.isHotelVoucher(shoppingcartItems.activity_template_id)
                && shoppingcartItems.addition_info != null){
            //酒店代金券，从addition_info中取可用起止时间
            String beginTime = null;
            String endTime = null;
            // If a type_name repeats, the later entry overwrites the earlier one.
            for(PayShoppingcartItems.AdditionInfo addition_info : shoppingcartItems.addition_info){
                if(TextUtils.equals(addition_info.type_name,"AvailableBeginTime")){
                    beginTime = addition_info.content;
                }
                if(TextUtils.equals(addition_info.type_name,"AvailableEndTime")){
                    endTime = addition_info.content;
                }
            }
            //如果起始时间和结束时间都存在，去拼接，否则，取旧逻辑
            if( !TextUtils.isEmpty(beginTime) && !TextUtils.isEmpty(endTime)){
                d = getContext().getResources().getString(R.string.hotel_voucher_validity_5_19);
                // The text is the validity label, a colon, then the range that OrderBiz builds
                // from the two raw times.
                d = d + ":"+OrderBiz.getHotelVoucherAvailableDate(beginTime,endTime,getContext());
                return d;
            }

        }else if(ActivityTemplateIdConstants.isFnbOpenTicket(shoppingcartItems.ticket_type, shoppingcartItems.activity_template_id)){
            //F&B开放票，展示有效期内任意时间可用
            d = context.getString(R.string.fnb_open_ticket_applicable_anytime_within_validity_period);
            return d;
        }

        d =  CommonUtil.convertDateWithTimeZone(shoppingcartItems.selected_time, getContext());
        return d;
    }
    /**
     * 鉴别是否所有的信息都已经填写好
     *
     * @param otherInfoShowEntities otherInfo信息
     * @return 信息是否都已填写
     */
    public static boolean isAllInfoFilled(List<OtherInfoShowEntity> otherInfoShowEntities) {
        // A null list counts as filled. An entry blocks only when it is required and its content
        // is empty after trimming, so "  " in a required field still counts as unfilled.
        if (otherInfoShowEntities == null) {
            return true;
        }
        for (OtherInfoShowEntity otherInfoShowEntity : otherInfoShowEntities) {
            if (StringUtils.isStrTrimEmpty(otherInfoShowEntity.otherInfos.content) && otherInfoShowEntity.otherInfos.required) {
                return false;
            }
        }
        return true;
    }

    /**
     * 鉴别是否所有的规格都为unrequired
     *
     * @param otherInfoShowEntities otherInfo信息
     * @return 是否全部都是非必填
     */
    public static boolean isAllUnRequired(List<OtherInfoShowEntity> otherInfoShowEntities) {
        if (otherInfoShowEntities == null) {
            return true;
        }
        for (OtherInfoShowEntity otherInfoShowEntity : otherInfoShowEntities) {
            // Stops at the first required entry. An empty list returns true.
            if (otherInfoShowEntity.otherInfos.required) {
                return false;
            }
        }
        return true;
    }

    /**
     * 鉴别是否有填写信息(唯一区别是空content表示未填写)
     *
     * @param otherInfoShowEntities otherInfo信息
     * @return 是否填写了信息
     */
    public static boolean haveFilledInfos(List<OtherInfoShowEntity> otherInfoShowEntities) {
        if (otherInfoShowEntities == null) {
            return false;
        }
        for (OtherInfoShowEntity otherInfoShowEntity : otherInfoShowEntities) {
            // Uses isEmpty without trimming, so whitespace-only content counts as filled here,
            // while isAllInfoFilled trims it away.
            if (!TextUtils.isEmpty(otherInfoShowEntity.otherInfos.content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将PayOtherInfo拆分为单个的OtherInfoShowEntity
     *
     * @param payOtherInfo 其他信息
     * @return 单个的OtherInfo
     */
    public final List buildOtherInfoEntities(PayOtherInfo payOtherInfo) {
        // General entries come first with individualIndex -1, then individual entries, each tagged
        // with the index of its outer list. For example, 2 general entries plus individual lists
        // [[a,b],[c]] give 5 entries with indexes -1, -1, 0, 0, 1.
        List otherInfos = new ArrayList<>();
        if (payOtherInfo.general_other_infos != null) {
            for (int i = 0; i < payOtherInfo.general_other_infos.size(); i++) {
                OtherInfoShowEntity showOtherInfo = new OtherInfoShowEntity();
                showOtherInfo.individualIndex = -1;
                showOtherInfo.otherInfos = payOtherInfo.general_other_infos.get(i);
                otherInfos.add(showOtherInfo);
            }
        }
        if (payOtherInfo.individual_other_infos != null) {
            for (int i = 0; i < payOtherInfo.individual_other_infos.size(); i++) {
                for (int j = 0; j < payOtherInfo.individual_other_infos.get(i).size(); j++) {
                    OtherInfoShowEntity showOtherInfo = new OtherInfoShowEntity();
                    showOtherInfo.individualIndex = i;
                    showOtherInfo.otherInfos = payOtherInfo.individual_other_infos.get(i).get(j);
                    otherInfos.add(showOtherInfo);
                }
            }
        }
        return otherInfos;
    }


    /**
     * 绑定布局上所有的view.
     */
    public final void bindViews() {
        // The casts must match the view types declared in item_pay_normalinfo.
        titleView = (KTextView) findViewById(R.id.normalinfo_tv_title);
        packageView = (KTextView) findViewById(R.id.normalinfo_tv_package);
        dateView = (KTextView) findViewById(R.id.normalinfo_tv_date);
        numberView = (KTextView) findViewById(R.id.normalinfo_tv_number);
        priceView = (PriceView) findViewById(R.id.normalinfo_tv_price);

        itemLayout = (LinearLayout) findViewById(R.id.normalinfo_ll_item);

        dividerView = findViewById(R.id.normal_info_divider);
        priceLayout = (LinearLayout) findViewById(R.id.normalinfo_ll_price);
        flexView = (TextView) findViewById(R.id.pay_shopc_tv_flex);

        otherInfoLayout = (LinearLayout) findViewById(R.id.pay_shopc_ll_otherinfo);
        otherInfoIcon = (ImageView) findViewById(R.id.pay_shopc_imv_otherinfo_icon);
        otherInfoLabel = (TextView) findViewById(R.id.pay_shopc_tv_otherinfo_lable);
    }

    /**
     * 设置全部信息填写完毕后的显示状态
     */
    public final void showFilledState() {
        // The same resources as setFrozen except the label, so a frozen view and a filled view
        // differ only in their text.
        otherInfoLayout.setBackgroundResource(R.drawable.shape_pay_shoppingcart_filled);
        otherInfoIcon.setImageResource(R.drawable.payment_info_comfirm);
        otherInfoLabel.setTextColor(getResources().getColor(R.color.pay_shoppingcart_filled));
        otherInfoLabel.setText(R.string.pay_second_version_eidt_spec);
    }

    /**
     * 设置全部信息填选项全部都非必填状态显示
     */
    public final void showOptionalUnfilledState() {
        // Sets exactly the same background, icon, colour and label as showRequiredUnfilledState,
        // so the two states currently look the same.
        otherInfoLayout.setBackgroundResource(R.drawable.shape_pay_shoppingcart_unfilled);
        otherInfoIcon.setImageResource(R.drawable.icon_edit_orange);
        otherInfoLabel.setTextColor(getResources().getColor(R.color.dialog_choice_icon_color));
        otherInfoLabel.setText(R.string.pay_second_version_fill_spec);
    }

    /**
     * 设置必填未填写信息状态显示
     */
    public final void showRequiredUnfilledState() {
        otherInfoLayout.setBackgroundResource(R.drawable.shape_pay_shoppingcart_unfilled);
        otherInfoIcon.setImageResource(R.drawable.icon_edit_orange);
        otherInfoLabel.setTextColor(getResources().getColor(R.color.dialog_choice_icon_color));
        otherInfoLabel.setText(R.string.pay_second_version_fill_spec);
    }
}
