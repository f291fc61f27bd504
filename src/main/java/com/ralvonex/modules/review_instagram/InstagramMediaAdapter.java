/*
 * RecyclerView adapter over an in-place list of LocalMedia entries plus a separate list of
 * selected entries, matched by path rather than by object. The view type comes from the position
 * and each entry's mime type, and when showFooter is set the footer always sits at position
 * images.size. Taps on a picture go through toggleSelect, which updates the selected list, rebinds
 * every picture cell and hands the listener a copy of the selection; bindSelectImages reports the
 * same way. Listeners are stored by setters and read when a tap happens.
 */
package com.ralvonex.modules.review_instagram;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravoro.base_library.views.LoadingMoreView;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnPhotoSelectChangedListener;
import com.ralvonex.R;
import com.ralvonex.databinding.ItemSwitchInstagramAccountBinding;
import com.ralvonex.databinding.PictureImageGridItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the user's Instagram pictures for the review picture picker: the switch-account cell
 * (an entry whose mime type is {@link #MIME_TYPE_SWITCH_ACCOUNT}), one selectable cell per
 * picture (its path is the picture URL) and, when asked for, a full-width load-more footer.
 * Selection follows the picker config: single mode replaces the pick, multiple mode stops at
 * maxSelectNum.
 */
public class InstagramMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Marks the entry drawn as the switch-account cell instead of a picture. */
    public static final String MIME_TYPE_SWITCH_ACCOUNT = "instagram/switch_account";

    private static final int TYPE_SWITCH_ACCOUNT = 1;
    private static final int TYPE_PICTURE = 2;
    private static final int TYPE_FOOTER = 3;

    private final Context context;
    private final PictureSelectionConfig config;
    /**
     * Fixed at construction: when true the footer row always exists, and footerLoadMode only
     * decides whether it is visible.
     */
    private final boolean showFooter;
    private final List<LocalMedia> images = new ArrayList<>();
    /**
     * Replaced by a copy in bindSelectImages, so later changes to the caller's list do not reach
     * the adapter.
     */
    private List<LocalMedia> selectedImages = new ArrayList<>();
    /** 0 hides the footer; otherwise a LoadingMoreView mode (1 loading, 2 failed, 3 no more). */
    private int footerLoadMode;
    private OnPhotoSelectChangedListener<LocalMedia> photoSelectChangedListener;
    private LoadingMoreView.ReloadListener reloadMoreListener;
    private OnSwitchAccountListener switchAccountListener;

    public interface OnSwitchAccountListener {
        void switchAccountClicked();
    }

    public InstagramMediaAdapter(Context context, PictureSelectionConfig config, boolean showFooter) {
        this.context = context;
        this.config = config;
        this.showFooter = showFooter;
    }

    public void setOnPhotoSelectChangedListener(OnPhotoSelectChangedListener<LocalMedia> listener) {
        this.photoSelectChangedListener = listener;
    }

    public void setReloadMoreListener(LoadingMoreView.ReloadListener listener) {
        this.reloadMoreListener = listener;
    }

    public void setSwitchAccountListener(OnSwitchAccountListener listener) {
        this.switchAccountListener = listener;
    }

    /** Replaces the whole grid. */
    public void bindImagesData(List<LocalMedia> data) {
        // Entries are copied into the adapter's own list; null leaves the grid empty.
        images.clear();
        if (data != null) {
            images.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends a further page after the pictures already shown. */
    public void addImagesData(List<LocalMedia> data) {
        // Nothing to append means no notification either.
        if (data == null || data.isEmpty()) {
            return;
        }
        // E.g. with 20 pictures and 10 new ones, positions 20 to 29 are inserted and the footer
        // moves from 20 to 30.
        int start = images.size();
        images.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** Pictures that start out selected, e.g. the ones the picker was opened with. */
    public void bindSelectImages(List<LocalMedia> selected) {
        selectedImages = selected == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selected);
        notifyDataSetChanged();
        // The listener hears the new selection even when it did not change.
        notifySelectChanged();
    }

    public List<LocalMedia> getSelectedImages() {
        // A copy, so callers cannot change the selection behind the adapter.
        return new ArrayList<>(selectedImages);
    }

    public void setFooterViewLoadMode(int mode) {
        // Stored even without a footer; with one, only the footer row at images.size is rebound,
        // e.g. position 30 after 30 pictures.
        footerLoadMode = mode;
        if (showFooter) {
            notifyItemChanged(images.size());
        }
    }

    public int getFooterLoadMode() {
        return footerLoadMode;
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer whenever showFooter is set, visible or not.
        return images.size() + (showFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past images.size is the footer; with showFooter there is exactly one.
        if (position >= images.size()) {
            return TYPE_FOOTER;
        }
        // Calling equals on the constant lets an entry with a null mime type count as a picture.
        return MIME_TYPE_SWITCH_ACCOUNT.equals(images.get(position).getMimeType()) ? TYPE_SWITCH_ACCOUNT : TYPE_PICTURE;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The lookup is set only if a GridLayoutManager is already on the list when the adapter is
        // attached.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The footer spans the whole row; every other cell takes one column.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // E.g. with 4 columns the footer takes 4 spans and each picture takes 1.
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER) {
            LoadingMoreView footer = new LoadingMoreView(context);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(footer);
        } else if (viewType == TYPE_SWITCH_ACCOUNT) {
            return new SwitchAccountViewHolder(ItemSwitchInstagramAccountBinding.inflate(inflater, parent, false));
        }
        return new PictureViewHolder(PictureImageGridItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            LoadingMoreView footer = ((FooterViewHolder) holder).footer;
            // Mode 0 hides the footer, but its row and position stay.
            footer.setVisibility(footerLoadMode == 0 ? View.GONE : View.VISIBLE);
            if (footerLoadMode != 0) {
                footer.setLoadMode(footerLoadMode);
            }
            // Read on each bind, so a listener set later reaches the footer the next time it is
            // bound.
            footer.setReloadListener(reloadMoreListener);
        } else if (holder instanceof SwitchAccountViewHolder) {
            // The listener field is read when tapped, so one set after binding still works.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (switchAccountListener != null) {
                        switchAccountListener.switchAccountClicked();
                    }
                }
            });
        } else {
            bindPicture((PictureViewHolder) holder, images.get(position));
        }
    }

    private void bindPicture(final PictureViewHolder holder, final LocalMedia media) {
        final PictureImageGridItemBinding binding = holder.binding;
        // The duration, GIF and long-picture labels are hidden on every bind, whatever the
        // recycled cell showed.
        binding.tvDuration.setVisibility(View.GONE);
        binding.tvIsGif.setVisibility(View.GONE);
        binding.tvLongChart.setVisibility(View.GONE);
        // Without a shared image engine, no picture is loaded.
        if (PictureSelectionConfig.imageEngine != null) {
            PictureSelectionConfig.imageEngine.loadGridImage(context, media.getPath(), binding.ivPicture);
        }
        // Selection is found by path, so a different object with the same URL counts as selected.
        int selectedIndex = indexOfSelected(media);
        binding.check.setSelected(selectedIndex >= 0);
        // In number mode the check shows the pick order, counting from 1.
        binding.check.setText(config.checkNumMode && selectedIndex >= 0 ? String.valueOf(selectedIndex + 1) : "");

        View.OnClickListener toggleListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelect(media);
            }
        };
        // Both check views share one toggle.
        binding.llCheck.setOnClickListener(toggleListener);
        binding.check.setOnClickListener(toggleListener);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With preview on, the page decides what a tap does; otherwise a tap picks.
                if (config.enablePreview) {
                    if (photoSelectChangedListener != null) {
                        // The position is read at tap time and may be NO_POSITION while the cell
                        // is being removed.
                        photoSelectChangedListener.onPictureClick(media, holder.getAdapterPosition());
                    }
                } else {
                    toggleSelect(media);
                }
            }
        });
    }

    private void toggleSelect(LocalMedia media) {
        int selectedIndex = indexOfSelected(media);
        if (selectedIndex >= 0) {
            // Removing by index shifts later picks down: with A, B and C picked, unpicking A
            // renumbers B to 1 and C to 2.
            selectedImages.remove(selectedIndex);
        } else if (config.selectionMode == 1) {
            // Single mode: the new pick replaces the previous one.
            selectedImages.clear();
            selectedImages.add(media);
        } else if (selectedImages.size() >= config.maxSelectNum) {
            Toast.makeText(context, context.getString(R.string.picture_message_max_num, config.maxSelectNum), Toast.LENGTH_LONG).show();
            return;
        } else {
            selectedImages.add(media);
        }
        // Every picture cell is rebound, as the pick numbers of the others may have moved.
        notifyItemRangeChanged(0, images.size());
        // The listener gets a fresh copy after each accepted change, not after a blocked one.
        notifySelectChanged();
    }

    private int indexOfSelected(LocalMedia media) {
        for (int i = 0; i < selectedImages.size(); i++) {
            // TextUtils.equals treats two null paths as equal.
            if (TextUtils.equals(selectedImages.get(i).getPath(), media.getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void notifySelectChanged() {
        if (photoSelectChangedListener != null) {
            photoSelectChangedListener.onChange(getSelectedImages());
        }
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder {
        final PictureImageGridItemBinding binding;

        PictureViewHolder(PictureImageGridItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class SwitchAccountViewHolder extends RecyclerView.ViewHolder {
        SwitchAccountViewHolder(ItemSwitchInstagramAccountBinding binding) {
            super(binding.getRoot());
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        final LoadingMoreView footer;

        FooterViewHolder(LoadingMoreView footer) {
            super(footer);
            this.footer = footer;
        }
    }
}
