/*
 * Shows the vehicle, amenity, provider and driver details of an airport transfer ticket as one
 * Epoxy list item. bind reads ticket.other_fields.transfer_airport and fills the passenger and bag
 * counts. It then hands the same AirportTransferBean to bindAmenities and bindProvider, and to
 * bindVehicleInfo and bindDriverInfo when a driver_vehicle is present, and finally to
 * bindClickListeners. Holders are reused between binds, so most views get their visibility set on
 * both sides of each check rather than relying on a previous state. Taps either start a phone call
 * through NativeActionBiz or are passed to the adapter's ClickCallBack.
 */
package com.ralvonex.modules.order_detail.view.widget.content.airport;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.widget.markdownview.action.Action;
import com.dravoro.base.business.widget.markdownview.action.NativeActionBiz;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.order_external.order_detail.bean.AirportTransferBean;
import com.dravoro.order_external.order_detail.bean.OrderDetailBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.NewOrderDetailAdapter;
import com.ralvonex.utils.ConstraintUtil;

import java.util.List;

public class AirportTransferVehicleDetailModel extends EpoxyModelWithHolder<AirportTransferVehicleDetailModel.ViewHolder> {
    /**
     * Receives the contact-details tap; it may be null, and the listener checks for that before
     * using it.
     */
    public final NewOrderDetailAdapter.ClickCallBack clickCallBack;

    /**
     * Source of every value shown; bind reads only ticket.other_fields.transfer_airport from it.
     */
    public OrderDetailBean.Ticket ticket;
    /**
     * Used to load strings, inflate the tag views, convert dp to pixels and start the call intent.
     */
    public Context context;

    public AirportTransferVehicleDetailModel(OrderDetailBean.Ticket ticket, Context context, NewOrderDetailAdapter.ClickCallBack clickCallBack) {
        this.ticket = ticket;
        this.context = context;
        this.clickCallBack = clickCallBack;
    }

    @Override public int getDefaultLayout() {
        return R.layout.model_airport_transfer_vehicle_detail;
    }

    /**
     * Returns an empty holder; its view fields stay null until Epoxy calls bindView with the
     * inflated layout.
     */
    @Override public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // With no other_fields or no transfer_airport the method stops before anything is bound.
        // No text or visibility is reset and no click listener is set, which also keeps
        // bindClickListeners from dereferencing a null airport.
        if (ticket.other_fields == null) {
            return;
        }
        AirportTransferBean airport = ticket.other_fields.transfer_airport;
        if (airport == null) {
            return;
        }

        // vehicle detail
        AirportTransferBean.VehicleDetailsBean vehicle_details = airport.vehicle_details;
        if (vehicle_details != null) {
            // max_passengers is turned into plain digits; max_bags is put in place of the var1
            // placeholder of a localized template.
            holder.passengerCountText.setText(String.valueOf(vehicle_details.max_passengers));
            holder.maxPackageCountText.setText(StringUtils.getStringByPlaceHolder(context, R.string.max_package_count_5_19, "var1", vehicle_details.max_bags));
        } else {
            // Both counts are cleared so a reused holder does not keep numbers from an earlier
            // ticket.
            holder.passengerCountText.setText("");
            holder.maxPackageCountText.setText("");
        }

        // service tag
        bindAmenities(holder, airport);

        // provider name
        bindProvider(holder, airport);

        // driver info
        if (airport.driver_vehicle != null) {
            // With a driver_vehicle the notice is hidden, and the two helpers make lineTwo and
            // their own sections visible.
            holder.noDriverInfoNoticeText.setVisibility(View.GONE);

            bindVehicleInfo(holder, airport);

            bindDriverInfo(holder, airport);
        } else {
            // Without a driver_vehicle the whole vehicle and driver area is hidden. The notice
            // appears only when supports_driver_vehicle is set, and the literal "15" replaces var1
            // in its template.
            holder.lineTwo.setVisibility(View.GONE);
            holder.carInfoLayout.setVisibility(View.GONE);
            holder.driverInfoLayout.setVisibility(View.GONE);

            if (airport.supports_driver_vehicle) {
                holder.noDriverInfoNoticeText.setVisibility(View.VISIBLE);
                holder.noDriverInfoNoticeText.setText(StringUtils.getStringByPlaceHolder(context.getString(R.string.update_driver_contract_minutes_5_19), "var1", "15"));
            } else {
                holder.noDriverInfoNoticeText.setVisibility(View.GONE);
            }
        }
        // bottomSpace is hidden in exactly the case where the no-driver notice is shown:
        // supports_driver_vehicle is true and driver_vehicle is null. Every other combination
        // keeps it visible.
        if (airport.supports_driver_vehicle && airport.driver_vehicle == null) {
            holder.bottomSpace.setVisibility(View.GONE);
        } else {
            holder.bottomSpace.setVisibility(View.VISIBLE);
        }

        // Runs last, and only after the null checks above have passed, because the listeners read
        // transfer_airport again.
        bindClickListeners(holder);
    }

    /**
     * Rebuilds the tag list from scratch on each bind. An amenity becomes a tag when it is
     * selected or included, and a gratuity tag is added after them. Example: amenities A
     * (selected), B (neither), C (included) with gratuity_included true give A with margin 0, C
     * with 8 and the gratuity tag with 8.
     */
    public final void bindAmenities(ViewHolder holder, AirportTransferBean airport) {
        List<AirportTransferBean.AmenitiesBean> amenities = airport.amenities;
        // Needed because the holder is reused; without it, tags from earlier binds would pile up.
        holder.serviceTagLayout.removeAllViews();
        if (amenities != null) {
            for (int i = 0; i < amenities.size(); i++) {
                if (amenities.get(i).selected || amenities.get(i).included) {
                    // The child count at the time of adding decides the margin. The first tag gets
                    // 0 dp and every later one gets 8 dp, whichever source it came from.
                    holder.serviceTagLayout.addView(createServiceView(amenities.get(i).service_name, holder.serviceTagLayout.getChildCount() > 0 ? 8 : 0));
                }
            }
        }
        if (airport.gratuity_included) {
            holder.serviceTagLayout.addView(createServiceView(context.getString(R.string.airport_transfer_toll_and_gratuity_fee_5_19)
                    , holder.serviceTagLayout.getChildCount() > 0 ? 8 : 0));
        }
        // The layout is hidden when no amenity qualified and gratuity is not included, so an empty
        // container takes no space.
        if (holder.serviceTagLayout.getChildCount() > 0) {
            holder.serviceTagLayout.setVisibility(View.VISIBLE);
        } else {
            holder.serviceTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The provider line and "provided by" text show whenever a provider exists. The contact link
     * also needs a contact list with at least one entry, so a provider with an empty or null list
     * shows a name but no link.
     */
    public final void bindProvider(ViewHolder holder, AirportTransferBean airport) {
        AirportTransferBean.ProviderBean provider = airport.provider;
        if (provider != null) {
            holder.providerLine.setVisibility(View.VISIBLE);
            holder.providerByText.setVisibility(View.VISIBLE);
            // The localized prefix and provider.name are joined with no separator, unlike the
            // vehicle fields, which add a space.
            holder.providerByText.setText(context.getString(R.string.airport_transfer_service_provide_5_19) + provider.name);
        } else {
            holder.providerByText.setVisibility(View.GONE);
            holder.providerLine.setVisibility(View.GONE);
        }

        // getContactList is checked for null and emptiness here, so the contact listener only
        // becomes reachable when there is something to pass on.
        if (provider != null && provider.getContactList() != null && provider.getContactList().size() > 0) {
            holder.viewContactText.setText(context.getString(R.string.airport_transfer_view_contact_detail));
            holder.viewContactText.setVisibility(View.VISIBLE);
        } else {
            holder.viewContactText.setVisibility(View.GONE);
        }
    }

    /**
     * Each vehicle field is shown as its label, a space and the value, and is hidden when
     * TextUtils.isEmpty reports null or empty. bind calls this only with a driver_vehicle present;
     * the else branch hides the section for any other caller.
     */
    public final void bindVehicleInfo(ViewHolder holder, AirportTransferBean airport) {
        AirportTransferBean.DriverVehicleBean driver_vehicle = airport.driver_vehicle;
        if (driver_vehicle != null) {
            holder.lineTwo.setVisibility(View.VISIBLE);
            holder.carInfoLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(driver_vehicle.vehicle_plate)) {
                holder.driverPlateText.setVisibility(View.VISIBLE);
                holder.driverPlateText.setText(context.getString(R.string.airport_transfer_plate_no_5_19) + " " + driver_vehicle.vehicle_plate);
            } else {
                holder.driverPlateText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(driver_vehicle.vehicle_type)) {
                holder.vehicleTypeText.setVisibility(View.VISIBLE);
                holder.vehicleTypeText.setText(context.getString(R.string.airport_transfer_car_type_5_19) + " " + driver_vehicle.vehicle_type);
            } else {
                holder.vehicleTypeText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(driver_vehicle.vehicle_manufacturer)) {
                holder.manufacturerText.setVisibility(View.VISIBLE);
                holder.manufacturerText.setText(context.getString(R.string.car_manufacturer_5_19) + " " + driver_vehicle.vehicle_manufacturer);
            } else {
                holder.manufacturerText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(driver_vehicle.vehicle_color)) {
                holder.carColorText.setVisibility(View.VISIBLE);
                holder.carColorText.setText(context.getString(R.string.airport_transfer_car_color_5_19) + " " + driver_vehicle.vehicle_color);
            } else {
                holder.carColorText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(driver_vehicle.vehicle_model)) {
                holder.carModelText.setVisibility(View.VISIBLE);
                holder.carModelText.setText(context.getString(R.string.airport_transfer_car_model_5_19) + " " + driver_vehicle.vehicle_model);
            } else {
                holder.carModelText.setVisibility(View.GONE);
            }
        } else {
            holder.carInfoLayout.setVisibility(View.GONE);
            holder.lineTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the driver photo, name, license and call button, then rearranges the constraints to
     * suit which of name and license exist. bind calls it right after bindVehicleInfo, and both
     * set lineTwo visible.
     */
    public final void bindDriverInfo(ViewHolder holder, AirportTransferBean airport) {
        AirportTransferBean.DriverVehicleBean driver_vehicle = airport.driver_vehicle;
        if (driver_vehicle != null) {
            holder.lineTwo.setVisibility(View.VISIBLE);
            holder.driverInfoLayout.setVisibility(View.VISIBLE);

            // The image is loaded even when driver_image is empty; what happens then depends on
            // ImageLoaderWrapper.
            ImageLoaderWrapper.displayImage(driver_vehicle.driver_image, holder.driverImage);

            if (!TextUtils.isEmpty(driver_vehicle.driver_name)) {
                holder.driverNameText.setVisibility(View.VISIBLE);
                holder.driverNameText.setText(context.getString(R.string.airport_transfer_driver_name_5_19) + " " + driver_vehicle.driver_name);
            } else {
                holder.driverNameText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(driver_vehicle.license_number)) {
                holder.driverLicenseText.setVisibility(View.VISIBLE);
                holder.driverLicenseText.setText(context.getString(R.string.airport_transfer_license_number_5_19) + " " + driver_vehicle.license_number);
            } else {
                holder.driverLicenseText.setVisibility(View.GONE);
            }

            // The call button shows only when driver_phone is non-empty, so its click handler
            // builds a number only from a present phone.
            if (!TextUtils.isEmpty(driver_vehicle.driver_phone)) {
                holder.callDriverText.setVisibility(View.VISIBLE);
            } else {
                holder.callDriverText.setVisibility(View.GONE);
            }
            // 如果driver name和license都没有，把lineThree隐藏
            if (holder.driverNameText.getVisibility() == View.GONE && holder.driverLicenseText.getVisibility() == View.GONE) {
                holder.lineThree.setVisibility(View.GONE);
            } else {
                holder.lineThree.setVisibility(View.VISIBLE);
            }

            // A new builder is made on every bind. Different bind cases set different margins and
            // anchors on the same reused views, so each branch sets what its own case needs.
            ConstraintUtil.ConstraintBegin constraintBegin = new ConstraintUtil(holder.driverInfoLayout).begin();
            // Both name and license present: the name sits right of the image at the top of the
            // layout, and the license sits under the name. The call button goes below lineThree
            // with a 12 dp top margin, stretched between both sides of the layout.
            if (!TextUtils.isEmpty(driver_vehicle.driver_name) && !TextUtils.isEmpty(driver_vehicle.license_number)) {
                constraintBegin.Left_toRightOf(holder.driverNameText.getId(), holder.driverImage.getId())
                        .Top_toTopOf(holder.driverNameText.getId(), holder.driverInfoLayout.getId());

                constraintBegin.Top_toBottomOf(holder.driverLicenseText.getId(), holder.driverNameText.getId())
                        .Left_toRightOf(holder.driverLicenseText.getId(), holder.driverImage.getId());

                constraintBegin.setMarginTop(holder.callDriverText.getId(), CommonUtil.dip2px(context, 12.0F))
                        .Top_toBottomOf(holder.callDriverText.getId(), holder.lineThree.getId())
                        .Left_toLeftOf(holder.callDriverText.getId(), holder.driverInfoLayout.getId())
                        .Right_toRightOf(holder.callDriverText.getId(), holder.driverInfoLayout.getId());

            } else if (TextUtils.isEmpty(driver_vehicle.driver_name) && TextUtils.isEmpty(driver_vehicle.license_number)) {
                // Neither name nor license: lineThree is hidden, so the call button is centered
                // vertically on the image and placed to its right with a 12 dp left margin. The
                // top margin is reset to 0 because the other branches set it to 12 dp.
                constraintBegin.Top_toTopOf(holder.callDriverText.getId(), holder.driverImage.getId())
                        .Bottom_toBottomOf(holder.callDriverText.getId(), holder.driverImage.getId())
                        .Left_toRightOf(holder.callDriverText.getId(), holder.driverImage.getId())
                        .setMarginTop(holder.callDriverText.getId(), 0)
                        .setMarginLeft(holder.callDriverText.getId(), CommonUtil.dip2px(context, 12.0F));

            } else {
                // Exactly one of name and license: that text is centered vertically on the image
                // and to its right. The call button keeps the same below-lineThree placement as in
                // the both-present case.
                if (!TextUtils.isEmpty(driver_vehicle.driver_name)) {
                    constraintBegin.Left_toRightOf(holder.driverNameText.getId(), holder.driverImage.getId())
                            .Top_toTopOf(holder.driverNameText.getId(), holder.driverImage.getId())
                            .Bottom_toBottomOf(holder.driverNameText.getId(), holder.driverImage.getId());
                } else {
                    constraintBegin.Left_toRightOf(holder.driverLicenseText.getId(), holder.driverImage.getId())
                            .Top_toTopOf(holder.driverLicenseText.getId(), holder.driverImage.getId())
                            .Bottom_toBottomOf(holder.driverLicenseText.getId(), holder.driverImage.getId());
                }
                constraintBegin.setMarginTop(holder.callDriverText.getId(), CommonUtil.dip2px(context, 12.0F))
                        .Top_toBottomOf(holder.callDriverText.getId(), holder.lineThree.getId())
                        .Left_toLeftOf(holder.callDriverText.getId(), holder.driverInfoLayout.getId())
                        .Right_toRightOf(holder.callDriverText.getId(), holder.driverInfoLayout.getId());
            }

            // Reached after every branch, so the constraints built in whichever case ran are
            // handed on in one step.
            constraintBegin.commit();

        } else {
            // Hides the driver block and lineTwo when there is no driver_vehicle. In bind this
            // branch does not run, because bind checks driver_vehicle first.
            holder.driverInfoLayout.setVisibility(View.GONE);
            holder.lineTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one tag TextView without a parent, so the LinearLayout params are set in code. The
     * width matches the parent, the height wraps, and marginTop is given in dp and converted to
     * pixels (0 or 8 from bindAmenities).
     */
    public final View createServiceView(String name, int marginTop) {
        TextView serviceNameText = (TextView) LayoutInflater.from(context).inflate(R.layout.view_order_airport_transfer_service, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = CommonUtil.dip2px(context, marginTop);
        serviceNameText.setLayoutParams(layoutParams);
        serviceNameText.setText(name);

        return serviceNameText;
    }

    /**
     * Sets both listeners on every successful bind. The airport they capture is the one from this
     * bind, and its fields are read again only when a tap happens.
     */
    public final void bindClickListeners(ViewHolder holder) {
        final AirportTransferBean airport = ticket.other_fields.transfer_airport;
        // 拨打driver 的电话
        holder.callDriverText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The number is prefixed with "tel:" and turned into an Action; the intent starts
                // only when NativeActionBiz returns a non-null action.
                Action nativeAction = NativeActionBiz.getCallNativeIntentAction("tel:" + airport.driver_vehicle.driver_phone, getContext(AirportTransferVehicleDetailModel.this));
                if (nativeAction != null) {
                    nativeAction.actionStartIntent(getContext(AirportTransferVehicleDetailModel.this));
                }
            }
        });

        // 回调显示contact details
        holder.viewContactText.setOnClickListener(new View.OnClickListener() {
            // Passes the provider's contact list to the adapter callback. The link is visible only
            // when that list is non-empty, and the call is skipped when no callback was supplied.
            @Override public void onClick(View v) {
                if (getClickCallBack(AirportTransferVehicleDetailModel.this) != null) {
                    getClickCallBack(AirportTransferVehicleDetailModel.this).onTransferProviderContactClick(airport.provider.getContactList());
                }
            }
        });
    }

    /**
     * Static accessor the anonymous listeners use to read the model's callback.
     */
    public static NewOrderDetailAdapter.ClickCallBack getClickCallBack(AirportTransferVehicleDetailModel airportTransferVehicleDetailModel) {
        return airportTransferVehicleDetailModel.clickCallBack;
    }

    /**
     * Static accessor the anonymous listeners use to read the model's context.
     */
    public static Context getContext(AirportTransferVehicleDetailModel airportTransferVehicleDetailModel) {
        return airportTransferVehicleDetailModel.context;
    }

    /**
     * Holds references to the item's child views. It is an inner class, so each instance is tied
     * to a model instance.
     */
    public class ViewHolder extends EpoxyHolder {
        public TextView passengerCountText;
        public TextView maxPackageCountText;
        public LinearLayout serviceTagLayout;
        public TextView providerByText;
        public TextView noDriverInfoNoticeText;

        public LinearLayout carInfoLayout;
        public TextView driverPlateText;
        public TextView vehicleTypeText;
        public TextView manufacturerText;
        public TextView carColorText;
        public TextView carModelText;

        public ConstraintLayout driverInfoLayout;
        public ImageView driverImage;
        public TextView driverNameText;
        public TextView driverLicenseText;
        public TextView callDriverText;

        public TextView viewContactText;

        public View providerLine;
        public View lineTwo;
        public View bottomSpace;
        public View lineThree;

        /**
         * Looks up every child by id once per inflated item view. The bind methods use these
         * fields afterwards without null checks, so each id must exist in
         * model_airport_transfer_vehicle_detail.
         */
        @Override public void bindView(View itemView) {
            passengerCountText = (TextView) itemView.findViewById(R.id.passenger_count_tv);
            maxPackageCountText = (TextView) itemView.findViewById(R.id.max_package_count_tv);
            serviceTagLayout = (LinearLayout) itemView.findViewById(R.id.service_tag_layout);
            providerByText = (TextView) itemView.findViewById(R.id.provider_by_tv);
            noDriverInfoNoticeText = (TextView) itemView.findViewById(R.id.no_driver_info_notice_tv);

            carInfoLayout = (LinearLayout) itemView.findViewById(R.id.car_info_layout);
            driverPlateText = (TextView) itemView.findViewById(R.id.driver_plate_tv);
            vehicleTypeText = (TextView) itemView.findViewById(R.id.vehicle_type_tv);
            manufacturerText = (TextView) itemView.findViewById(R.id.manufacturer_tv);
            carColorText = (TextView) itemView.findViewById(R.id.car_color_tv);
            carModelText = (TextView) itemView.findViewById(R.id.car_model_tv);

            driverInfoLayout = (ConstraintLayout) itemView.findViewById(R.id.driver_info_layout);
            driverImage = (ImageView) itemView.findViewById(R.id.driver_image);
            driverNameText = (TextView) itemView.findViewById(R.id.driver_name_tv);
            driverLicenseText = (TextView) itemView.findViewById(R.id.driver_license_tv);
            callDriverText = (TextView) itemView.findViewById(R.id.call_driver_tv);

            providerLine = itemView.findViewById(R.id.provider_line);
            lineTwo = itemView.findViewById(R.id.line_two);
            bottomSpace = itemView.findViewById(R.id.bottom_space);
            lineThree = itemView.findViewById(R.id.line_three);
            viewContactText = itemView.findViewById(R.id.view_contact_click);
        }
    }
}
