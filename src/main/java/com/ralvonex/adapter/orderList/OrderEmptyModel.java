/*
 * An empty-state row for the order list. It fills two lines of text from one resource string and
 * wires a button that goes back to the main screen. It shows links to invalid and deleted orders
 * only when the counts passed to the constructor report such orders, and those counts are read
 * again on each bind.
 */
package com.ralvonex.adapter.orderList;

import android.view.ViewParent;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.ralvonex.MainActivity;
import com.ralvonex.R;
import com.ralvonex.activity.DeletedOrderActivity;
import com.ralvonex.activity.InvalidOrderActivity;
import com.dravoro.order_external.order_list.bean.OrderListBean;

import java.util.regex.Pattern;

public class OrderEmptyModel extends EpoxyModelWithHolder<OrderEmptyModel.ViewHolder> {

    private Context mContext;


    private final OrderListBean.ListTypeCount mListTypesCount;

    public OrderEmptyModel(Context context, OrderListBean.ListTypeCount listTypesCount) {
        this.mContext = context;
        mListTypesCount = listTypesCount;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_order_empty;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);

        holder.mGoHomeClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the main screen, passing "Home" and 0.
                MainActivity.actionStart(mContext, "Home", 0);
            }
        });

        // Pattern.quote makes the hyphen a literal, and parts after the second are ignored.
        // Example: "A-B-C" sets A and B. A string with no hyphen gives one part, and both views
        // keep their layout text.
        String[] split = mContext.getString(R.string.order_no_booking_content).split(Pattern.quote("-"));
        if (split.length >= 2) {
            holder.mEmptyText1.setText(split[0]);
            holder.mEmptyText2.setText(split[1]);
        }

        // When the counts are null, the three views keep the visibility set in the layout.
        // Example: invalidExceptArchive 0 and archive 3 hide the invalid link but show the deleted
        // link and the third text.
        if (mListTypesCount != null) {
            holder.mInvalidClick.setVisibility(mListTypesCount.invalidExceptArchive > 0 ? View.VISIBLE : View.GONE);
            holder.mDeletedClick.setVisibility(mListTypesCount.archive > 0 ? View.VISIBLE : View.GONE);
            holder.mEmptyText3.setVisibility((mListTypesCount.invalidExceptArchive > 0 || mListTypesCount.archive > 0) ? View.VISIBLE : View.GONE);
        }

        holder.mInvalidClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvalidOrderActivity.startInvalidActivity(mContext);
            }
        });
        holder.mDeletedClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeletedOrderActivity.startDeletedActivity(mContext);
            }
        });
    }


    /**
     * Holds the six text views, looked up once when the holder attaches to the inflated layout.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mEmptyText1;
        TextView mEmptyText2;
        TextView mEmptyText3;
        TextView mGoHomeClick;
        TextView mInvalidClick;
        TextView mDeletedClick;


        @Override
        protected void bindView(View itemView) {
            mEmptyText1 = itemView.findViewById(R.id.order_empty_text1);
            mEmptyText2 = itemView.findViewById(R.id.order_empty_text2);
            mEmptyText3 = itemView.findViewById(R.id.order_empty_text3);
            mGoHomeClick = itemView.findViewById(R.id.order_go_home_click);
            mInvalidClick = itemView.findViewById(R.id.invalid_list_click);
            mDeletedClick = itemView.findViewById(R.id.deleted_list_click);


        }
    }
}
