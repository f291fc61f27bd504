/*
 * List adapter that fills one voucher row per VoucherInfoBean and reuses rows through a ViewHolder
 * kept in the row's tag. For each position it sets the title, subtitle, address, validity date,
 * voucher number, downloaded mark, thumbnail and use-or-print label. The template decides the
 * layout: airport transfers replace the subtitle with pick-up or drop-off text and hide the
 * address, and hotel vouchers show an availability range.
 */
package com.ralvonex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base.MyBaseAdapter;
import com.ralvonex.R;
import com.ralvonex.bean.VoucherInfoBean;
import com.ralvonex.biz.OrderBiz;
import com.ralvonex.biz.VouncherDetailBiz;
import com.ralvonex.constants.ActivityTemplateIdConstants;
import com.ralvonex.userinfo.VouchersDetailsPdfActivity;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base_library.image.DravoroImgDisplayOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class VoucherListViewAdapter extends MyBaseAdapter<VoucherInfoBean, ListView> {
    public Context        ct;
    /**
     * Shared holder field that each getView call overwrites; it is valid only for the row
     * currently being bound.
     */
    private ViewHolder    holder;
    private DravoroImgDisplayOptions options;

    public VoucherListViewAdapter(Context ct, List<VoucherInfoBean> myVoucherBeans) {
        super(ct, myVoucherBeans);
        this.ct = ct;
        options = CommonUtil.initImageLoaderBig2();
    }

    /**
     * 获取每个item显示的数据
     * 先判断是否有缓存，没有就重新加载。
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the views and texts of the voucher it showed before, so a field
        // whose value is empty below is cleared.
        if (convertView == null) {
            // A new row inflates the layout once and stores its child views in the tag, so
            // recycled rows skip the findViewById lookups.
            convertView = View.inflate(context, R.layout.layout_voucher_item, null);
            holder = new ViewHolder();

            holder.package_title = (TextView) convertView.findViewById(R.id.voucher_item_package_title);
            holder.package_subtitle = (TextView) convertView.findViewById(R.id.voucher_item_package_subtitle);
            holder.address = (TextView) convertView.findViewById(R.id.voucher_item_address);
            holder.voucher = (TextView) convertView.findViewById(R.id.voucher_item_voucher);
            holder.time = (TextView) convertView.findViewById(R.id.voucher_item_time);
            holder.start_time = (TextView) convertView.findViewById(R.id.voucher_item_start_time);
            holder.voucher_number = (TextView) convertView.findViewById(R.id.voucher_item_voucher_number);
            holder.voucher_type = (TextView) convertView.findViewById(R.id.voucher_item_voucher_type);
            holder.thumb_url = (ImageView) convertView.findViewById(R.id.voucher_item_activity_thumb_url);
            holder.downloaded = convertView.findViewById(R.id.vouncher_item_tv_downloaded);
            holder.addressLayout = (LinearLayout) convertView.findViewById(R.id.address_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            if (!TextUtils.isEmpty(lists.get(position).activity_title)) {
                holder.package_title.setText(lists.get(position).activity_title);
            } else {
                holder.package_title.setText("");
            }
            // Rows that are not transfers show the package title as the subtitle.
            if (!ActivityTemplateIdConstants.isAirportTransfer(lists.get(position).activity_template_id)) {
                holder.package_subtitle.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(lists.get(position).package_title)) {
                    holder.package_subtitle.setText(lists.get(position).package_title);
                } else {
                    holder.package_subtitle.setText("");
                }
            } else {
                // With no transfer_airport data the subtitle is cleared.
                if (lists.get(position).other_fields != null && lists.get(position).other_fields.transfer_airport != null) {
                    VoucherInfoBean.AirportTransfer transferAirpot = lists.get(position).other_fields.transfer_airport;
                    StringBuilder address = new StringBuilder();
                    // transfer_type 1 gives the pick-up label, " - " and from_place; any other
                    // value gives the drop-off label, " - " and to_place.
                    if (transferAirpot.transfer_type == 1) {
                        address.append(context.getString(R.string.airport_transfer_pick_up_gray));
                        address.append(" - ");
                        address.append(transferAirpot.from_place);
                    } else {
                        address.append(context.getString(R.string.airport_transfer_drop_off_gray));
                        address.append(" - ");
                        address.append(transferAirpot.to_place);
                    }
                    holder.package_subtitle.setText(address.toString());
                } else {
                    holder.package_subtitle.setText("");
                }
            }
            // The address row is hidden for airport transfers and made visible again for other
            // templates, because a recycled row may have shown a transfer before.
            if (!ActivityTemplateIdConstants.isAirportTransfer(lists.get(position).activity_template_id)) {
                holder.addressLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(lists.get(position).address)) {
                    holder.address.setText(lists.get(position).address);
                } else {
                    holder.address.setText("");
                }
            } else {
                holder.addressLayout.setVisibility(View.GONE);
            }
            // Hotel vouchers take their range from the AvailableBeginTime and AvailableEndTime
            // entries in the addition info, and use the hotel validity label instead of the
            // start-time label.
            if (ActivityTemplateIdConstants.isHotelVoucher(lists.get(position).activity_template_id)) {
                String availableBeginTime = lists.get(position).getSpecialValueFromAdditionInfoArr("AvailableBeginTime");
                String availableEndTime = lists.get(position).getSpecialValueFromAdditionInfoArr("AvailableEndTime");
                String dateTime = OrderBiz.getHotelVoucherAvailableDate(availableBeginTime, availableEndTime, context);
                holder.start_time.setText(dateTime);
                holder.time.setText(context.getString(R.string.hotel_voucher_validity_5_19));
            } else if (!TextUtils.isEmpty(lists.get(position).start_time)) {
                String startTime = lists.get(position).start_time;
                holder.time.setText(context.getString(R.string.voucher_item_time));
                // Keeps only the text before the first '+', so for "A+B" only "A" is formatted, as
                // a date without a time zone.
                String beginDate = startTime.split("\\+")[0];
                holder.start_time.setText(CommonUtil.conversionDateFormatNoTimeZone(beginDate, ct));
            } else {
                // Only the date text is cleared here; the label in holder.time is left as it was.
                holder.start_time.setText("");
            }
            if (TextUtils.isEmpty(lists.get(position).voucher_number)) {
            }
            //是否是Klook优惠券
            if (!TextUtils.isEmpty(lists.get(position).voucher_type)) {
                // For "Dravoro" vouchers the downloaded mark is shown when a cached copy exists;
                // for other types it is shown when the PDF exists.
                if ("Dravoro".equals(lists.get(position).voucher_type)) {
                    // Only this voucher type shows its own number; other typed vouchers show "-",
                    // and a voucher with no type shows nothing and no downloaded mark.
                    holder.voucher_number.setText(lists.get(position).voucher_number);
                    if (VouncherDetailBiz.isVouncherCacheExist(lists.get(position).voucher_token)) {
                        holder.downloaded.setVisibility(View.VISIBLE);
                    } else {
                        holder.downloaded.setVisibility(View.GONE);
                    }
                } else {
                    if (VouchersDetailsPdfActivity.isPdfExist(ct, lists.get(position).voucher_pdf_url)) {
                        holder.downloaded.setVisibility(View.VISIBLE);
                    } else {
                        holder.downloaded.setVisibility(View.GONE);
                    }

                    holder.voucher_number.setText("-");
                }
            } else {
                holder.voucher_number.setText("");
                holder.downloaded.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(lists.get(position).activity_thumb_url)) {
                // Loads the thumbnail into the recycled ImageView; with no URL, any pending load
                // for that view is cancelled instead.
                ImageLoaderWrapper.displayImage(lists.get(position).activity_thumb_url, holder.thumb_url, CommonUtil.initImageLoaderBig2());
            } else {
                ImageLoaderWrapper.cancelImageLoad(holder.thumb_url);
            }
            // print_voucher picks between the print and use labels, so every row sets this text.
            if (lists.get(position).print_voucher) {
                holder.voucher_type.setText(ct.getResources().getString(R.string.voucher_item_printvoucher));
            } else {
                holder.voucher_type.setText(ct.getResources().getString(R.string.voucher_item_usevoucher));
            }
        } catch (Exception e) {
        }
        return convertView;
    }

    /**
     * Child views found once per inflated row and reused whenever that row is recycled.
     */
    private static class ViewHolder {
        private TextView package_title;
        private TextView package_subtitle;
        private TextView address;
        private TextView voucher;
        private TextView time;
        private TextView voucher_number;
        private TextView voucher_type;
        private TextView start_time;
        private ImageView thumb_url;
        private View downloaded;
        private LinearLayout addressLayout;
    }
}
