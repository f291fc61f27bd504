/*
 * An Epoxy row with a button that switches a menu between language types 1 and 2. Bind reads the
 * dish's current type and sets the button text. A tap picks the other type and logs an analytics
 * event under the template's category. It then posts a MenuLanguageType event on the default
 * EventBus, where subscribers such as MenuViewAllModel pick up the new type.
 */
package com.ralvonex.modules.activity_detail.view.recycler_model;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.modules.activity_detail.common.event.MenuLanguageType;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;

import org.greenrobot.eventbus.EventBus;

public class MenuLanguageSwitchModel extends EpoxyModelWithHolder<MenuLanguageSwitchModel.ViewHolder> {

    public  Context           mContext;
    private ViewHolder        mHolder;
    private int               mTemplateId;
    /**
     * The language type sent with the next switch event. Bind sets it from the dish, and each tap
     * sets it to the opposite of the dish's type.
     */
    private int               mMenuLanguageType;
    private SpecifcActivityBean2.MenuDish mMenuDish;

    public MenuLanguageSwitchModel(SpecifcActivityBean2.MenuDish menuDish,int templateId) {
        mMenuDish = menuDish;
        mTemplateId = templateId;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(final ViewHolder holder) {
        super.bind(holder);
        mHolder = holder;
        // The context is taken from the bound view, so mContext is only valid after the first
        // bind.
        mContext = mHolder.mSwitchClick.getContext();
        mMenuLanguageType = mMenuDish.languageType;
        // Type 2 offers reverting to the default language. Any other value offers switching to the
        // local language.
        mHolder.mSwitchClick.setText(mMenuDish.languageType == 2 ? mContext.getString(R.string.revert_to_default_language) : mContext.getString(R.string.switch_to_local_language));
        mHolder.mSwitchClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle is decided from the dish's type: 1 becomes 2, and any other value,
                // for example 2 or 0, becomes 1.
                if(mMenuDish.languageType == 1){
                    mMenuLanguageType = 2;
                }else{
                    mMenuLanguageType = 1;
                }
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "Menu Switch Language Button Clicked");
                holder.mSwitchClick.setText(mMenuDish.languageType ==2 ? mContext.getString(R.string.revert_to_default_language) : mContext.getString(R.string.switch_to_local_language));
                MenuLanguageType menuLanguageType = new MenuLanguageType();
                menuLanguageType.languageType = mMenuLanguageType;
                // The event goes to every current subscriber of the default bus, so this row does
                // not need to know which rows react.
                EventBus.getDefault().post(menuLanguageType);
            }
        });
    }

    class ViewHolder extends EpoxyHolder {
        TextView    mSwitchClick;

        @Override
        protected void bindView(View itemView) {
            mSwitchClick = itemView.findViewById(R.id.switch_language_tv);
        }
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.view_menu_language_switch;
    }
}
