/*
 * Shows a banner row asking for location access, and asks its owner to remove the row once the
 * user closes it or access is in place. bind sets up two buttons. Close stores the current time in
 * CommonKvCache and then calls RemoveCallBack. The setting button starts a PermissionBiz request
 * for coarse and fine location; a grant starts LocationService and removes the row, and accept or
 * deny is logged through GTMUtils. A permanent denial shows a settings dialog that checks again
 * when the user returns. The callback may be null, so every call to it is guarded.
 */
package com.ralvonex.adapter.fnbActivity;

import android.view.ViewParent;
import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dravoro.base_library.kvdata.cache.CommonKvCache;
import com.dravoro.base_library.permisson.PermissionBiz;
import com.ralvonex.R;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.service.LocationService;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.view.dialog.DialogManager;

import java.util.List;

public class SharePermissionModel extends EpoxyModelWithHolder<SharePermissionModel.ViewHolder> {

    /**
     * Context kept for the model's lifetime and used for the cache, the permission request, the
     * service and the dialog.
     */
    private Context mContext;
    /**
     * Owner's hook to drop this row from its list; may be null.
     */
    private RemoveCallBack mCallBack;

    public SharePermissionModel(Context context, RemoveCallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
    }

    @Override
    protected ViewHolder createNewHolder(ViewParent parent) {
        return new ViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.view_share_permission;
    }

    @Override
    public void bind(ViewHolder holder) {
        super.bind(holder);
        holder.mCloseClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close time is stored in epoch milliseconds before the row is removed.
                CommonKvCache.getInstance(mContext).putLong(CommonKvCache.CLOSE_MILLIS_TIME, System.currentTimeMillis());
                if (mCallBack != null) {
                    mCallBack.onRemove();
                }
            }
        });

        holder.mSettingClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both location permissions are requested together; which listener method runs
                // decides whether the row goes away.
                new PermissionBiz.Builder(mContext).requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).setRequestListener(new PermissionBiz.RequestListener() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        LocationService.start(mContext);
                        if (mCallBack != null) {
                            mCallBack.onRemove();
                        }
                        // The accept event is logged only on a fresh grant; onAlreadyGranted logs
                        // nothing.
                        GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In F&B Nearby Banner", "Accept");
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        GTMUtils.pushEvent(ScreenConstant.USER_PERMISSION_REQUEST, "User Permission Requested In F&B Nearby Banner", "Dismiss");
                    }

                    @Override
                    public void onAlwaysDenied() {
                        // After a permanent denial the row stays unless the user comes back from
                        // settings holding both permissions; onNotNow leaves the banner in place.
                        DialogManager.showLocationPermissionDialog(mContext, new DialogManager.PermissionCallback() {
                            @Override
                            public void backFromSetting() {
                                if (PermissionBiz.hasPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                                    if (mCallBack != null) {
                                        mCallBack.onRemove();
                                    }
                                }
                            }

                            @Override
                            public void onNotNow() {

                            }
                        });
                    }

                    @Override
                    public void onAlreadyGranted() {
                        // Same outcome as a fresh grant, but without the tracking event.
                        LocationService.start(mContext);
                        if (mCallBack != null) {
                            mCallBack.onRemove();
                        }
                    }
                }).build();
            }
        });
    }

    /**
     * Implemented by the list owner to take this row out of its list.
     */
    public interface RemoveCallBack {
        void onRemove();
    }

    /**
     * Not static, so each holder keeps a reference to the model instance that created it.
     */
    class ViewHolder extends EpoxyHolder {
        TextView mCloseClick;
        TextView mSettingClick;

        @Override
        protected void bindView(View itemView) {
            // Both ids must exist in view_share_permission and be TextViews, or the casts and
            // later listener calls fail.
            mCloseClick = (TextView) itemView.findViewById(R.id.close_click);
            mSettingClick = (TextView) itemView.findViewById(R.id.setting_click);
        }
    }


}
