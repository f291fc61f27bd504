/*
 * Builds the Epoxy train detail screen for one rail result. bindModel adds titles and picks first
 * or second class. For that class it adds a transfer row per train leg, an optional across-days
 * row and the change-seat row. Everything after mChangeSeatModel is the package section, which
 * showSpecificClassInfo and updateTicketPackage rebuild by removing all models after that anchor.
 * The section holds dividers around each leg's change description, an optional upgrade prompt and
 * an optional select-other-options row, and each rebuild reports the chosen package through
 * CallBack.updateToOtherPackage.
 */
package com.ralvonex.europe_rail.product.one_way.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.airbnb.epoxy.EpoxyAdapter;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.utils.StringUtils;
import com.ralvonex.R;
import com.ralvonex.bean.europe_rail.EuropeRailTicketDetailsBean;
import com.ralvonex.europe_rail.common.TimeUtils;
import com.ralvonex.europe_rail.common.TopTransferItemActionListener;
import com.ralvonex.europe_rail.product.model.EuropeRailDetailsSelectOtherOptionsModel;
import com.ralvonex.europe_rail.product.model.EuropeRailTrainDetailsTransferItemModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailChangeSeatModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailSecondTitleModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTitleModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsAcrossDaysModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsChangeDescModel;
import com.ralvonex.europe_rail.product.one_way.model.EuropeRailTrainDetailsUpdateTicketModel;
import com.ralvonex.europe_rail.product.round_trip.model.Divider16DpModel;
import com.ralvonex.utils.ToastUtil;

import java.util.ArrayList;

/*
 * @Description : 用来 展现火车的详细信息
 */
public class EuropeRailTrainDetailAdapter extends EpoxyAdapter implements EuropeRailTrainDetailsUpdateTicketModel.UpdateTicketCallBack {

    private        Context  mContext;
    private EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener  mTrainDetailActionListener;
    /**
     * Maps leg index to the adapter position of that leg's change-description row. The same
     * instance is given to every top transfer row's listener, so it must be refilled rather than
     * replaced.
     */
    private SparseIntArray mModelPositionSparseIntArray = new SparseIntArray() ;
    private        CallBack mCallBack;
    private boolean mIsSingleTrip ;
    /**
     * Anchor for every package-section rebuild. It is set in showFirstClass and showSecondClass
     * before showSpecificClassInfo runs, and it is not set when neither class is valid.
     */
    private EuropeRailChangeSeatModel mChangeSeatModel ;

    public EuropeRailTrainDetailAdapter(Context context, CallBack callBack, boolean isSingleTrip, EuropeRailTrainDetailsChangeDescModel.TrainDetailActionListener trainDetailActionListener) {
        mContext = context;
        mCallBack = callBack;
        mIsSingleTrip = isSingleTrip ;
        mTrainDetailActionListener = trainDetailActionListener ;
    }

    /**
     * Adds to the existing models without clearing them, so it is meant for an empty adapter.
     */
    public void bindModel(EuropeRailTicketDetailsBean.ResultBean result) {
        //add title
        addModel(new EuropeRailTitleModel());
        // Only round trips get the second title.
        if(!mIsSingleTrip){
            addModel(new EuropeRailSecondTitleModel());
        }

        //check if there are first class ticket. Only select 1st class ticket first when 1st price < 2nd price
        boolean someProblemExist = false ;
        if (validSecondClassTrain(result) && validFirstClassTrain(result)) {
            String firstClassAmount = result.package_prices.first_class_prices.get(0).price.amount;
            String secondClassAmount = result.package_prices.second_class_prices.get(0).price.amount;
            someProblemExist = !TextUtils.isEmpty(firstClassAmount) && !TextUtils.isEmpty(secondClassAmount)
                    && StringUtils.compareNumber(firstClassAmount, secondClassAmount) == -1;
        }

        // Choice order: first class when its first package is cheaper, else second class if
        // present, else first class if present. Example: first "80" with second "95" shows first
        // class, and first "95" with second "80" shows second class. With neither class only the
        // titles are added.
        if (someProblemExist) {
            showFirstClass(result);
        } else if(validSecondClassTrain(result)){
            showSecondClass(result) ;
        }else if (validFirstClassTrain(result)) {
            showFirstClass(result);
        }
    }

    /**
     * Uses only the first package of first class for the top rows. It passes false to the
     * change-seat model, where showSecondClass passes true.
     */
    private void showFirstClass(EuropeRailTicketDetailsBean.ResultBean result) {
        EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean = result.package_prices.first_class_prices.get(0);

        int trainDetailsSize = classPricesBean.train_details.size();
        for (int i = 0; i < trainDetailsSize; i++) {
            // Each top row gets its leg index and the shared position map, plus the full leg list
            // so it can render leg i in context.
            final EuropeRailTrainDetailsTransferItemModel europeRailTrainDetailsTransferItemModel = new EuropeRailTrainDetailsTransferItemModel(mContext,
                    new TopTransferItemActionListener(i, mCallBack, mModelPositionSparseIntArray), classPricesBean.train_details, i);
            addModel(europeRailTrainDetailsTransferItemModel);
        }
        // The across-days row sits above the change-seat anchor, so package rebuilds never remove
        // it.
        checkAddAcrossDayModel(result) ;
        mChangeSeatModel = new EuropeRailChangeSeatModel(mContext, result.package_prices, false, mCallBack) ;
        addModel(mChangeSeatModel) ;

        // Must follow addModel(mChangeSeatModel), because the rebuild removes everything after
        // that model.
        showSpecificClassInfo(result.package_prices.first_class_prices) ;
    }

    private void showSecondClass(EuropeRailTicketDetailsBean.ResultBean result) {
        EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean = result.package_prices.second_class_prices.get(0) ;

        int trainDetailsSize = classPricesBean.train_details.size();
        for (int i = 0; i < trainDetailsSize; i++) {
            final EuropeRailTrainDetailsTransferItemModel europeRailTrainDetailsTransferItemModel = new EuropeRailTrainDetailsTransferItemModel(mContext,
                    new TopTransferItemActionListener(i, mCallBack, mModelPositionSparseIntArray), classPricesBean.train_details, i);
            addModel(europeRailTrainDetailsTransferItemModel);
        }
        checkAddAcrossDayModel(result) ;
        mChangeSeatModel = new EuropeRailChangeSeatModel(mContext, result.package_prices, true, mCallBack) ;
        addModel(mChangeSeatModel) ;

        showSpecificClassInfo(result.package_prices.second_class_prices);
    }

    private void checkAddAcrossDayModel(EuropeRailTicketDetailsBean.ResultBean result){
        // An empty string means the trip does not cross a day, and no row is added.
        String acrossDaysStr = TimeUtils.calculateAcrossDaysWithoutPositiveSign(result.departure_date_time, result.arrival_date_time) ;
        //try to add 跨天的信息
        if (!TextUtils.isEmpty(acrossDaysStr)) {
            addModel(new EuropeRailTrainDetailsAcrossDaysModel(mContext, acrossDaysStr));
        }
    }

    /**
     * 展示特定class火车票的信息
     * @param classPricesBeans 1st class or 2nd class
     */
    public void showSpecificClassInfo(@NonNull ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> classPricesBeans){
        //去除 change seat 之后的所有信息，然后开始加入本类型火车的信息
        removeAllAfterModel(mChangeSeatModel) ;

        //默认加载本类型中的第一个 package
        EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean = classPricesBeans.get(0) ;

        //First step: add train details
        addTrainDetails(classPricesBean);

        //Second step :当前套餐不可升级时，加入升级提示
        if(!classPricesBean.canUpdate()){
           // The prompt appears only when the default package fails canUpdate, and it then offers
           // a later package that passes.
           addUpgradePromptModel(classPricesBean, classPricesBeans) ;
        }

        //Third step :加入选择其他packages
        addSelectOtherOptionsModel(classPricesBean, classPricesBeans) ;
    }

    /**
     * 加入相关提示进行升级
     */
    private void addUpgradePromptModel(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean, ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> packageInfo) {
        // Starts at index 1 because index 0 is the current default. The first package passing
        // canUpdate wins and the loop stops, so at most one prompt is added. For example, [A no, B
        // no, C yes, D yes] prompts for C. The difference uses the current price first and the
        // currency of the current package.
        for(int i = 1 ;  i < packageInfo.size() ; i++){
            EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean thumbNailJudgePackageBean = packageInfo.get(i) ;
            if(thumbNailJudgePackageBean.canUpdate()){
                addModel(new EuropeRailTrainDetailsUpdateTicketModel(mContext, this, classPricesBean, thumbNailJudgePackageBean, packageInfo
                        , calculatePriceDifference(classPricesBean.price.amount, thumbNailJudgePackageBean.price.amount), classPricesBean.price.currency_code,false)) ;
                break;
            }
        }
    }

    /**
     * 加入相关提示来进行具体的套餐选择，可以进行 套餐升级
     */
    private void addSelectOtherOptionsModel(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean, ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> packageInfo) {
        //存在有多个套餐时展示选择其他套餐
        if(packageInfo.size() > 1){
            // The row needs at least two packages, but the callback below still fires with one
            // package, so the current package is always reported.
            addModel(new EuropeRailDetailsSelectOtherOptionsModel(mContext, classPricesBean, packageInfo, mCallBack));
        }
        //通知当前对应的套餐
        mCallBack.updateToOtherPackage(classPricesBean);
    }

    /**
     * 加入火车本身的信息，完全不包括其他的信息
     */
    private void addTrainDetails(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean) {
        // First step: add train details
        int trainDetailsSize = classPricesBean.train_details.size();
        // clear() keeps the instance the top transfer listeners already hold, so they see the new
        // positions.
        mModelPositionSparseIntArray.clear() ;

        // With n legs this adds n+1 dividers, one before each description and one after the last.
        addModel(new Divider16DpModel()) ;
        for (int i = 0; i < trainDetailsSize; i++) {
            // Passes a one-based leg number and the total, for example 2 and 3 for the middle of
            // three legs.
            final EuropeRailTrainDetailsChangeDescModel model = new EuropeRailTrainDetailsChangeDescModel(mContext,
                    classPricesBean.train_details.get(i), i + 1, trainDetailsSize, mTrainDetailActionListener);
            addModel(model);
            addModel(new Divider16DpModel()) ;
            //记录每个模型的位置，供顶部 item 点击时使用
            mModelPositionSparseIntArray.put(i, getModelPosition(model)) ;
        }
    }

    /**
     * 根据升级结果 重新设置火车信息及更新票款模块
     */
    @Override
    public void updateTicketPackage(boolean isUpgradeSuccess, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean lastSelectClassBean, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean currentSelectedClassBean, ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> packages) {
        //去除 change seat 之后的所有信息
        removeAllAfterModel(mChangeSeatModel) ;
        // Success rebuilds with the new package, reports it, shows a toast and passes true to the
        // price-difference row. Failure restores the previous package, reports that one and passes
        // false. Both compute the difference as previous versus selected, in the previous
        // package's currency, and upgradePackageListener fires last.
        if(isUpgradeSuccess){
            //重新再加入 train details
            addTrainDetails(currentSelectedClassBean);
            //补差价 ticket info prompt
            addModel(new EuropeRailTrainDetailsUpdateTicketModel(mContext, this, lastSelectClassBean, currentSelectedClassBean, packages
                    , calculatePriceDifference(lastSelectClassBean.price.amount, currentSelectedClassBean.price.amount), lastSelectClassBean.price.currency_code,true)) ;
            //通知最新的套餐
            mCallBack.updateToOtherPackage(currentSelectedClassBean);
            //Toast
            ToastUtil.showToast(mContext, mContext.getString(R.string.europe_rail_solutions_detail_upgrade_success_tips));
            //加入最新的 select other options
            addSelectOtherOptionsModel(currentSelectedClassBean, packages);
        }else{
            //还原到原有的套餐
            addTrainDetails(lastSelectClassBean);
            //补差价 ticket info prompt
            addModel(new EuropeRailTrainDetailsUpdateTicketModel(mContext, this, lastSelectClassBean, currentSelectedClassBean, packages
                    , calculatePriceDifference(lastSelectClassBean.price.amount, currentSelectedClassBean.price.amount), lastSelectClassBean.price.currency_code,false)) ;
            //通知原来的套餐
            mCallBack.updateToOtherPackage(lastSelectClassBean);
            addSelectOtherOptionsModel(lastSelectClassBean, packages);
        }

        //通知套餐升级结果
        mCallBack.upgradePackageListener(isUpgradeSuccess);
    }

    /**
     * 展示详细的 更高的套餐的介绍信息
     */
    @Override
    public void showHigherPackageDetail(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean higherClassPricesBean) {
        // Forwards the package to the screen unchanged, adding no models.
        mCallBack.showHigherPackageDetails(higherClassPricesBean);
    }

    private String calculatePriceDifference(String priceStr1,String priceStr2){
        // The arguments reach getSubPriceBetween in reverse order, second price first. Callers
        // pass the base package's price as priceStr1 and the other package's price as priceStr2.
        return com.ralvonex.utils.StringUtils.getSubPriceBetween(priceStr2, priceStr1) ;
    }

    private boolean validFirstClassTrain(EuropeRailTicketDetailsBean.ResultBean dataBean) {
        // Guards the get(0) calls in showFirstClass, which need a non-null result, non-null
        // package_prices and a non-empty first-class list.
        return dataBean != null && dataBean.package_prices != null && !CommonUtil.checkListEmpty(dataBean.package_prices.first_class_prices);
    }

    private boolean validSecondClassTrain(EuropeRailTicketDetailsBean.ResultBean dataBean) {
        // The same guard for the second-class list used by showSecondClass.
        return dataBean != null && dataBean.package_prices != null && !CommonUtil.checkListEmpty(dataBean.package_prices.second_class_prices);
    }

    /**
     * This adapter itself calls only updateToOtherPackage, showHigherPackageDetails and
     * upgradePackageListener. mCallBack is also passed to the top transfer listeners, the
     * change-seat row and the select-other-options row.
     */
    public interface CallBack {
        //顶部 各individual train的点击事件
        void topTrainDetailItemClicked(int listPosition);

        void changeSeatType(boolean isChangeTo2ndSeat, EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean changeBean) ;

        void updateToOtherPackage(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean classPricesBean) ;

        void showHigherPackageDetails(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean higherClassPricesBean) ;

        //直接提示当前选择座位的类型
        void notifyCurrentSeatType(boolean isSecondSeat) ;

        void selectOtherPackage(EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean currentSelectClassBean, ArrayList<EuropeRailTicketDetailsBean.ResultBean.PackagePricesBean.ClassPricesBean> packages) ;

        void upgradePackageListener(boolean isUpgradeSuccess) ;

    }
}
