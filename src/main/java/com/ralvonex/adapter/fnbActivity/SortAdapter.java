/*
 * Lists sort options as text rows with a check icon on the selected one and reports taps through
 * ClickListener. The constructor builds the ordered type list and a label for each type from
 * string resources, adding the distance option only when showDistance is true. Selection is
 * tracked in two fields: selectedType decides the icon on bind, and selectedView is the last view
 * showing it. That lets a tap clear the old icon without rebinding the list.
 */
package com.ralvonex.adapter.fnbActivity;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {

  public Context context;
  public ClickListener clickListener;
  public int selectedType;
  public boolean showDistance;
  /**
   * Raw list of boxed ints in display order, which differs from SortType's numeric order: most
   * popular comes before best reviewed.
   */
  public List sortTypes;
  /**
   * Maps each SortType value to its label, keyed by the int, so bind looks labels up by type
   * rather than by position.
   */
  public SparseArray sortLabels;

  public TextView selectedView;

  public SortAdapter(Context context, ClickListener clickListener, int selectedType, boolean showDistance) {
    this.context = context;
    this.clickListener = clickListener;
    this.selectedType = selectedType;
    this.showDistance = showDistance;
    sortTypes = new ArrayList();
    sortLabels = new SparseArray();
    initSortData();
  }

  /**
   * Needs context and showDistance already set, which the constructor does first; it only appends,
   * so a second call would duplicate every row.
   */
  public final void initSortData() {
    sortTypes.add(SortType.DRAVORO_RECOMMAND);
    sortTypes.add(SortType.MOST_POPULAR);
    sortTypes.add(SortType.BEST_REVIEWED);
    sortTypes.add(SortType.PRICE);
    sortTypes.add(SortType.RECENTLY_ADD);

    if (showDistance) {
      sortTypes.add(SortType.DISTANCE);
    }

    sortLabels.put(SortType.DRAVORO_RECOMMAND, context.getString(R.string.fnb_sort_dravoro_recommended));
    sortLabels.put(SortType.BEST_REVIEWED, context.getString(R.string.fnb_sort_best_reviewed));
    sortLabels.put(SortType.MOST_POPULAR, context.getString(R.string.fnb_sort_most_popular));
    sortLabels.put(SortType.PRICE, context.getString(R.string.fnb_sort_price_to_hight));
    sortLabels.put(SortType.RECENTLY_ADD, context.getString(R.string.fnb_sort_recently_add));

    if (showDistance) {
      sortLabels.put(SortType.DISTANCE, context.getString(R.string.fnb_sort_distance));
    }

  }

  @Override
  public int getItemCount() {
    return sortTypes.size();
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // The cast unboxes the Integer that initSortData stored in the raw list.
    final int sortType = (int) sortTypes.get(position);
    if (sortType == selectedType) {
      holder.sortTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
      // Remembered so a later tap can clear this icon directly.
      selectedView = holder.sortTypeTv;
    } else {
      holder.sortTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
    holder.sortTypeTv.setText((CharSequence) sortLabels.get(sortType));
    holder.sortTypeTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (selectedView != null) {
          selectedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if (clickListener != null) {
          // The listener is told before selectedType changes, so during the callback selectedType
          // still holds the previous choice.
          clickListener.onClick(sortType);
        }
        // selectedType is updated here, so a rebind keeps the check on the chosen type.
        selectedType = sortType;
        holder.sortTypeTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0);
        selectedView = holder.sortTypeTv;
      }
    });
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_fnb_sort, parent, false);
    return new ViewHolder(view);
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public TextView sortTypeTv;

    public ViewHolder(View itemView) {
      super(itemView);
      sortTypeTv = (TextView) itemView.findViewById(R.id.sort_type_tv);
    }
  }

  public interface ClickListener {
    public void onClick(@SortType int type);
  }

  //0:dravoro recommend；1：best reviewed；2：most popular；3：to high；4：recently added；5:distance
  @Retention(RetentionPolicy.SOURCE)
  public @interface SortType {
    /**
     * These values are the SparseArray keys and the numbers compared with selectedType, so each
     * must stay distinct.
     */
    public static final int DRAVORO_RECOMMAND = 0;
    public static final int BEST_REVIEWED = 1;
    public static final int MOST_POPULAR = 2;
    public static final int PRICE = 3;
    public static final int RECENTLY_ADD = 4;
    public static final int DISTANCE = 5;
  }
}
