/*
 * A view that inflates a horizontal list layout into itself and finds a RecyclerView and a clear
 * image button. It gives the list a horizontal layout manager and a drawable divider between
 * items. It stays registered with the default EventBus only while attached to a window. It also
 * serves as the adapter's position click listener.
 */
package com.ralvonex.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvonex.R;
import com.ralvonex.search.adpter.LableSelectedAdpater;

import org.greenrobot.eventbus.EventBus;

public class SearchFilterTabView extends RelativeLayout implements LableSelectedAdpater.ClickListener{

  public RecyclerView recyclerView;
  public ImageView clearButton;

  public SearchFilterTabView(Context context) {
    super(context);
  }



  /**
   * Must run after the layout has been inflated into this view, because findViewById only searches
   * this view's children. Without that step, both lookups return null and the listener call below
   * fails.
   */
  public final void setupViews() {
    recyclerView = (RecyclerView) findViewById(R.id.modle_selected_recycleView);
    clearButton = (ImageView) findViewById(R.id.modle_selected_clear_btn);
    clearButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
      }
    });


    // The last argument keeps items in normal left-to-right order rather than reversed.
    LinearLayoutManager manager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
    recyclerView.setLayoutManager(manager);
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
        DividerItemDecoration.HORIZONTAL);
    // In horizontal orientation, DividerItemDecoration uses the drawable's intrinsic width as the
    // gap it draws between items.
    dividerItemDecoration.setDrawable(recyclerView.getResources().getDrawable(R.drawable.item_decoration_12));
    recyclerView.addItemDecoration(dividerItemDecoration);
    // Tells RecyclerView that adapter changes do not change this list's own size, so it can skip a
    // full relayout on item updates.
    recyclerView.setHasFixedSize(true);
  }

  @Override
  public void onClick(int position) {

  }


  @Override
  public void onAttachedToWindow() {
    try {
      // EventBus throws when the class declares no subscriber methods or is already registered;
      // the catch lets attaching continue into super either way.
      EventBus.getDefault().register(this);
    } catch (Exception e) {
    }
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    try {
      // Any exception from unregistering is ignored so detaching still reaches super.
      EventBus.getDefault().unregister(this);
    } catch (Exception e) {
    }
    super.onDetachedFromWindow();
  }

  public SearchFilterTabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // attachToRoot is true, so the inflated views become children of this layout before setupViews
    // looks them up by id.
    LayoutInflater.from(context).inflate(R.layout.model_selected_lab_horizontal_rv,this,true);
    setupViews();
  }

  /**
   * This and the two-argument constructor inflate the layout and call setupViews; the
   * one-argument constructor leaves recyclerView and clearButton null.
   */
  public SearchFilterTabView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    LayoutInflater.from(context).inflate(R.layout.model_selected_lab_horizontal_rv,this,true);
    setupViews();
  }


}
