/*
 * Renders a rental vehicle's details as an Epoxy model: the supplier description and logo, a grid
 * of vehicle features and an optional supplier note. bind fills the holder from vehicleInfo and
 * gives the grid a new VeicleAdapter over the feature list. Each grid cell shows the feature's
 * icon URL when one is present. Otherwise it clears the icon and asks loadIconByType, through the
 * static loadIconForModel, for a local icon chosen by the feature type. Text and image fields are
 * cleared when their values are empty, so recycled views don't keep old content.
 */
package com.ralvonex.modules.order_detail.view.widget.content.carrental;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.order_external.order_detail.bean.CarRentalBean;
import com.ralvonex.R;
import com.ralvonex.modules.order_detail.view.widget.WrapContentGridView;

import java.util.List;

public class CarRentalVeicleDetailModel extends EpoxyModelWithHolder<CarRentalVeicleDetailModel.ViewHolder> {
    public Context context;
    /**
     * May be null, in which case bind leaves the holder's views untouched.
     */
    public CarRentalBean.VehicleInfo vehicleInfo;
    public CarRentalVeicleDetailModel(Context context, CarRentalBean.VehicleInfo vehicleInfo) {
        this.context=context;
        this.vehicleInfo=vehicleInfo;

    }


    @Override
    public ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    // Local fallback icon for a vehicle feature when no icon URL is given
    public final void loadIconByType(String type, ImageView imageView) {
        // Mapping null to "" avoids the NullPointerException a switch on a null String throws.
        // Types with no matching case, such as "" or an unknown value, load nothing.
        switch (type == null ? "" : type) {
            case "SEAT":
                ImageLoaderWrapper.displayImage("drawable://" + R.drawable.icon_car_rental_passenger, imageView);
                break;
            case "AUTO":
                ImageLoaderWrapper.displayImage("drawable://" + R.drawable.icon_car_rental_auto, imageView);
                break;
            case "LUGGAGE":
                ImageLoaderWrapper.displayImage("drawable://" + R.drawable.icon_car_rental_baggage, imageView);
                break;
            case "AC":
                ImageLoaderWrapper.displayImage("drawable://" + R.drawable.icon_car_rental_ac, imageView);
                break;
            case "DOORS":
                ImageLoaderWrapper.displayImage("drawable://" + R.drawable.icon_car_rental_doors, imageView);
                break;
        }

    }
    @Override
    public int getDefaultLayout() {
        return R.layout.view_order_detail_rental_car_veicle_detail;
    }

    @Override
    public void bind(@NonNull ViewHolder holder) {
        super.bind(holder);
        // With no vehicle info, nothing is reset, so a recycled holder keeps whatever the previous
        // model bound.
        if(vehicleInfo!=null){
            // Empty fields clear the previous text or image, so a recycled holder shows no
            // stale data.
            if(!TextUtils.isEmpty(vehicleInfo.store_supplier_desc)){
                holder.serviceName.setText(vehicleInfo.store_supplier_desc);
            }else {
                holder.serviceName.setText("");
            }
            if(!TextUtils.isEmpty(vehicleInfo.supplier_logo)){
                ImageLoaderWrapper.displayImage(vehicleInfo.supplier_logo,holder.supplierLogo);
            }else {
                holder.supplierLogo.setImageDrawable(null);
            }
            // A new adapter is created on every bind, so the grid always reflects the current
            // model's vehicle_brief_list.
            holder.vehicleGrid.setAdapter(new VeicleAdapter(vehicleInfo.vehicle_brief_list));

            String eds_supplier_desc=vehicleInfo.eds_supplier_desc;
            if(!TextUtils.isEmpty(eds_supplier_desc)){
                 // The note view is made visible here and hidden when the note is empty.
                 holder.edsSupplierDesc.setVisibility(View.VISIBLE);
                 holder.edsSupplierDesc.setText(eds_supplier_desc);
            }else {
                 holder.edsSupplierDesc.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Non-static so that getView can use the outer model's context and pass
     * CarRentalVeicleDetailModel.this to loadIconForModel.
     */
    public class VeicleAdapter extends BaseAdapter {

        public List<CarRentalBean.VehicleInfo.VehicleBrief> vehicles;
        public VeicleAdapter( List<CarRentalBean.VehicleInfo.VehicleBrief> vehicleInfo){
            this.vehicles=vehicleInfo;
        }
        @Override
        public int getCount() {

            // A null feature list yields zero cells instead of throwing.
            if(vehicles!=null){
                return vehicles.size();
            }
            return 0;
        }
        @Override
        public Object getItem(int position) {
            if(vehicles!=null){
                return vehicles.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so item ids can't tell cells apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated only when there is no view to recycle. Its views are then
            // cached in a tag so recycled cells skip the findViewById calls.
            if(convertView==null){
                convertView=LayoutInflater.from(context).inflate(R.layout.item_order_detail_car_retanl_veicle,parent,false);
                // Inside this adapter, ViewHolder refers to the inner cell holder, not to the
                // Epoxy holder below.
                holder=new ViewHolder();
                holder.mICon=(ImageView) convertView.findViewById(R.id.car_rental_veicle_icon);
                holder.mType=(TextView) convertView.findViewById(R.id.car_rental_veicle_type);
                convertView.setTag(holder);
            }else {
                holder=(ViewHolder) convertView.getTag();
            }
            // When a recycled row's icon URL and type match none of the cases, or its text is
            // empty, the old image or text is cleared.
            if(vehicles!=null&&vehicles.size()>0){
                // The position is within range because getCount bounds the cells to the list size.
                String iconURL= vehicles.get(position).icon_url;
                String type=vehicles.get(position).type;
                if(!TextUtils.isEmpty(iconURL)){
                    ImageLoaderWrapper.displayImage(iconURL,holder.mICon);
                }else {
                    holder.mICon.setImageDrawable(null);
                    // The icon is cleared first, so a type with no case leaves a blank icon rather
                    // than a recycled one.
                    loadIconForModel(CarRentalVeicleDetailModel.this, type, holder.mICon);
                }

                String text= vehicles.get(position).text;
                if(!TextUtils.isEmpty(text)){
                    holder.mType.setText(text);
                }else {
                    holder.mType.setText("");
                }

            }

            return convertView;
        }


        public class ViewHolder{
            public ImageView mICon;
            public TextView mType;
        }

    }


    /**
     * Epoxy holder for the whole row. bindView looks up its four views once per inflated layout.
     */
    public static class ViewHolder extends EpoxyHolder{
        public ImageView supplierLogo;
        public WrapContentGridView vehicleGrid;
        public TextView serviceName;
        public TextView edsSupplierDesc;
        @Override
        public void bindView(View itemView) {
            supplierLogo=itemView.findViewById(R.id.car_rental_suppily_log);
            serviceName=itemView.findViewById(R.id.car_rental_car_service_name);
            vehicleGrid=itemView.findViewById(R.id.car_rental_veicle_view);
            edsSupplierDesc=itemView.findViewById(R.id.car_rental_eds_supplier_desc);
        }


    }


    /**
     * Static entry point that the inner adapter uses to reach the model's type-based icon
     * fallback.
     */
    public static void loadIconForModel(CarRentalVeicleDetailModel model, String type, ImageView imageView) {
        model.loadIconByType(type, imageView);
    }

}
