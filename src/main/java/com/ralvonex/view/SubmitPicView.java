/*
 * Draws one square slot of a picture-submission grid, showing either an "add" tile or a chosen
 * LocalMedia thumbnail with a delete button. The constructor inflates the layout, sizes the
 * children from the screen width and wires three click listeners to optional callback interfaces.
 * The delete and picture callbacks fire only after showLocalMedia has stored a media item. Callers
 * switch between the two states with showAdd and showPic, and getPath turns a media item into a
 * path or URI that can be loaded.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravoro.base.business.util.CommonUtil;
import com.dravoro.base.business.util.SdkUtil;
import com.dravoro.base_library.image.ImageLoaderWrapper;
import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class SubmitPicView extends RelativeLayout {

    /**
     * Set by showLocalMedia and null until then. While it is null, the delete and picture
     * callbacks are suppressed.
     */
    public LocalMedia localMedia;

    public ImageView delImage;
    public ImageView picImage;
    public TextView countText;
    public RelativeLayout addLayout;

    public OnAddClickItf addClickItf;
    public OnDelClickItf delClickItf;
    public OnPicClickItf picClickItf;

    public SubmitPicView(Context context) {
        this(context,null);
    }

    public SubmitPicView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SubmitPicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_submit_pic, this, true);

        picImage = (ImageView) findViewById(R.id.view_submit_pic_imv_pic);
        delImage = (ImageView) findViewById(R.id.view_submit_pic_imv_del);
        addLayout = (RelativeLayout) findViewById(R.id.view_submit_pic_rl_add);
        countText = (TextView) findViewById(R.id.view_submit_pic_tv_count);

        // The counter starts at "0/6", and callers change it later through updateAddCount.
        updateAddCount(0);
        updateLayoutParams();

        addLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addClickItf != null) {
                    addClickItf.onAddCLick(v);
                }
            }
        });
        delImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(delClickItf != null && localMedia != null) {
                    delClickItf.onDelClick(v, localMedia);
                }
            }
        });
        picImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(picClickItf != null && localMedia != null) {
                    picClickItf.onPicClick(localMedia);
                }
            }
        });
    }

    /**
     * Fits four tiles across the screen after reserving 68dp. For example, on a 1080px-wide screen
     * where 68dp converts to 204px, each tile is (1080 - 204) / 4 = 219px. Integer division drops
     * any remainder.
     */
    public static int getItemSize(Context context) {
        return (ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 68)) / 4;
    }

    public static int getItemSizeWithSpacing(Context context){
        // Adds the 12dp margin that updateLayoutParams puts on each tile's top and right edges, so
        // the measured view leaves room for it.
        return getItemSize(context) + CommonUtil.dip2px(context, 12.0F);
    }

    public static String getPath(LocalMedia media) {
        String path;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = SdkUtil.checkedAndroid_Q() ? media.getAndroidQToPath() : media.getPath();
        }
        // 非空且不是 content://media 的路径，拼接 file:// 前缀
        return !TextUtils.isEmpty(path) && !path.startsWith("content://media") ? "file://" + path : path;
    }

    /**
     * Each child's LayoutParams are changed twice: once for size, then cast to MarginLayoutParams
     * for the margins. The params this layout gives its children must therefore support margins,
     * or the cast throws.
     */
    public final void updateLayoutParams(){
        int itemSize = getItemSize(getContext());
        ViewGroup.LayoutParams picLp = picImage.getLayoutParams();
        picLp.width = itemSize;
        picLp.height = itemSize;
        picImage.setLayoutParams(picLp);

        ViewGroup.LayoutParams addLp = addLayout.getLayoutParams();
        addLp.width = itemSize;
        addLp.height = itemSize;
        addLayout.setLayoutParams(addLp);

        int margin = CommonUtil.dip2px(getContext(), 12.0F);
        ViewGroup.MarginLayoutParams picMlp = (ViewGroup.MarginLayoutParams)picImage.getLayoutParams();
        picMlp.topMargin = margin;
        picMlp.rightMargin = margin;
        picImage.setLayoutParams(picMlp);

        ViewGroup.MarginLayoutParams addMlp = (ViewGroup.MarginLayoutParams)addLayout.getLayoutParams();
        addMlp.topMargin = margin;
        addMlp.rightMargin = margin;
        addLayout.setLayoutParams(addMlp);

        int delSize = CommonUtil.dip2px(getContext(), 20.0F);
        ViewGroup.LayoutParams delLp = delImage.getLayoutParams();
        delLp.height = delSize;
        delLp.width = delSize;
        delImage.setLayoutParams(delLp);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the view to an exact square of tile size plus spacing, whatever the parent
        // offers, so grid cells stay the same size regardless of content.
        int size = getItemSizeWithSpacing(getContext());
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnAddClickItf(OnAddClickItf addClickItf) {
        this.addClickItf = addClickItf;

    }

    public void setOnDelClickItf(OnDelClickItf delClickItf) {
        this.delClickItf = delClickItf;
    }

    public void setOnPicClickItf(OnPicClickItf picClickItf) {
        this.picClickItf = picClickItf;
    }


    /**
     * In the add state, the delete and picture views are INVISIBLE rather than GONE, so they keep
     * their place in the layout.
     */
    public void showAdd() {
        addLayout.setVisibility(VISIBLE);
        delImage.setVisibility(INVISIBLE);
        picImage.setVisibility(INVISIBLE);
    }

    /**
     * Removes the add tile from the layout. It loads no image; showLocalMedia does that.
     */
    public void showPic() {
        addLayout.setVisibility(GONE);
        delImage.setVisibility(VISIBLE);
        picImage.setVisibility(VISIBLE);
    }

    /**
     * Stores the media even when it is null, which disables the delete and picture callbacks. A
     * null media leaves the previous image on screen. Remote paths are loaded as they are, and
     * local ones go through getPath.
     */
    public void showLocalMedia(LocalMedia media) {
        this.localMedia = media;
        if(media != null){
            if(PictureMimeType.isHasHttp(media.getPath())) { // an Instagram pick: its path is the photo URL
                ImageLoaderWrapper.displayImage(media.getPath(), picImage);
            } else {
                ImageLoaderWrapper.displayImage(getPath(media), picImage);
            }
        }
    }

    /**
     * The null check covers a missing count view. The 6 is fixed text and is not enforced here.
     */
    public void updateAddCount(int count) {
        if(countText != null) {
            countText.setText(count + "/6");
        }
    }

    public interface OnAddClickItf {
        void onAddCLick(View view);
    }

    public interface OnDelClickItf {
        void onDelClick(View view, LocalMedia localMedia);
    }

    public interface OnPicClickItf {
        void onPicClick(LocalMedia localMedia);
    }
}
