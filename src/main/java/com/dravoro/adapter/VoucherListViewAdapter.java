/*
 * Binds each VouchersBean.Vouchers item to a row from layout_voucher_item. It sets the typeface tf
 * on all eight text views, then fills in the title, subtitle, address, start time, voucher number,
 * voucher type label and the activity thumbnail. Empty text fields are set to "", so a recycled
 * row does not show the previous voucher's text. start_time is reformatted into a date plus an
 * hours:minutes time. Whether the voucher number appears depends on voucher_type.
 */
package com.dravoro.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.R;
import com.dravoro.base.MyBaseAdapter;
import com.dravoro.bean.VouchersBean;
import com.dravoro.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class VoucherListViewAdapter extends MyBaseAdapter<VouchersBean.Vouchers, ListView> {

    public Context ct;
    public Typeface tf;
    private DisplayImageOptions options;

    public VoucherListViewAdapter(Context ct, List<VouchersBean.Vouchers> cities, Typeface tf) {
        super(ct, cities);
        this.ct = ct;
        // Display options are built once here and reused for each row's thumbnail.
        this.options = CommonUtil.initImageLoader(ct);
        this.tf = tf;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is reused, but its views are looked up again on each call since
        // no holder is kept.
        if (convertView == null) {
            view = View.inflate(context, R.layout.layout_voucher_item, null);
        }

        TextView package_title = (TextView) view.findViewById(R.id.voucher_item_package_title);
        TextView package_subtitle = (TextView) view.findViewById(R.id.voucher_item_package_subtitle);
        TextView address = (TextView) view.findViewById(R.id.voucher_item_address);
        TextView voucher = (TextView) view.findViewById(R.id.voucher_item_voucher);
        TextView time = (TextView) view.findViewById(R.id.voucher_item_time);
        TextView start_time   = (TextView) view.findViewById(R.id.voucher_item_start_time);
        TextView voucher_number = (TextView) view.findViewById(R.id.voucher_item_voucher_number);
        TextView voucher_type = (TextView) view.findViewById(R.id.voucher_item_voucher_type);
        ImageView thumb_url = (ImageView) view.findViewById(R.id.voucher_item_activity_thumb_url);

        package_title.setTypeface(tf);
        package_subtitle.setTypeface(tf);
        address.setTypeface(tf);
        voucher.setTypeface(tf);
        time.setTypeface(tf);
        start_time.setTypeface(tf);
        voucher_number.setTypeface(tf);
        voucher_type.setTypeface(tf);
        // A start_time that cannot be split is shown as received; any other failure below is logged.
        try {

            if ( !TextUtils.isEmpty( lists.get(position).package_title ) ) {
                package_title.setText( lists.get(position).package_title );
            } else {
                package_title.setText( "" );
            }
            if (!TextUtils.isEmpty(lists.get(position).package_subtitle)) {
                package_subtitle.setText(lists.get(position).package_subtitle);
            } else {
                package_subtitle.setText( "" );
            }
            if (!TextUtils.isEmpty(lists.get(position).address)) {
                address.setText(lists.get(position).address);
            } else {
                address.setText( "" );
            }
            if (!TextUtils.isEmpty(lists.get(position).start_time)) {
                try {
                // start_time: date 'T' time '+' offset; the time is shown only when it is not midnight
                if ( !"00:00:00".equals( lists.get( position ).start_time.split( "T" )[1].split( "\\+" )[0] ) ) {
                    // Keeps the hours and minutes and drops the seconds, so a time part "14:30:00"
                    // becomes "14:30" and the row reads date part, comma, "14:30". With no '+' in
                    // the string, the whole text after 'T' is the time part, so "14:30:00Z" still
                    // gives "14:30".
                    String reservetime = lists.get( position ).start_time.split( "T" )[1].split( "\\+" )[0].split(":")[0]+":"+lists.get(position).start_time.split("T")[1].split("\\+")[0].split(":")[1];
                    String starttime = lists.get( position ).start_time.split( "T" )[0];
                    start_time.setText( starttime+","+reservetime );
                } else {
                    // Midnight counts as no time given, so only the date part before 'T' is shown.
                    String starttime = lists.get( position ).start_time.split( "T" )[0];
                    start_time.setText( starttime );
                }
                } catch (RuntimeException e) {
                    // A value without 'T' makes split("T")[1] throw
                    // ArrayIndexOutOfBoundsException, which lands here, as does a time part
                    // without ':'.
                    start_time.setText( lists.get( position ).start_time );
                }
            } else {
                start_time.setText( "" );
            }
            if (!TextUtils.isEmpty(lists.get(position).voucher_number)) {
            }
            if (!TextUtils.isEmpty(lists.get(position).voucher_type)) {
                // The number is shown only for the "Dravoro" voucher type; any other non-empty type
                // shows "-". With an empty type the field is cleared.
                if ("Dravoro".equals( lists.get(position).voucher_type ) ) {
                    voucher_number.setText( lists.get( position ).voucher_number );
                } else {
                    voucher_number.setText( "-" );
                }
            } else {
                voucher_number.setText( "" );
            }
            if (!TextUtils.isEmpty(lists.get(position).activity_thumb_url)) {
                imageLoader.displayImage(lists.get(position).activity_thumb_url, thumb_url, options, animateFirstListener);
            } else {
                // The empty-URL case calls the overload without animateFirstListener, passing a
                // null URI for this image view.
                imageLoader.displayImage(null, thumb_url, options);
            }
            // print_voucher picks which of two label strings this view shows; the voucher_type
            // field itself is never displayed.
            if ( lists.get( position ).print_voucher ) {
                voucher_type.setText( ct.getResources().getString( R.string.voucher_item_printvoucher ) );
            } else {
                voucher_type.setText( ct.getResources().getString( R.string.voucher_item_usevoucher ) );
            }
        }catch (Exception e){
            // Fields set before the failure keep their new values; later ones keep what the
            // recycled row showed.
            Log.w("VoucherListViewAdapter", "Failed to bind voucher row " + position, e);
        }
        return view;
    }


}
