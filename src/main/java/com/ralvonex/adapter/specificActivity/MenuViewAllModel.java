/*
 * Shows a view-all-dishes button that opens MenuListActivity for one menu in the current language
 * type. The model keeps that type current by subscribing to SpecifcEventsActivity.MenuLanguageType
 * events on the default EventBus. It registers in bind and leaves the bus on unbind, when another
 * model is bound onto the same view, or when its LifecycleOwner context is destroyed.
 */
package com.ralvonex.adapter.specificActivity;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.R;
import com.ralvonex.activity.MenuListActivity;
import com.ralvonex.activity.SpecifcEventsActivity;
import com.ralvonex.biz.GTMBiz;
import com.dravoro.eventtrack.ga.GTMUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 查看所有菜品
 */
public class MenuViewAllModel extends EpoxyModelWithHolder<MenuViewAllModel.ViewHolder> {

    private String mMenuId;
    private Context mContext;
    /**
     * Starts with the constructor value and is replaced by each non-null language event, so a
     * click uses the latest switch.
     */
    private int mLanguageType;
    private int mTemplateId;

    public MenuViewAllModel(String menuId, int languageType, Context context, int templateId) {
        mMenuId = menuId;
        mContext = context;
        mLanguageType = languageType;
        mTemplateId = templateId;
        // A screen destroyed without recycling its views never unbinds this model, so it leaves
        // the bus when the screen is destroyed.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        EventBus.getDefault().unregister(MenuViewAllModel.this);
                    }
                }
            });
        }
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        // EventBus rejects registering the same subscriber twice, and binding this model again
        // would otherwise try to.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        holder.mViewAllClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext is the constructor's context, not the row view's.
                MenuListActivity.goMenuListActivityFromDetail(mContext, mLanguageType, mMenuId);
                GTMUtils.pushEvent(GTMBiz.getActivityCategory(mTemplateId), "Menu View All Dishes Button Clicked");
            }
        });
    }

    @Override
    public void bind(ViewHolder holder, EpoxyModel<?> previouslyBoundModel) {
        super.bind(holder, previouslyBoundModel);
        // A model replaced on the same view is never unbound, so it leaves the bus here.
        if (previouslyBoundModel != this && EventBus.getDefault().isRegistered(previouslyBoundModel)) {
            EventBus.getDefault().unregister(previouslyBoundModel);
        }
    }

    @Override
    public void unbind(ViewHolder holder) {
        super.unbind(holder);
        // Leaving the bus on unbind stops language events from reaching a model whose view was
        // recycled; the next bind registers it again.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onChangeMenuLanguage(SpecifcEventsActivity.MenuLanguageType languageType) {
        if (languageType != null) {
            mLanguageType = languageType.languageType;
        }
    }

    class ViewHolder extends EpoxyHolder {
        TextView mTextView;
        TextView mViewAllClick;


        @Override
        protected void bindView(View itemView) {
            mTextView = itemView.findViewById(R.id.menu_desc_tv);
            mViewAllClick = itemView.findViewById(R.id.view_all_menu_click);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_menu_view_all;
    }
}
