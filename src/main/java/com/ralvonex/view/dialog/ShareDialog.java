/*
 * Builds and shows a bottom-sheet share panel. showShareDialog puts a three-column grid into the
 * sheet, and its adapter holds a list of ShareItem entries built once by getShareData. Each entry
 * pairs a label, an icon (an installed app's drawable or a resource id) and a ShareItf action.
 * Tapping a tile runs that action and then dismisses the sheet through the AfterClickShare
 * callback. Every action builds its text from the ShareEntity: title and body when SHARE_TYPE is
 * "special_event", the matching shareInfo field otherwise, with referUrl appended. It then pushes
 * GTM events and, for most tiles, a Mixpanel event.
 */
package com.ralvonex.view.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.annotation.NonNull;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.dravoro.base_library.entity.ShareEntity;
import com.dravoro.base_platform.log.LogUtil;
import com.dravoro.base_library.views.KTextView;
import com.ralvonex.R;
import com.ralvonex.biz.GTMBiz;
import com.ralvonex.constants.ScreenConstant;
import com.ralvonex.myApp;
import com.ralvonex.utils.AppUtil;
import com.dravoro.eventtrack.ga.GTMUtils;
import com.ralvonex.utils.GetImage;
import com.ralvonex.utils.MixpanelUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShareDialog {

    /**
     * Package names passed to AppUtil.isPkgInstalled to decide which tiles appear. Those routed
     * through getShareItem are also switch keys in getChannelEngName and getExtraText. A new
     * package added that way needs a case in both, or its analytics name is empty and its shared
     * text is only referUrl.
     */
    private static final String PACKAGE_FACEBOOK_KATANA = "com.facebook.katana";
    private static final String PACKAGE_FACEBOOK_ORCA = "com.facebook.orca";
    private static final String PACKAGE_LINE = "jp.naver.line.android";
    private static final String PACKAGE_WHATSAPP = "com.whatsapp";

    private static final String PACKAGE_TWITTER = "com.twitter.android";
    private static final String PACKAGE_WE_CHAT = "com.tencent.mm";
    private static final String PACKAGE_KAKAO_TALK = "com.kakao.talk";
    private static final String PACKAGE_PINTEREST = "com.pinterest";
    private static final String PACKAGE_TELEGRAM = "org.telegram.messenger";
    private static final String PACKAGE_WEIBO = "com.sina.weibo";

    /**
     * Run by the adapter after a tile's share action returns; showShareDialog uses it to dismiss
     * the sheet.
     */
    private interface AfterClickShare{
        void afterClickShare();
    }

    /**
     * The title is used twice: as the sheet heading and as the chooser title in the intent-based
     * actions. The Facebook tiles cast this context to Activity, so callers must pass an Activity,
     * and entity.SHARE_TYPE must be non-null because every action calls equals on it.
     */
    public static void showShareDialog(Context context, ShareEntity entity, String title) {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.fragment_share, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.share_recycleview);

        // Three columns; tiles fill rows left to right in the order getShareData adds them.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // The adapter builds its item list in the constructor. Installed-app checks and labels
        // therefore reflect the device as it was when the sheet opened.
        ShareAdapter adapter = new ShareAdapter(context, entity, title, new AfterClickShare() {
            @Override
            public void afterClickShare() {
                bottomSheetDialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);

        ((TextView) contentView.findViewById(R.id.share_tv_title)).setText(title);

        // The content view is set before show so the sheet opens with the grid already attached.
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
    }


  /**
   * Uses a single view type with the raw ViewHolder type, so onBindViewHolder casts every holder
   * to ShareHolder. The list is fixed after construction and never changes.
   */
  private static class ShareAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private List<ShareItem> mShareItemList;
        private AfterClickShare mAfterClickShare;
        public ShareAdapter(Context context, ShareEntity entity, String title, AfterClickShare afterClickShare){
            mShareItemList = getShareData(context, entity, title);
            mContext = context;
            mAfterClickShare = afterClickShare;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null root means the item layout's own root layout_ attributes are
            // not applied against the grid.
            ShareHolder shareHolder =  new ShareHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share, null));
            return shareHolder;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShareHolder shareHolder = (ShareHolder) holder;
            final ShareItem shareItem = mShareItemList.get(position);
            shareHolder.mTvName.setText(shareItem.mLable);
            // The listener is replaced on every bind and captures this position's item, so
            // recycled holders never run a stale action.
            shareHolder.mLlContent.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The share action runs before the dismiss callback, while the dialog and its
                    // context are still showing; the dismiss happens even when the action did
                    // nothing.
                    shareItem.mShareItf.doShare();
                    mAfterClickShare.afterClickShare();
                }
            });
            // Tiles built from a package lookup carry that app's drawable. Otherwise mIconRes is
            // used, which the builder sets to a bundled drawable where it expects no app icon.
            if(shareItem.mIconDraw != null){
                shareHolder.mImvIcon.setImageDrawable(shareItem.mIconDraw);
            }else{
                shareHolder.mImvIcon.setImageResource(shareItem.mIconRes);
            }
        }

        @Override public int getItemCount() {
            // A null list shows an empty grid instead of throwing.
            return mShareItemList == null ? 0 : mShareItemList.size();
        }

      /**
       * Looks up the icon, label and clickable container views once per inflated item; the
       * container, not the whole item, receives the click listener.
       */
      class ShareHolder extends RecyclerView.ViewHolder {

          public ImageView mImvIcon;
          public KTextView mTvName;
          public LinearLayout mLlContent;

          public ShareHolder(View itemView) {
              super(itemView);
              mImvIcon = itemView.findViewById(R.id.item_share_imv_icon);
              mTvName = itemView.findViewById(R.id.item_share_tv_name);
              mLlContent = itemView.findViewById(R.id.item_share_ll_content);
          }
      }
  }


    /**
     * Tile order is fixed: the SDK-based Facebook tile first, then package-gated tiles mixed with
     * email and SMS, and copy-link and "more" last. Labels and icons are read through the
     * application context, while the actions capture the caller's context for starting activities
     * and showing toasts. The five tiles not gated on a package are always present.
     */
    private static List<ShareItem> getShareData(final Context context, final ShareEntity shareEntity, final String title) {
        List<ShareItem> shareDatas = new ArrayList<>();
        ShareItem item;
        item = new ShareItem();
        item.mLable = AppUtil.getAppLable(myApp.getApplication(), PACKAGE_FACEBOOK_KATANA);
        item.mIconDraw = AppUtil.getAppIcon(myApp.getApplication(), PACKAGE_FACEBOOK_KATANA);
        // This tile is added whether or not PACKAGE_FACEBOOK_KATANA is installed. An empty label
        // or a null icon therefore falls back to a fixed name and a bundled drawable.
        if(TextUtils.isEmpty(item.mLable)){
            item.mLable = "Facebook";
        }
        if(item.mIconDraw == null){
            item.mIconRes = R.drawable.facebook_circular_share;
        }
        item.mShareItf = new ShareItf() {
            @Override public void doShare() {
                shareByFacebookOfficialSDK(context, shareEntity);
                // The channel event is pushed after the SDK call returns. The "Invitation Sent"
                // event for this tile is pushed inside shareByFacebookOfficialSDK, not here.
                GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), "Facebook");
                MixpanelUtil.trackInvitation("Facebook", shareEntity.title);
            }
        };
        shareDatas.add(item);


        // The Messenger tile appears only when its package is installed, yet it keeps the same
        // label and icon fallbacks as the Facebook tile.
        if(AppUtil.isPkgInstalled(myApp.getApplication(), PACKAGE_FACEBOOK_ORCA)){
            item = new ShareItem();
            item.mLable = AppUtil.getAppLable(myApp.getApplication(), PACKAGE_FACEBOOK_ORCA);
            item.mIconDraw = AppUtil.getAppIcon(myApp.getApplication(), PACKAGE_FACEBOOK_ORCA);
            if(TextUtils.isEmpty(item.mLable)){
                item.mLable = "Messenger";
            }
            if(item.mIconDraw == null){
                item.mIconRes = R.drawable.shape_circular_share;
            }
            item.mShareItf = new ShareItf() {
                @Override public void doShare() {
                    shareByFacebookMsgOfficialSDK(context, shareEntity);
                    GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), "Messenger");
                    MixpanelUtil.trackInvitation("Facebook Messenger", shareEntity.title);
                }
            };
            shareDatas.add(item);
        }

        // Packages without a dedicated SDK go through getShareItem, which sends a plain-text SEND
        // intent restricted to that package.
        if(AppUtil.isPkgInstalled(myApp.getApplication(), PACKAGE_LINE)){
           ShareItem lineItem = getShareItem(context, shareEntity, PACKAGE_LINE, title);
           shareDatas.add(lineItem);
        }

        // The email tile has a bundled icon only; no app lookup is done, so binding uses mIconRes.
        item = new ShareItem();
        item.mLable = myApp.getApplication().getResources().getString(R.string.shareemail);
        item.mIconRes = R.drawable.email_circular_share;
        item.mShareItf = new ShareItf() {
            @Override public void doShare() {
                try {
                    // ACTION_SENDTO with a bare "mailto:" URI matches only email handlers. The
                    // body is body + referUrl for special events and shareInfo.email + referUrl
                    // otherwise; for example "Join me! " followed by the URL, with no separator
                    // added.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, shareEntity.title);
                    if (shareEntity.SHARE_TYPE.equals("special_event"))
                        intent.putExtra(Intent.EXTRA_TEXT, shareEntity.body + shareEntity.referUrl);
                    else
                        intent.putExtra(Intent.EXTRA_TEXT, shareEntity.shareInfo.email + shareEntity.referUrl);
                    // A chooser appears only when more than one email app matches, and a single
                    // match is started directly. With no match, startActivity throws, the catch
                    // absorbs it, and no events are pushed.
                    List<ResolveInfo> activities = myApp.getApplication().getPackageManager().queryIntentActivities(intent, 0);
                    if (activities.size() > 1) {
                        context.startActivity(Intent.createChooser(intent, title));
                    } else {
                        context.startActivity(intent);
                    }
                    GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), "Email");
                    // Only invite shares push the extra "Invitation Sent" event; special events
                    // push just the channel event above.
                    if(shareEntity.SHARE_TYPE.equals("invite")){
                        GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "Email");
                    }
                    MixpanelUtil.trackInvitation("Email", shareEntity.title);
                } catch (Exception e) {

                }
            }
        };
        shareDatas.add(item);


        item = new ShareItem();
        item.mLable = myApp.getApplication().getResources().getString(R.string.sharesms);
        item.mIconRes = R.drawable.message_circular_share;
        item.mShareItf = new ShareItf() {
            @Override public void doShare() {
                try {
                    // "smsto:" with the sms_body extra pre-fills a message. Special events send
                    // title + referUrl here (the body is not included), while other shares send
                    // shareInfo.sms + referUrl.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
                    intent.putExtra("sms_body", (shareEntity.SHARE_TYPE.equals("special_event")? shareEntity.title : shareEntity.shareInfo.sms) + shareEntity.referUrl);

                    // Same handler-count rule as email: a chooser for several SMS apps, a direct
                    // start for one, and a silent no-op when none exists.
                    List<ResolveInfo> activities = myApp.getApplication().getPackageManager().queryIntentActivities(intent, 0);
                    if (activities.size() > 1) {
                        context.startActivity(Intent.createChooser(intent, title));
                    } else {
                        context.startActivity(intent);
                    }
                    GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), "SMS");
                    if(shareEntity.SHARE_TYPE.equals("invite")){
                        GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "SMS");
                    }
                    MixpanelUtil.trackInvitation("SMS", shareEntity.title);
                } catch (Exception e) {

                }
            }
        };
        shareDatas.add(item);

        if(AppUtil.isPkgInstalled(myApp.getApplication(), PACKAGE_WHATSAPP)){
            ShareItem whatAppItem = getShareItem(context, shareEntity, PACKAGE_WHATSAPP, title);
            shareDatas.add(whatAppItem);
        }

        // The Twitter tile takes its label and icon from the installed package with no fallback,
        // unlike the Facebook tiles.
        if (AppUtil.isPkgInstalled(myApp.getApplication(), PACKAGE_TWITTER)) {
            item = new ShareItem();
            item.mLable = AppUtil.getAppLable(myApp.getApplication(), PACKAGE_TWITTER);
            item.mIconDraw = AppUtil.getAppIcon(myApp.getApplication(), PACKAGE_TWITTER);
            item.mShareItf = new ShareItf() {
                @Override public void doShare() {
                    shareByTwitter(context, shareEntity);
                    GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), "Twitter");
                    if(shareEntity.SHARE_TYPE.equals("invite")){
                        GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "Twitter");
                    }
                    MixpanelUtil.trackInvitation("Twitter", shareEntity.title);
                }
            };
            shareDatas.add(item);
        }

        // When the WeChat package is installed, two tiles are added: one for a chat session and
        // one for the Moments timeline. Both call shareByWechat and differ only in the scene
        // constant.
        if (AppUtil.isPkgInstalled(myApp.getApplication(), PACKAGE_WE_CHAT)) {
            item = new ShareItem();
            item.mLable = AppUtil.getAppLable(myApp.getApplication(), PACKAGE_WE_CHAT);
            item.mIconRes = R.drawable.wechat_circular_share;
            item.mShareItf = new ShareItf() {
                @Override public void doShare() {
                    shareByWechat(SendMessageToWX.Req.WXSceneSession, shareEntity, context);
                    GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), "Wechat");
                    if(shareEntity.SHARE_TYPE.equals("invite")){
                        GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "Wechat");
                    }
                    MixpanelUtil.trackInvitation("Wechat", shareEntity.title);
                }
            };
            shareDatas.add(item);

            // The Moments tile uses a string resource and a bundled icon, because it has no
            // launcher entry of its own to read.
            item = new ShareItem();
            item.mLable = myApp.getApplication().getResources().getString(R.string.sharewechatmoment);
            item.mIconRes = R.drawable.moments;
            item.mShareItf = new ShareItf() {
                @Override public void doShare() {
                    shareByWechat(SendMessageToWX.Req.WXSceneTimeline, shareEntity, context);
                    GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), "Wechat Moments");
                    if(shareEntity.SHARE_TYPE.equals("invite")){
                        GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "Wechat Moments");
                    }
                    MixpanelUtil.trackInvitation("Wechat Moments", shareEntity.title);
                }
            };
            shareDatas.add(item);
        }

        if(AppUtil.isPkgInstalled(myApp.getApplication(), PACKAGE_KAKAO_TALK)){
            ShareItem kakaoItem = getShareItem(context, shareEntity, PACKAGE_KAKAO_TALK, title);
            shareDatas.add(kakaoItem);
        }

        if(AppUtil.isPkgInstalled(myApp.getApplication(), PACKAGE_PINTEREST)){
            ShareItem pinterestItem = getShareItem(context, shareEntity, PACKAGE_PINTEREST, title);
            shareDatas.add(pinterestItem);
        }

        if(AppUtil.isPkgInstalled(myApp.getApplication(), PACKAGE_TELEGRAM)){
            ShareItem telegramItem = getShareItem(context, shareEntity, PACKAGE_TELEGRAM, title);
            shareDatas.add(telegramItem);
        }

        if(AppUtil.isPkgInstalled(myApp.getApplication(), PACKAGE_WEIBO)){
            ShareItem weiboItem = getShareItem(context, shareEntity, PACKAGE_WEIBO, title);
            shareDatas.add(weiboItem);
        }

        // The copy tile writes the same text the "more" chooser would share, so both tiles carry
        // identical content.
        item = new ShareItem();
        item.mIconRes = R.drawable.invite_friends_copy_link;
        item.mLable = context.getResources().getString(R.string.share_past_copy);
        item.mShareItf = new ShareItf() {
            @Override public void doShare() {
                ClipboardManager clipboard = (ClipboardManager)
                        myApp.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                // If the clipboard service is unavailable, the action returns before the toast and
                // before any tracking; the sheet is still dismissed by the adapter.
                if (clipboard == null) {
                    return;
                }
                // "ShareContent" is only the clip's user-visible label; the copied text comes from
                // getAllShareText.
                ClipData clip = ClipData.newPlainText("ShareContent", getAllShareText(shareEntity));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, R.string.share_past_copy_toast, Toast.LENGTH_LONG).show();
                GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), "Pasteboard");
                if(shareEntity.SHARE_TYPE.equals("invite")){
                    GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "Pasteboard");
                }
                MixpanelUtil.trackInvitation("Pasteboard", shareEntity.title);
            }
        };
        shareDatas.add(item);

        // The "more" tile hands off to the system chooser. It pushes GTM events but makes no
        // Mixpanel call.
        item = new ShareItem();
        item.mIconRes = R.drawable.share_icon_more;
        item.mLable = context.getResources().getString(R.string.share_more);
        item.mShareItf = new ShareItf() {
            @Override public void doShare() {
                showAllShare(context, shareEntity, title);
                GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), "More");
                if(shareEntity.SHARE_TYPE.equals("invite")){
                    GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "More");
                }
            }
        };
        shareDatas.add(item);

        return shareDatas;
    }

    /**
     * Special events are categorised by their template through GTMBiz.getActivityCategory; every
     * other SHARE_TYPE, including "invite", uses the invitation category.
     */
    private static String getChannelCategory(ShareEntity shareEntity) {
        return shareEntity.SHARE_TYPE.equals("special_event") ?
                GTMBiz.getActivityCategory(shareEntity.templateId) :
                ScreenConstant.INVITATION;
    }

    @NonNull
    private static String getChannelAction(ShareEntity shareEntity) {
        // The action string separates activity shares from invitation channel picks, using the
        // same "special_event" test as the category.
        return shareEntity.SHARE_TYPE.equals("special_event") ? "Activity Shared" : "Invitation Channel Selected";
    }

    /**
     * Builds a tile for a package-targeted share. The label and icon come straight from the
     * package with no fallback. The closure pushes no analytics because shareByPackage tracks only
     * after the activity actually starts.
     */
    private static ShareItem getShareItem(final Context context, final ShareEntity shareEntity, final String pkgName
            , final String title) {
        ShareItem item = new ShareItem();
        item.mLable = AppUtil.getAppLable(context, pkgName);
        item.mIconDraw = AppUtil.getAppIcon(context, pkgName);
        item.mShareItf = new ShareItf() {
            @Override public void doShare() {
                shareByPackage(context, shareEntity, pkgName, title);
            }
        };
        return item;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an Activity. The
     * chooser lists every app that accepts text/plain, not only the packages offered in the sheet.
     */
    private static void showAllShare(Context context, ShareEntity shareEntity, String title) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getAllShareText(shareEntity));
        intent.setType("text/plain");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(Intent.createChooser(intent, title));
    }

    @NonNull
    private static String getAllShareText(ShareEntity shareEntity) {
        // Fields are joined with no separators. A special event with title "Sale", body " ends
        // soon " and a URL yields "Sale ends soon " followed by the URL. Other types yield
        // shareInfo.other followed by the URL.
        return shareEntity.SHARE_TYPE.equals("special_event") ? shareEntity.title
                + shareEntity.body
                + shareEntity.referUrl : shareEntity.shareInfo.other + shareEntity.referUrl;
    }

    /**
     * The SDK is initialised on the application before the dialog is created, and the context is
     * cast to Activity. When canShow is true, "Invitation Sent" is pushed before the dialog opens
     * and again from onSuccess if the SDK reports success. The shared content is only referUrl.
     * When canShow is false, nothing opens and nothing is pushed here.
     */
    private static void shareByFacebookMsgOfficialSDK(Context context, ShareEntity shareEntity) {
        FacebookSdk.sdkInitialize(myApp.getApplication());
        MessageDialog messageDialog = new MessageDialog((Activity) context);
        //回调设置
        messageDialog.registerCallback(
                CallbackManager.Factory.create(),
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        //分享成功
                        GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "Messenger");
                    }

                    @Override
                    public void onCancel() {
                        //取消分享
                    }

                    @Override
                    public void onError(FacebookException error) {
                        //分享出错
                    }
                });

        //判断是否能通过Messenger分享内容
        if (MessageDialog.canShow(ShareLinkContent.class)) {
            GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "Messenger");
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                // The link preview is built from referUrl alone; title, body and shareInfo text
                // are not sent to this channel.
                builder.setContentUrl(Uri.parse(shareEntity.referUrl));
            ShareLinkContent content = builder.build();
            //弹窗形式分享
            messageDialog.show(content);
        }
    }

    /**
     * Same flow as the Messenger method but with the Facebook share dialog. The caller's tile
     * action still pushes its channel event even when canShow returns false and nothing opens.
     */
    private static void shareByFacebookOfficialSDK(Context context, ShareEntity shareEntity) {
        FacebookSdk.sdkInitialize(myApp.getApplication());
        com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog((Activity) context);
        //回调设置
        shareDialog.registerCallback(
                CallbackManager.Factory.create(),
                new FacebookCallback<Sharer.Result>() {
                    @Override
                    public void onSuccess(Sharer.Result result) {
                        //分享成功
                        GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "Facebook");
                    }

                    @Override
                    public void onCancel() {
                        //取消分享
                    }

                    @Override
                    public void onError(FacebookException error) {
                        //分享出错
                    }
                });

        //判断是否能通过Facebook分享内容
        if (com.facebook.share.widget.ShareDialog.canShow(ShareLinkContent.class)) {
            GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", "Facebook");
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentUrl(Uri.parse(shareEntity.referUrl));
            ShareLinkContent content = builder.build();
            //弹窗形式分享
            shareDialog.show(content);

        }
    }



    /**
     * The scene argument selects a chat session or the timeline. The message carries referUrl as a
     * webpage, the entity title, and a description: body for special events, shareInfo.wechat
     * otherwise.
     */
    private static void shareByWechat(int scene, ShareEntity shareEntity, Context context) {
        // 初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareEntity.referUrl;
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareEntity.title;

        msg.description = shareEntity.SHARE_TYPE.equals("special_event") ? shareEntity.body : shareEntity.shareInfo.wechat;

        // The thumbnail comes from a previously downloaded copy of referImage. An empty path skips
        // the thumbnail and the message is sent without one.
        String bitmapPath = GetImage.getDownloadedImageFileName(shareEntity.referImage);
        LogUtil.d("shareByWechat", "本地分享图片路径：" + bitmapPath);
        if (!TextUtils.isEmpty(bitmapPath)) {
            try {
                Bitmap source = BitmapFactory.decodeFile(bitmapPath);
                // The thumbnail is scaled to 120x120 pixels, ignoring aspect ratio.
                // createScaledBitmap can hand back the source itself when no scaling is needed, so
                // the source is recycled only when a new bitmap was made.
                Bitmap thumb = Bitmap.createScaledBitmap(source, 120, 120, true);// 压缩Bitmap
                if (thumb != source) {
                    source.recycle();
                }
                msg.setThumbImage(thumb);
            } catch (Exception e) {
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so each request gets its
        // own id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        // A fresh API object is created for each send with the given context and the app id
        // string; the call does not check whether the request was accepted.
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID").sendReq(req);
    }

    /**
     * If referUrl cannot be parsed, url stays null and is passed to the builder as is. The text is
     * body for special events and shareInfo.twitter otherwise.
     */
    private static void shareByTwitter(Context context, ShareEntity shareEntity) {
        URL url = null;
        try {
            url = new URL(shareEntity.referUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        new TweetComposer.Builder(context)
                .text(shareEntity.SHARE_TYPE.equals("special_event") ? shareEntity.body : shareEntity.shareInfo.twitter)
                .url(url)
                .show();
    }



    /**
     * setPackage limits the intent to one app. The chooser is shown only when that app exposes
     * several matching activities. With no handler at all, nothing is started and nothing is
     * tracked.
     */
    private static void shareByPackage(Context context, ShareEntity shareEntity, String pkgName, String title) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The text is chosen per package by getExtraText. The flag allows starting from a
        // non-Activity context, matching showAllShare.
        intent.putExtra(Intent.EXTRA_TEXT, getExtraText(shareEntity, pkgName));
        intent.setType("text/plain");
        intent.setPackage(pkgName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The handler query runs outside the try, so only failures from startActivity are caught.
        List<ResolveInfo> activities = myApp.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        try {
            if (activities.size() > 1) {
                context.startActivity(Intent.createChooser(intent, title));
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            return;
        }
        // All three events use getChannelEngName, so they share one channel label per package;
        // they are reached only after a start that did not throw.
        GTMUtils.pushEvent(getChannelCategory(shareEntity), getChannelAction(shareEntity), getChannelEngName(pkgName));
        MixpanelUtil.trackInvitation(getChannelEngName(pkgName), shareEntity.title);
        if(shareEntity.SHARE_TYPE.equals("invite")){
            GTMUtils.pushEvent(ScreenConstant.INVITATION, "Invitation Sent", getChannelEngName(pkgName));
        }
    }

    /**
     * Maps the six packages handled by getShareItem to analytics labels; any other package yields
     * an empty string.
     */
    private static String getChannelEngName(String pkgName) {
        String name =  "";
        switch (pkgName){
            case PACKAGE_LINE:
                name = "Line";
                break;
            case PACKAGE_WHATSAPP:
                name = "WhatApp";
                break;
            case PACKAGE_KAKAO_TALK:
                name = "Kakao Talk";
                break;
            case PACKAGE_PINTEREST:
                name = "Pinterest";
                break;
            case PACKAGE_TELEGRAM:
                name = "Telegram";
                break;
            case PACKAGE_WEIBO:
                name = "Weibo";
                break;
        }
        return name;
    }

    @NonNull
    private static String getExtraText(ShareEntity shareEntity, String pkgName) {
        // Special events share title + body + referUrl with every package, so the per-package
        // fields are skipped.
        if(shareEntity.SHARE_TYPE.equals("special_event")){
            return shareEntity.title + shareEntity.body + shareEntity.referUrl;
        }
        String shareText = "";
        // PACKAGE_PINTEREST and PACKAGE_TELEGRAM both use shareInfo.other, the same field
        // getAllShareText uses. An unlisted package leaves shareText empty, so only referUrl is
        // shared.
        switch (pkgName){
            case PACKAGE_LINE:
                shareText = shareEntity.shareInfo.line;
                break;
            case PACKAGE_WHATSAPP:
                shareText = shareEntity.shareInfo.whatsapp;
                break;
            case PACKAGE_KAKAO_TALK:
                shareText = shareEntity.shareInfo.kakaotalk ;
                break;
            case PACKAGE_PINTEREST:
                shareText = shareEntity.shareInfo.other;
                break;
            case PACKAGE_TELEGRAM:
                shareText = shareEntity.shareInfo.other;
                break;
            case PACKAGE_WEIBO:
                shareText = shareEntity.shareInfo.weibo;
                break;
        }
        return shareText + shareEntity.referUrl;
    }

    /**
     * A tile's data. Binding prefers mIconDraw and uses mIconRes only when the drawable is null;
     * mIconRes stays 0 unless the builder sets it.
     */
    private static class ShareItem {
        public Drawable mIconDraw;
        public int mIconRes;
        public String mLable;
        public ShareItf mShareItf;
    }

    /**
     * The action a tile runs on click; implementations launch the share and push their own
     * analytics.
     */
    private interface ShareItf{
        void doShare();
    }
}
