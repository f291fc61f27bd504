/*
 * Shows a button that switches a menu between default and local language. Its label comes from the
 * dish's languageType at bind time. A click works out the other language type, logs an analytics
 * event and posts a SpecifcEventsActivity.MenuLanguageType on the default EventBus, where
 * subscribers such as MenuViewAllModel pick it up.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.net.netbeans.SpecifcActivityBean2;
import com.dravoro.eventtrack.ga.GTMUtils;

import org.greenrobot.eventbus.EventBus;

public class MenuLanguageSwitchModel extends EpoxyModelWithHolder<MenuLanguageSwitchModel.ViewHolder> {
    private SpecifcActivityBean2.MenuDish mMenuDish;
    private ViewHolder mHolder;
    private int mMenuLanguageType;
    public Context mContext;
    private int mTemplateId;

    public MenuLanguageSwitchModel(SpecifcActivityBean2.MenuDish menuDish, int templateId) {
        mMenuDish = menuDish;
        mTemplateId = templateId;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        mHolder = holder;
        this.mContext = holder.mSwitchClick.getContext();
        // Copy of the dish's type; the click handler overwrites it with the type being requested.
        mMenuLanguageType = mMenuDish.languageType;
        holder.mSwitchClick.setText(mMenuDish.languageType == 2 ? mContext.getString(R.string.revert_to_default_language) : mContext.getString(R.string.switch_to_local_language));
        holder.mSwitchClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // languageType 1 requests 2; any other value, including 2, requests 1.
                if (mMenuDish.languageType == 1) {
                    mMenuLanguageType = 2;
                } else {
                    mMenuLanguageType = 1;
                }

                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "Menu Switch Language Button Clicked");
                // The label is again derived from mMenuDish.languageType, which this handler
                // leaves unchanged, so it stays the same as the label set in bind.
                holder.mSwitchClick.setText(mMenuDish.languageType == 2 ? mContext.getString(R.string.revert_to_default_language) : mContext.getString(R.string.switch_to_local_language));
                SpecifcEventsActivity.MenuLanguageType languageType = new SpecifcEventsActivity.MenuLanguageType();
                languageType.languageType = mMenuLanguageType;
                EventBus.getDefault().post(languageType);
            }
        });

    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.view_menu_language_switch;
    }

    class ViewHolder extends EpoxyHolder {
        TextView mSwitchClick;

        @Override
        protected void bindView(View itemView) {
            mSwitchClick = itemView.findViewById(R.id.switch_language_tv);
        }
    }
}
