/*
 * Epoxy adapter that turns a list of filter terms into a flat sequence of models, built once from
 * the constructor. For each term it adds a title model when the name is non-empty, then option
 * models laid out according to select_type. Each option model carries its term index i and option
 * index j, together with the shared OnOptionOnClick. A term whose select_type is neither "1" nor
 * "2" adds at most its title.
 */
package com.ralvonex.modules.china_rail.product.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.epoxy.EpoxyAdapter;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.ralvonex.modules.china_rail.product.model.ChinaRailInfoListBean;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailFilterHorizontalTypeModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailFilterTitleModel;
import com.ralvonex.modules.china_rail.product.view.widget.ChinaRailFilterVerticalTypeModel;
import com.ralvonex.modules.china_rail.product.view.widget.HorizontalLineViewModel;
import com.ralvonex.modules.china_rail.product.view.widget.HorizontalSeparatorModel;
import com.ralvonex.modules.china_rail.product.view.widget.OnOptionOnClick;

import java.util.ArrayList;
import java.util.List;

public class ChinaRailFilterSelectAdapter  extends EpoxyAdapter {

    Context mContext;
    List<ChinaRailInfoListBean.ResultBean.FilterTermBean> mFilterTermList;
    OnOptionOnClick mOnOptionOnClick;
    public ChinaRailFilterSelectAdapter(Context _Context, ArrayList<ChinaRailInfoListBean.ResultBean.FilterTermBean> _filterTerm,OnOptionOnClick _OnOptionOnClick){
        mContext = _Context;
        mFilterTermList = _filterTerm;
        mOnOptionOnClick = _OnOptionOnClick;
        // The list reference is kept, but models are only built here, so later changes to the list
        // do not show unless bindModels runs again.
        bindModels();

    }

    @Override
    public void onBindViewHolder(EpoxyViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);
    }

    private void bindModels() {

        // The loop index i is the term index stored in each option model, so it matches the term's
        // position in mFilterTermList.
        for (int i = 0; i < mFilterTermList.size(); i++) {
            ChinaRailInfoListBean.ResultBean.FilterTermBean _FilterTermBean = mFilterTermList.get(i);
            //添加标题
            if (!TextUtils.isEmpty(_FilterTermBean.filter_name)){
                addModel(new ChinaRailFilterTitleModel(_FilterTermBean.filter_name,16));
            }
            //判断类型,添加选项格式 1为水平排列,2为垂直排列
            if (TextUtils.equals("1",_FilterTermBean.select_type)){

               // The option list must not be null for either layout type.
               for (int j=0;j<_FilterTermBean.option.size();j++) {
                   addModel(new ChinaRailFilterHorizontalTypeModel(i,j,_FilterTermBean.option.get(j),mOnOptionOnClick));
                   // A line goes between horizontal options but not after the last one, so three
                   // options give option, line, option, line, option.
                   if (j<_FilterTermBean.option.size()-1){
                       addModel(new HorizontalLineViewModel());
                   }
               }
            }else if (TextUtils.equals("2",_FilterTermBean.select_type)){
                // Vertical options are framed by one separator before them and two after them.
                addModel(new HorizontalSeparatorModel());
                for (int j=0;j<_FilterTermBean.option.size();j++){
                    addModel(new ChinaRailFilterVerticalTypeModel(i,j,_FilterTermBean.option.get(j),j,mOnOptionOnClick));
                }
                addModel(new HorizontalSeparatorModel());
                addModel(new HorizontalSeparatorModel());

            }



        }
    }


}
