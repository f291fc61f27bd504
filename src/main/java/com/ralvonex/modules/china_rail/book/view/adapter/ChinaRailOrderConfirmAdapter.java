/*
 * Drives the order-confirm list, laid out top to bottom as the train card, an optional seat
 * picker, the passenger title, the passenger rows and the add-passenger row. The title model is
 * the fixed anchor: the seat picker goes before it, and bindModel rebuilds everything after it.
 * Each rebuild or deletion pushes the new passenger count into the add row and the seat picker,
 * which keeps the seat limit tied to the passenger count. Passenger lookups all scan models for
 * ChinaRailTravelerItemModel rows. The nested callback interface is passed to the card, add and
 * row models to report user actions.
 */
package com.ralvonex.modules.china_rail.book.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyModel;
import com.ralvonex.R;
import com.ralvonex.modules.account_module.account_security.view.widget.recycler_model.SectionTitleModel;
import com.dravoro.account_external.bean.PassengerContactsBean;
import com.ralvonex.modules.china_rail.book.view.widget.ChinaRailAddPassengerModel;
import com.ralvonex.modules.china_rail.book.view.widget.ChinaRailCardModel;
import com.ralvonex.modules.china_rail.book.view.widget.ChinaRailChooseSeatModel;
import com.ralvonex.modules.china_rail.book.view.widget.ChinaRailTravelerItemModel;
import com.ralvonex.modules.china_rail.common.biz.RailChinaPassengeBiz;
import com.ralvonex.net.paybean.RailChinaCardBean;

import java.util.ArrayList;

/**
 *  订单确认页的Adapter
 *  1. ChinaRailCardModel 席别结果信息Model
 *  2. SectionTitleModel 乘客信息
 *  3. ChinaRailTravelerItemModel 乘客信息Model
 *  4. ChinaRailAddPassengerModel 新增乘客Model
 */
public class ChinaRailOrderConfirmAdapter extends EpoxyAdapter {

    private ChinaRailOrderConfirmCallBack mCallBack;
    /**
     * Anchor for both insertSeatModel placement and removeAllAfterModel, so it must stay in
     * models.
     */
    SectionTitleModel mSectionTitleModel;
    // 新增乘客Model
    ChinaRailAddPassengerModel mAddModel;
    // 选座Model, only when the seat class has seat rows to choose from
    ChinaRailChooseSeatModel mSeatModel;

    /**
     * Adds the card, the title and the add row in that order. The add row starts with a count of 0
     * and the two given texts.
     */
    public ChinaRailOrderConfirmAdapter(ChinaRailOrderConfirmCallBack mCallBack, Context context, RailChinaCardBean.TrainInfoBean data,
                                        String nodata_title, String toast_max_title){
        this.mCallBack = mCallBack;

        // 席别信息Model
        ChinaRailCardModel mCardModel = new ChinaRailCardModel(mCallBack, data);
        addModel(mCardModel);

        // 乘客信息Model
        mSectionTitleModel = new SectionTitleModel(context.getString(R.string.china_rail_passenger));
        addModel(mSectionTitleModel);

        // 新增乘客Model
        mAddModel = new ChinaRailAddPassengerModel(mCallBack, nodata_title, toast_max_title, 0);
        addModel(mAddModel);
    }

    /**
     * The booking step of the train list: the rows above, plus the seat choice (seatRowNum rows; none
     * when 0) under the card and the purchase / refund rule links in the add-passenger row.
     */
    public ChinaRailOrderConfirmAdapter(ChinaRailOrderConfirmCallBack mCallBack, Context context, RailChinaCardBean.TrainInfoBean data,
                                        String purchaseRule, String refundRule, int seatRowNum){
        // Delegates with null for both add-row texts, then adds rule links and the seat picker on
        // top of that base layout.
        this(mCallBack, context, data, null, null);
        mAddModel.setRuleUrls(purchaseRule, refundRule);
        // A seatRowNum of 0 or less leaves mSeatModel null. getAllSelectedSeats then returns an
        // empty list, and the seat-limit updates are skipped.
        if (seatRowNum > 0) {
            mSeatModel = new ChinaRailChooseSeatModel(data.seat_code, seatRowNum);
            // Placed before the title, giving the order card, seat picker, title.
            insertModelBefore(mSeatModel, mSectionTitleModel);
        }
    }

    /**
     * 选中的座位 ("1A", ...), at most one per passenger; empty without seat choice.
     */
    public ArrayList<String> getAllSelectedSeats(){
        return mSeatModel == null ? new ArrayList<>() : mSeatModel.getSelectedSeats();
    }

    /**
     * 在乘客列表里加上乘客
     */
    public void bindModel(ArrayList<PassengerContactsBean.PassengerBean> mData){
        if(mData == null || mData.isEmpty()){
            // A non-empty caller list is reused, and the current passengers are appended to it, so
            // the caller's list is modified.
            mData = new ArrayList<>();
        }

        // 现在的乘客数据
        ArrayList<PassengerContactsBean.PassengerBean> mPassengers = getAllPassengers();
        // 如果删除的乘客，则传递过来的数据为空，则用原来的数据，如果增加乘客，则加入原来的数据
        mData.addAll(mPassengers);

        // 先移除所有乘客列表，然后添加乘客列表
        removeAllAfterModel(mSectionTitleModel);

        // New passengers come first and existing ones follow. For example, if A is shown and B is
        // added, rows become B, A, and A is marked last.
        int total = mData.size();
        for(int i = 0; i< total; i++){
            PassengerContactsBean.PassengerBean bean = mData.get(i);
            // Only the final row gets last = true, which keeps the flag correct after every
            // rebuild.
            boolean last = i == total - 1;
            // Rows here are in "delete" mode and get no shared check map, unlike the modify
            // adapter.
            ChinaRailTravelerItemModel model = new ChinaRailTravelerItemModel("delete", bean, last, mCallBack, null);
            addModel(model);
        }
        // removeAllAfterModel also removed the add row, so it is re-added to stay at the bottom.
        addModel(mAddModel);
        // 更新Model状态
        updateAddModel(total);
    }

    /**
     * 增加乘客
     */
    public void addTravelerItemModel(PassengerContactsBean.PassengerBean data){
        ArrayList<PassengerContactsBean.PassengerBean> mPassengers = new ArrayList<>();
        mPassengers.add(data);
        // There is no contact_id check, so adding a passenger who is already shown produces a
        // second row for the same contact.
        bindModel(mPassengers);
    }

    /**
     * 更新itemMoel
     */
    public void updateTravelerItemModel(PassengerContactsBean.PassengerBean mData){
        // Updates every row with a matching contact_id in place. Unlike the modify adapter, it
        // does not reorder rows or refresh the count.
        if(models == null || models.isEmpty()){
            return;
        }
        if(mData == null){
            return;
        }
        for(EpoxyModel item : models){
            if(item instanceof ChinaRailTravelerItemModel){
                ChinaRailTravelerItemModel model = (ChinaRailTravelerItemModel)item;
                PassengerContactsBean.PassengerBean bean = model.getPassenger();
                if(bean == null){
                    continue;
                }
                if(TextUtils.equals(bean.contact_id, mData.contact_id)){
                    model.update(mData);
                }
            }
        }
    }

    /**
     *   更新Model状态
     */
    private void updateAddModel(){
        // 新增乘客Model
        mAddModel.setStatus(getPassengerTotal());
        // Counts passenger rows by scanning models. Deletion uses this form because it has no
        // count at hand.
        if(mSeatModel != null) mSeatModel.setMaxSelect(getPassengerTotal());
    }

    /**
     *   更新Model状态
     */
    private void updateAddModel(int count){
        // 新增乘客Model
        if(mAddModel != null){
            mAddModel.setStatus(count);
        }
        // The seat picker's maximum selection follows the passenger count, which gives one seat
        // per passenger.
        if(mSeatModel != null) mSeatModel.setMaxSelect(count);
    }

    /**
     * 设置加载状态
     */
    public void setLoadingStatus(String status, int count){
        if(mAddModel != null){
            mAddModel.setLoadingStatus(status, count);
        }
    }

    /**
     * 获取加载状态
     */
    public int getLoadingStatus(){
        if(mAddModel != null){
            return mAddModel.getLoadingStatus();
        } else{
            // -1 is returned only when there is no add row to ask.
            return -1;
        }
    }

    /**
     * 获取乘客
     */
    public ArrayList<String> getAllPassengerContactIds(){
        if(models == null || models.isEmpty()){
            return new ArrayList<>();
        }

        ArrayList<String> mContactIds = new ArrayList<>();
        ArrayList<PassengerContactsBean.PassengerBean> mPassengers = getAllPassengers();
        for(PassengerContactsBean.PassengerBean bean : mPassengers){
            // One id per passenger row, in list order, with duplicates kept.
            mContactIds.add(bean.contact_id);
        }

        return mContactIds;
    }

    /**
     * 当前添加了多少乘客
     */
    public int getPassengerTotal(){
        // Counts only rows whose passenger is non-null.
        return getAllPassengers().size();
    }

    /**
     * 返回所有添加的乘客
     */
    public ArrayList<PassengerContactsBean.PassengerBean> getAllPassengers(){
        return getAllPassengersData(null);
    }

    /**
     * With a non-empty seat_code, each returned bean has its seat_code field overwritten. A null
     * or empty code leaves the beans as they are, which is what getAllPassengers relies on.
     */
    public ArrayList<PassengerContactsBean.PassengerBean> getAllPassengersData(String seat_code){
        if(models == null || models.isEmpty()){
            return new ArrayList<>();
        }else{
            ArrayList<PassengerContactsBean.PassengerBean> mPassengers = new ArrayList<>();
            for(EpoxyModel item : models){
                if(item instanceof ChinaRailTravelerItemModel){
                    ChinaRailTravelerItemModel mModel = (ChinaRailTravelerItemModel)item;
                    PassengerContactsBean.PassengerBean bean = mModel.getPassenger();
                    if(bean == null){
                        continue;
                    }
                    if(!TextUtils.isEmpty(seat_code)){
                        bean.seat_code = seat_code;
                    }
                    mPassengers.add(bean);
                }
            }
            return mPassengers;
        }
    }

    /**
     * 删除乘客
     */
    public void deletePassenger(String contact_id){
        if(models == null || models.isEmpty()){
            return;
        }

        // Only the first row with the matching id is removed. The break follows the removal at
        // once, so iteration does not go on over the changed list. If no row matches, or the list
        // is empty, nothing is removed.
        for(EpoxyModel item : models){
            if(item instanceof ChinaRailTravelerItemModel){
                ChinaRailTravelerItemModel mModel = (ChinaRailTravelerItemModel)item;
                PassengerContactsBean.PassengerBean bean = mModel.getPassenger();
                if(bean == null){
                    continue;
                }
                if(TextUtils.equals(contact_id, bean.contact_id)){
                    removeModel(item);
                    break;
                }
            }
        }

        // 重置AddModel
        updateAddModel();
    }

    /**
     * 获取成人数和儿童数
     */
    public int[] getAdultChildCount(){
        // Index 0 counts adults and index 1 counts children. Ticket types that are neither are not
        // counted.
        int mCount[] = new int[2];
        for(EpoxyModel item : models){
            if(item instanceof ChinaRailTravelerItemModel){
                ChinaRailTravelerItemModel mModel = (ChinaRailTravelerItemModel)item;
                String ticket_type = mModel.getTicketType();
                if(RailChinaPassengeBiz.isAdultType(ticket_type)){
                    // 成人数加1
                    mCount[0] = mCount[0] + 1;
                }else if(RailChinaPassengeBiz.isChildType(ticket_type)){
                    // 儿童数加1
                    mCount[1] = mCount[1] + 1;
                }
            }
        }
        return mCount;
    }

    // ChinaRailOrderConfirmAdapter的回调
    public interface ChinaRailOrderConfirmCallBack{
        // 点击时刻表
        void onTimeTableClick(RailChinaCardBean.TrainInfoBean data);
        // 点击选择乘客, 添加乘客
        void onAddPassengerClick(String trip_id);
        // 点击编辑乘客
        void onModifyPassengerClick(PassengerContactsBean.PassengerBean data);
        // 点击删除选择乘客
        void onDeletePassengerClick(PassengerContactsBean.PassengerBean data);
        // 点击选中不可选
        void onCheckUnEnabledClick(PassengerContactsBean.PassengerBean data);
        boolean onExceedMaxPassenger(int maxPassengerCount);
    }
}
