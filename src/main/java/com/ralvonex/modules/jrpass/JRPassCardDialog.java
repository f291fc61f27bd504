/*
 * Dialog fragment that lists one activity's pickup locations. getInstance stores the location
 * groups as a parcelable list in the arguments. onCreateView reads them back, flattens them
 * through loadPickupDetails into items and a combined title, and shows items in a RecyclerView
 * through MyAdapter. Each group becomes a header row of type 0, followed by one type 1 row per
 * location. The row type picks both the layout in onCreateViewHolder and the fields set in
 * bindData. onStart sets the window to 85 percent of the screen width.
 */
package com.ralvonex.modules.jrpass;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.base.BaseDialogFragment;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.ralvonex.modules.jrpass.bean.SectionsBean;

import java.util.ArrayList;
import java.util.List;

public class JRPassCardDialog extends BaseDialogFragment {


    public static final String PICKUP_DETAILS = "pickupDetails";

    /**
     * Flat row list that MyAdapter reads; every entry is an ItemBean.
     */
    public List items = new ArrayList<ItemBean>();
    /**
     * Starts empty so the first group's type is written without a leading separator.
     */
    public String title = "";

    public static JRPassCardDialog getInstance(List<SectionsBean.ResultBean.SectionBean.BodyBean.DisplayActivityPickupLocationsBean>pickUpLocaitons) {
        JRPassCardDialog fragment = new JRPassCardDialog();
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        args.putParcelableArrayList(PICKUP_DETAILS, (ArrayList<? extends Parcelable>) pickUpLocaitons);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Appends each group's type to title, joined by &, and appends that group's rows to items.
     * Example: group A with two locations and group B with one give the title A&B and the rows: A
     * header, two A locations, B header, B location.
     */
    public final void loadPickupDetails(List<SectionsBean.ResultBean.SectionBean.BodyBean.DisplayActivityPickupLocationsBean>pickUpLocaitons) {
        if (pickUpLocaitons != null) {
            for (SectionsBean.ResultBean.SectionBean.BodyBean.DisplayActivityPickupLocationsBean locations : pickUpLocaitons) {
                if (TextUtils.isEmpty(title)) {
                    title +=locations.type;
                }else {
                    title += "&"+locations.type;
                }
                items.add(new ItemBean(0, locations.type,""));

                // pickup_location is iterated with no null check, so every group must carry a
                // list, which may be empty.
                for (SectionsBean.ResultBean.SectionBean.BodyBean.DisplayActivityPickupLocationsBean.PickupLocationBean locs : locations.pickup_location) {
                    items.add(new ItemBean(1, locs.name, locs.description));
                }
            }

        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBaseTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_jrpass_card_details, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Arguments must come from getInstance. The rows are built before the adapter is attached,
        // so the first layout sees the full item count.
        List<SectionsBean.ResultBean.SectionBean.BodyBean.DisplayActivityPickupLocationsBean> pickUpLocations = getArguments().getParcelableArrayList(PICKUP_DETAILS);
        loadPickupDetails(pickUpLocations);
        TextView titleTV = view.findViewById(R.id.title);
        titleTV.setText(title);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MyAdapter adapter = new MyAdapter();
        recyclerView.setAdapter(adapter);
        View close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // Truncated to an int, so a 1080-pixel-wide screen gives 918; the height follows the
            // content.
            int width = (int) (ScreenUtil.getScreenWidth(getActivity()) * 0.85);
            // The null check skips sizing when no dialog is attached to this fragment.
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public class MyViewHold extends RecyclerView.ViewHolder {

        public View view;

        public MyViewHold(@NonNull View itemView) {
            super(itemView);
            view = itemView;
        }

        /**
         * Location rows clear the previous description text on recycle when the new one is null.
         */
        public void bindData(ItemBean itemBean) {
            if (itemBean.type == 0) {
                TextView textView = view.findViewById(R.id.item_title);
                textView.setText(itemBean.name);
            }else {
                TextView name = view.findViewById(R.id.item_name);
                TextView description = view.findViewById(R.id.item_description);
                name.setText(itemBean.name);
                if (itemBean.descritoin != null) {
                    description.setText(itemBean.descritoin);
                } else {
                    description.setText("");
                }
            }
        }
    }

    /**
     * One row of the flattened list: type 0 is a header whose name holds the group type, and type
     * 1 is a location with a name and a description.
     */
    public class ItemBean {
        int type;
        String name;
        String descritoin;

        public ItemBean(int type, String name, String descritoin) {
            this.type = type;
            this.name = name;
            this.descritoin = descritoin;
        }
    }

    public class MyAdapter extends RecyclerView.Adapter<MyViewHold> {

        @Override
        public int getItemViewType(int position) {
            // The stored 0 or 1 becomes the view type, so onCreateViewHolder receives the same
            // value.
            ItemBean itemBean = (ItemBean) items.get(position);
            return itemBean.type;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHold holder, int position) {
            holder.bindData((ItemBean) items.get(position));
        }

        @NonNull
        @Override
        public MyViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Type 0 inflates the header layout and any other value inflates the location layout,
            // matching the branch in bindData.
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_jrpass_card_details_item_title, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_jrpass_card_details_item_description, parent, false);
            }
            return new MyViewHold(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

}
