/*
 * Shows one category row with a NameItemBean's name, an icon chosen by its type, and a check box,
 * and reports clicks on the row to an OnTopLevelSelect listener. The constructor records the
 * name's gravity from the layout so bindDataOnView can put it back after type "-1" centers it. The
 * check box is set by the islast flag on binding and afterwards by select and unselect.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravoro.base_library.R;
import com.dravoro.base_library.net.netbeans.NameItemBean;

/**
 * 类别选择 一级 item
 */
public class TopLevelView extends LinearLayout {

    private ImageView mImvIcon;
    private KTextView mTvName;
    private LinearLayout mLlRoot;
    private OnTopLevelSelect mOnTopLevelSelect;
    private CheckBox mCheckBox;
    private int mNameGravity;

    public TopLevelView(Context context) {
        this(context, null);
    }

    public TopLevelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_top_level, this, true);
        mImvIcon = (ImageView) findViewById(R.id.imv_icon);
        mTvName = (KTextView) findViewById(R.id.tv_name);
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
        mCheckBox = (CheckBox) findViewById(R.id.item_cb_select);
        // Remembered once here, because bindDataOnView may overwrite the gravity with CENTER on a
        // reused view.
        mNameGravity = mTvName.getGravity();
    }

    public void bindDataOnView(final NameItemBean levelone) {
        // Binds with islast false, so the check box is cleared.
        bindDataOnView(levelone, false);
    }

    public void bindDataOnView(final NameItemBean levelone, boolean islast) {
        // Type "-1" shows a centered name with no icon; other types restore the icon visibility
        // and the name gravity, so a reused view shows them correctly.
        if (TextUtils.equals(levelone.type, "-1")) {
            mImvIcon.setVisibility(View.GONE);
            mTvName.setGravity(Gravity.CENTER);

            mTvName.setText(getLevelonetitle(levelone));
        } else {
            mImvIcon.setVisibility(View.VISIBLE);
            mTvName.setGravity(mNameGravity);
            mTvName.setText(getLevelonetitle(levelone));
            mImvIcon.setImageResource(getIconResource(levelone.type));
        }
        // The listener is replaced on each bind and captures the bean just bound; clicks before
        // setmOnTopLevelSelect do nothing.
        mLlRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTopLevelSelect != null)
                    mOnTopLevelSelect.onTopLevelSelect(levelone);
            }
        });
        // The islast flag sets the check box state directly, clearing any earlier select() on a
        // reused view.
        mCheckBox.setChecked(islast);
    }

    /**
     * Maps types "1" to "4" to their icons; any other value, including null, gets the transfer
     * icon, so "5" shows transfer.
     */
    public static int getIconResource(String type) {
        if (TextUtils.equals(type, "1")) {
            return R.drawable.icon_category_activities;
        } else if (TextUtils.equals(type, "2")) {
            return R.drawable.icon_category_tours;
        } else if (TextUtils.equals(type, "3")) {
            return R.drawable.icon_category_attractions;
        } else if (TextUtils.equals(type, "4")) {
            return R.drawable.icon_category_food_beverage;
        } else {
            return R.drawable.icon_category_transfer;
        }
    }

    public static String getLevelonetitle(NameItemBean levelone) {
        // Returns the name unchanged; the StringBuilder constructor throws on a null name.
        StringBuilder sb = new StringBuilder(levelone.name);
        return sb.toString();
    }

    /**
     * Changes only the check box; the icon and name keep their bound state.
     */
    public void select() {
        mCheckBox.setChecked(true);
    }

    public void unselect() {
        mCheckBox.setChecked(false);
    }

    public void setmOnTopLevelSelect(OnTopLevelSelect mOnTopLevelSelect) {
        this.mOnTopLevelSelect = mOnTopLevelSelect;
    }

    public interface OnTopLevelSelect {
        void onTopLevelSelect(NameItemBean levelone);
    }
}
