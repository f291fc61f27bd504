/*
 * Full-width drop-down popup listing navigation entries, with the chosen entry in bold orange.
 * showAsDropDown sizes the window from the anchor's bottom to the bottom of the visible screen and
 * plays an enter animation on the list. dismiss plays an exit animation and closes the window
 * through dismissSuper when it ends. Tapping an entry calls the shared OnNavigationClick, marks it
 * as the only selected one and closes; a click on the content container also closes. notifyData
 * refills the list that the inner adapter also holds.
 */
package com.ralvonex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;
import com.ralvonex.entity.ActivityNavigationEntity;

import java.util.ArrayList;

public class NativationListPopuView extends PopupWindow implements View.OnClickListener {
    public Context context;

    /**
     * Set while the exit animation runs, so repeated dismiss calls return at once instead of
     * restarting it; cleared on each show and at the animation end.
     */
    public boolean dismissing = false;
    public RecyclerView recyclerView;
    public Animation enterAnimation, exitAnimation;
    public NavigationAdapter adapter;
    /**
     * The inner adapter is given this same list object, so notifyData refills it in place rather
     * than replacing it.
     */
    public ArrayList entities = new ArrayList<ActivityNavigationEntity>();
    public NativationMenuListPopuView.OnNavigationClick onNavigationClickListener;
    public FrameLayout contentLayout;

    @Override
    public void showAsDropDown(final View anchor) {

        try {
            Rect rect = new Rect();
            // Example: anchor bottom at 300 px and visible frame bottom at 1800 px give a 1500 px
            // window that fills the space under the anchor.
            anchor.getGlobalVisibleRect(rect);
            // The cast needs an Activity context; when anything here throws, the empty catch
            // leaves the MATCH_PARENT height from the constructor.
            View view = ((Activity) context).getWindow().getDecorView();
            Rect rect2 = new Rect();
            view.getWindowVisibleDisplayFrame(rect2);
            this.setHeight(rect2.bottom - rect.bottom);
        } catch (Exception e) {
        }
        dismissing = false;
        // Restarted on every show so the list slides in each time the window opens.
        recyclerView.startAnimation(enterAnimation);

        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        recyclerView.startAnimation(exitAnimation);
        dismiss();
        // When the exit animation ends, the flag is cleared and the window is really closed
        // through PopupWindow.dismiss.
        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;  //关闭动画结束
                dismissSuper();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Calls PopupWindow.dismiss directly, bypassing the animated override; also used by
     * DismissSuperRunnable.
     */
    void dismissSuper() {
        super.dismiss();
    }

    public NativationListPopuView(final Context context) {
        super(context);

        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.navtiation_popu_list_layout, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new ColorDrawable());


        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体外部可触摸
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable();
        this.setBackgroundDrawable(dw);

        this.setContentView(rootView);
        enterAnimation = AnimationUtils.loadAnimation(context, R.anim.top_in);
        exitAnimation = AnimationUtils.loadAnimation(context, R.anim.top_out);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.fl_content);
        contentLayout.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Passing false here makes onCreateViewHolder use the item_activity_navigation row layout.
        adapter = new NavigationAdapter(entities,false);
        recyclerView.setAdapter(adapter);


    }

    public void notifyData(ArrayList<ActivityNavigationEntity> entities) {
        // Copies references, so the entity objects and their selected flags are shared with the
        // caller's list.
        this.entities.clear();
        this.entities.addAll(entities);
        adapter.notifyDataSetChanged();
    }




    public class NavigationAdapter extends RecyclerView.Adapter {
        public ArrayList entities;

        public boolean voucherStyle;

        public NavigationAdapter(ArrayList<ActivityNavigationEntity> entities,boolean voucherStyle) {
            this.entities = entities;
            this.voucherStyle = voucherStyle;
        }

        @Override
        public int getItemCount() {
            return entities.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            NavigationHolder navigationHolder = (NavigationHolder) holder;
            // Selected rows get the orange color and bold face; others reset color, fake bold and
            // face, because recycled holders keep the last row's style.
            navigationHolder.labelText.setText(((ActivityNavigationEntity) entities.get(position)).lable);
            if (((ActivityNavigationEntity) entities.get(position)).selected) {
                navigationHolder.labelText.setTextColor(context.getResources().getColor(R.color.actionsheet_orange));
                navigationHolder.labelText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                navigationHolder.labelText.setTextColor(context.getResources().getColor(R.color.activity_title));
                navigationHolder.labelText.getPaint().setFakeBoldText(false);
                navigationHolder.labelText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            navigationHolder.labelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Without a listener the tap does nothing: no selection change and no dismiss.
                    if (onNavigationClickListener != null ) {
                        // Passes the entity's own position field, the entity, and its row index in
                        // this list.
                        onNavigationClickListener.click(((ActivityNavigationEntity) entities.get(position)).position, (ActivityNavigationEntity) entities.get(position), position);

                        // Marks only the tapped row selected; when filled from
                        // NativationMenuListPopuView these are the same objects as its dataList,
                        // so the strip's selection changes too.
                        for (int i = 0; i < NativationListPopuView.this.entities.size(); i++) {
                            if (position == i) {
                                ((ActivityNavigationEntity) NativationListPopuView.this.entities.get(i)).selected = true;
                            } else {
                                ((ActivityNavigationEntity) NativationListPopuView.this.entities.get(i)).selected = false;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        dismiss();

                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            if(voucherStyle){
                return new NavigationHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_vouncher_navigation, viewGroup, false));
            }else {
                return new NavigationHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_activity_navigation, viewGroup, false));
            }
        }

        public class NavigationHolder extends RecyclerView.ViewHolder {

            public TextView labelText;

            public NavigationHolder(View view) {
                super(view);
                labelText = (TextView) view.findViewById(R.id.item_navigation_tv_lable);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Only the fl_content container is registered with this listener, and a click on it closes
        // the popup with the exit animation.
        if (v.getId() == R.id.fl_content) {
            dismiss();
        }
    }


    public void setOnNavigationClick(NativationMenuListPopuView.OnNavigationClick on) {
        this.onNavigationClickListener = on;
    }


}
