/*
 * Card-style entrance tile: the constructors inflate model_vertical_page_entrance into the card,
 * make it white with rounded corners and cache its icon, name and clickable container. setData
 * then fills those views from a VerticalEntranceBean, picking the icon with
 * VerticalEntranceConstant.getTypeImage, and routes taps on the container to the listener.
 */
package com.ralvonex.adapter.explore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dravoro.base.business.util.CommonUtil;
import com.ralvonex.R;
import com.ralvonex.bean.VerticalEntranceBean;
import com.ralvonex.modules.category.common.IVerticalEntranceClickListener;

/**
 * 大垂类页面入口控件
 */
public class VerticalPageEntranceView extends CardView {

    public ImageView image;
    public TextView nameText;
    public ConstraintLayout constraintLayout;
    public FrameLayout.LayoutParams layoutParams;
    public VerticalPageEntranceView(@NonNull Context context) {
        this(context, null);
    }

    public VerticalPageEntranceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalPageEntranceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true adds the layout's children to this card, and this must
        // happen before findView looks them up.
        LayoutInflater.from(context).inflate(R.layout.model_vertical_page_entrance, this, true);
        // Fills the parent's width and wraps the content height, replacing any params taken from
        // the attributes.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // The radius is 2dp converted to pixels for the device density.
        setRadius(CommonUtil.dip2px(context, 2.0F));
        findView();
    }

    private void findView() {
        nameText = findViewById(R.id.entrance_name_tv);
        image = findViewById(R.id.image_view);
        constraintLayout = findViewById(R.id.constraint_layout);
    }

    public void setData(VerticalEntranceBean entranceBean, IVerticalEntranceClickListener onClickListener, int width) {
        // entranceBean must be non-null, since its type and content are read directly.
        image.setImageResource(VerticalEntranceConstant.getTypeImage(entranceBean.type));
        nameText.setText(entranceBean.content);
        // Each call replaces the previous listener, so a recycled card reports the bean from its
        // latest bind; with a null listener a tap does nothing.
        constraintLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener != null) {
                    onClickListener.onClick(entranceBean);
                }
            }
        });
    }
}
