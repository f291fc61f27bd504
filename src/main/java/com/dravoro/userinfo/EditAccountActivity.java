/*
 * Shows and edits the account's profile. initData fetches it with a token header, and
 * processDataForActivity parses it into eagb. It then fills the title, name, email and two-part
 * phone fields and attaches picker sheets for title and country code. The save button runs only
 * when all six fields hold text; saveData then posts the edited fields with avatar_url, country
 * and city carried over from eagb. Changing the face starts a gallery or camera pick, which
 * onActivityResult shrinks into a file that saveAvatar uploads. Every request goes through the
 * base class's loadData, and each callback closes the shared progress dialog before handling the
 * reply.
 */
package com.dravoro.userinfo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dravoro.R;
import com.dravoro.base.BaseActivity;
import com.dravoro.bean.AvatarPostBean;
import com.dravoro.bean.EditAccountGetBean;
import com.dravoro.bean.EditAccountPostBean;
import com.dravoro.bean.LoginDbUtilsBean;
import com.dravoro.utils.CommonUtil;
import com.dravoro.utils.ImageTools;
import com.dravoro.view.dialog.ActionSheetDialog;
import com.dravoro.view.dialog.AlertDialog;
import com.dravoro.widget.circle_image.CircularImage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EditAccountActivity extends BaseActivity{
	private Button savetv;
	private RelativeLayout changeface;
	private TextView editaccount_tvTitle;
	private TextView changeface_rl1_tv1;
	private CircularImage changefaceiv;//头像
	private TextView basicinfo_rl1_tv1;//基本信息 文本
	private TextView basicinfo_rl2_tv1;//称谓文本
	private EditText basicinfo_rl2_tv2;//称谓 选择
	private TextView basicinfo_rl3_tv1;//名字文本
	private EditText basicinfo_rl3_tv2;//名字
	private TextView basicinfo_rl4_tv1;//姓氏文本
	private EditText basicinfo_rl4_tv2;//姓氏
	private TextView basicinfo_rl5_tv1;//邮箱文本
	private EditText basicinfo_rl5_tv2;//邮箱
	private TextView basicinfo_rl6_tv0;//联系方式
	private EditText basicinfo_rl6_tv1;//国家 选择
	private EditText basicinfo_rl6_tv2;//手机号码
	/**
	 * tf is set on the labels and the save button, and tf65 on the editable fields; initView loads
	 * both from asset font files before any view is styled.
	 */
	private Typeface tf,tf65;
	/**
	 * Set to this activity at the start of initView and used as the context for dialogs, tokens,
	 * the content resolver and the image loader.
	 */
	public Context ct;
	private DisplayImageOptions options;
	/**
	 * Last parsed avatar upload reply; on success its result.avatar_url is copied into the login
	 * record, the image view and eagb.
	 */
	private AvatarPostBean apb;
	/**
	 * Profile parsed from the GET reply; stays null until processDataForActivity parses a body,
	 * and after a successful upload its avatar_url holds the new URL.
	 */
	private EditAccountGetBean eagb=null;
	private EditAccountPostBean eagbsave=null;
	/**
	 * Each picker is non-null only while its sheet is open: a touch builds a sheet when the field
	 * is null, and picking an item or pressing the negative button resets it, so the next touch
	 * builds a fresh sheet.
	 */
	private ActionSheetDialog asdtitle=null;
	private ActionSheetDialog asdcountry=null;
	public boolean secondExitFlag=true;
	/**
	 * Assigned in processDataForActivity just before the picker listeners are attached, and used
	 * by them as the context for their sheets.
	 */
	private Activity activity;
	
	@Override
	public void initView() {
		// ct must be set first, because the font loading and every listener below go through it.
		ct=this;
		tf = Typeface.createFromAsset(( (Activity) ct).getAssets(),"HYQiHei-45S.otf");
		tf65= Typeface.createFromAsset(( (Activity) ct).getAssets(),"HYQiHei-65S.otf");
		setContentView(R.layout.editaccount_activity);
		savetv=(Button) findViewById(R.id.editaccount_savetv);
		savetv.setText(getResources().getString(R.string.editaccount_savetv));
		changeface=(RelativeLayout) findViewById(R.id.editaccount_changeface);
		editaccount_tvTitle=(TextView) findViewById(R.id.editaccount_tvTitle);
		changeface_rl1_tv1=(TextView) findViewById(R.id.editaccount_changeface_rl1_tv1);
		changefaceiv=(CircularImage) findViewById(R.id.editaccount_changeface_rl1_ib);
		basicinfo_rl1_tv1=(TextView) findViewById(R.id.editaccount_basicinfo_rl1_tv1);
		basicinfo_rl2_tv1=(TextView) findViewById(R.id.editaccount_basicinfo_rl2_tv1);
		basicinfo_rl3_tv1=(TextView) findViewById(R.id.editaccount_basicinfo_rl3_tv1);
		basicinfo_rl4_tv1=(TextView) findViewById(R.id.editaccount_basicinfo_rl4_tv1);
		basicinfo_rl5_tv1=(TextView) findViewById(R.id.editaccount_basicinfo_rl5_tv1);
		basicinfo_rl6_tv0=(TextView) findViewById(R.id.editaccount_basicinfo_rl6_tv0);
		basicinfo_rl6_tv1=(EditText) findViewById(R.id.editaccount_basicinfo_rl6_tv1);
		basicinfo_rl2_tv2=(EditText) findViewById(R.id.editaccount_basicinfo_rl2_tv2);
		basicinfo_rl3_tv2=(EditText) findViewById(R.id.editaccount_basicinfo_rl3_tv2);
		basicinfo_rl4_tv2=(EditText) findViewById(R.id.editaccount_basicinfo_rl4_tv2);
		basicinfo_rl5_tv2=(EditText) findViewById(R.id.editaccount_basicinfo_rl5_tv2);
		basicinfo_rl6_tv2=(EditText) findViewById(R.id.editaccount_basicinfo_rl6_tv2);
		
		savetv.setTypeface(tf);
		editaccount_tvTitle.setTypeface(tf);
		changeface_rl1_tv1.setTypeface(tf);
		basicinfo_rl1_tv1.setTypeface(tf);
		basicinfo_rl2_tv1.setTypeface(tf);
		basicinfo_rl3_tv1.setTypeface(tf);
		basicinfo_rl4_tv1.setTypeface(tf);
		basicinfo_rl5_tv1.setTypeface(tf);
		basicinfo_rl6_tv0.setTypeface(tf);
		basicinfo_rl6_tv1.setTypeface(tf65);
		basicinfo_rl2_tv2.setTypeface(tf65);
		basicinfo_rl3_tv2.setTypeface(tf65);
		basicinfo_rl4_tv2.setTypeface(tf65);
		basicinfo_rl5_tv2.setTypeface(tf65);
		basicinfo_rl6_tv2.setTypeface(tf65);
		
		// The returned options are reused by every later setByImageView call on the avatar.
		options=CommonUtil.initImageLoader(ct);
		savetv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An exception from isEmpty, saveData or building the alert is dropped here, and
				// the click then does nothing visible.
				try {
					// isEmpty returns true only when all six fields have text, so the save runs
					// only then; otherwise a one-button alert asks for all the information.
					if(isEmpty()){
						saveData();
					}else{
						new AlertDialog(ct).builder().setMsg(getResources().getString(R.string.popupwindow_otherinfo_allinfo))
						.setNegativeButton(getResources().getString(R.string.make_sure), new OnClickListener() {
							
							@Override
							public void onClick(View v) {
							}
						}).show();
					}	
				} catch (Exception e) {
				}
				
			}
		});
		
		changeface.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both sheet items start another activity for a result, so the picked image comes
				// back through onActivityResult as CHOOSE_PICTURE or TAKE_PICTURE; the sheet
				// cannot be dismissed by back or an outside touch.
				new ActionSheetDialog(ct).builder()
				.setCancelable(false).setCanceledOnTouchOutside(false)
				.addSheetItem(getResources().getString(R.string.editaccount_choosepicture), ActionSheetDialog.SheetItemColor.Orange, new ActionSheetDialog.OnSheetItemClickListener() {
							@Override
							public void onClick(int which) {
								selectPicFromLocal();
							}
						})
				.addSheetItem(getResources().getString(R.string.editaccount_takepicture), ActionSheetDialog.SheetItemColor.Orange, new ActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						selectPicFromCamera();
					}
				})
				.show();
			}
		});
	}

	@Override
	public void initData() {
		// The progress dialog opened here is closed in both callbacks of getNewsData.
		CommonUtil.showProgressDialog(ct);
		RequestParams params = new RequestParams();  
		String token=CommonUtil.getNewToken(ct);
		// The token travels as a header; saveData and saveAvatar send it the same way.
		params.addHeader("token", token);
		getNewsData("https://api.travel.example/rest//userinfo.json", params, true);
	}

	public void saveData() {
		try {
			CommonUtil.showProgressDialog(ct);
		    RequestParams params = new RequestParams(); 
		   String token=CommonUtil.getNewToken(ct);
		    params.addHeader("token", token);
		  // avatar_url, country and city are sent from eagb, not from any edited field; avatar_url
		  // follows the last upload. eagb must therefore be filled by initData before a save. Any exception here,
		  // including eagb still being null, is swallowed and nothing is sent.
		  params.addBodyParameter("avatar_url",eagb.result.avatar_url);
		  // Edited fields are trimmed before sending, matching the trimmed checks in isEmpty.
		  params.addBodyParameter("travellerEmail", basicinfo_rl5_tv2.getText().toString().trim());
		  params.addBodyParameter("firstName",basicinfo_rl3_tv2.getText().toString().trim());
		  params.addBodyParameter("familyName", basicinfo_rl4_tv2.getText().toString().trim());
		  params.addBodyParameter("title",basicinfo_rl2_tv2.getText().toString().trim());
		  params.addBodyParameter("country", eagb.result.country);
		  params.addBodyParameter("city", eagb.result.city);
		  // The phone is sent as code, hyphen, number: a code field of 44 and a number of
		  // 2079460000 give 44-2079460000, the form processDataForActivity splits back into the
		  // two fields.
		  params.addBodyParameter("mobile",basicinfo_rl6_tv1.getText().toString().trim()+"-"+basicinfo_rl6_tv2.getText().toString().trim());
		 
		    getSaveData("https://api.travel.example/rest//userinfo.json", params, true);
		} catch (Exception e) {
			// Closes the dialog opened above, since no request was sent and no callback will close
			// it.
			CommonUtil.dismissDialog();
		}
	} 
    
	
	 /**
	  * Sends a GET through the base class's loadData; is_refresh is only handed on to
	  * processDataForActivity, which does not read it.
	  */
	 private void getNewsData(String url, RequestParams params,
			 final boolean is_refresh){
		 loadData(HttpRequest.HttpMethod.GET, url, params,
				 new RequestCallBack<String>() {

			 @Override
			 public void onSuccess(ResponseInfo<String> responseInfo) {
				 LogUtils.d(responseInfo.result);
				 CommonUtil.dismissDialog();
				  try {
					processDataForActivity(responseInfo.result, is_refresh);
				} catch (DbException e) {
					e.printStackTrace();
				}
			 }

			 @Override
			 public void onFailure(HttpException error, String msg) {
				 CommonUtil.dismissDialog();
				 // Failure feedback is left to CommonUtil, called with both extra arguments null.
				 CommonUtil.getNewsDataOnFailure(ct,
						 null,
						 null);

			 }
		 });
	 }
	 
	 /**
	  * Posts the edited profile; the reply handler runs only for a non-empty body, so an empty
	  * body just closes the dialog and leaves the screen open.
	  */
	 private void getSaveData(String url, RequestParams params,
			 final boolean is_refresh){
		 loadData(HttpRequest.HttpMethod.POST, url, params,
				 new RequestCallBack<String>() {

			 @Override
			 public void onSuccess(ResponseInfo<String> responseInfo) {
				 LogUtils.d(responseInfo.result);
				 CommonUtil.dismissDialog();
				 if(!TextUtils.isEmpty(responseInfo.result)){
					 try {
							processSaveDataForActivity(responseInfo.result, is_refresh);
						} catch (DbException e) {
							e.printStackTrace();
						}
					 Log.i("EditAccountActivity", "responseInfo.result:::"+responseInfo.result);
				 }
			 }

			 @Override
			 public void onFailure(HttpException error, String msg) {
				 CommonUtil.dismissDialog();
				 CommonUtil.getNewsDataOnFailure(ct,
						 null,
						 null);
			
			 }
		 });
	 }
	 /**
	  * Parses the save reply. On success it broadcasts the avatar_url action with an empty
	  * avatar_url and the trimmed email as username, then closes the screen; otherwise it shows
	  * the server's error code and message and the screen stays open for another try.
	  */
	 protected void processSaveDataForActivity(String result,
				boolean is_refresh) throws DbException {
			Gson gson=new Gson();
			try {
				eagbsave=gson.fromJson(result, EditAccountPostBean.class);	
			} catch (Exception e) {
			}
			if(eagbsave.success){
				Intent i=new Intent();
				i.setAction("com.dravoro.loginact.avatar_url");
				i.putExtra("avatar_url", "");
				i.putExtra("username",basicinfo_rl5_tv2.getText().toString().trim());
				sendBroadcast(i);
				finish();
			}else{
				@SuppressWarnings("unused")
				int code=Integer.parseInt(eagbsave.error.code);
				CommonUtil.httpErrorMsg(ct, eagbsave.error.code, eagbsave.error.message);
			}
		}
		
	/**
	 * Parses the profile reply. A body Gson cannot parse closes the screen, and a reply with
	 * success false shows its error and closes it too. Otherwise it fills the fields, loads the
	 * avatar and attaches the two picker listeners, so the pickers exist only after a successful
	 * load.
	 */
	protected void processDataForActivity(String result,
			boolean is_refresh) throws DbException {
		Gson gson=new Gson();
		try {
			eagb=gson.fromJson(result, EditAccountGetBean.class);	
		} catch (Exception e) {
			finish();
			return;
		}
		if(eagb.success){
			CommonUtil.setByTextView(basicinfo_rl2_tv2, eagb.result.title);
			CommonUtil.setByTextView(basicinfo_rl3_tv2, eagb.result.firstName);
			CommonUtil.setByTextView(basicinfo_rl4_tv2, eagb.result.familyName);
			CommonUtil.setByTextView(basicinfo_rl5_tv2, eagb.result.travellerEmail);
			// Moves the cursor to the end of the loaded title.
			basicinfo_rl2_tv2.setSelection(basicinfo_rl2_tv2.length());
			activity=(Activity) ct;
			CommonUtil.setByImageView(eagb.result.avatar_url, changefaceiv, options, imageLoader, animateFirstListener);
			//拆分
			try {
				// Splits at the first hyphen only: 44-20-7946 gives 44 in the code field and
				// 20-7946 in the number field. A value without a hyphen goes whole into the number
				// field and the code field keeps its text; any exception here leaves the fields as
				// far as they got.
				if (!TextUtils.isEmpty(eagb.result.mobile)) {
					if(eagb.result.mobile.contains("-")){
						String[] nums=eagb.result.mobile.split("-",2);
						if (nums.length  == 2) {
							basicinfo_rl6_tv1.setText(nums[0]);
							basicinfo_rl6_tv2.setText(nums[1]);
						} else {
							basicinfo_rl6_tv2.setText(eagb.result.mobile);
						}
						}else{
							basicinfo_rl6_tv2.setText(eagb.result.mobile);
						}
					};
				} catch(Exception e){
			}
			// A touch listener fires for every motion event of a gesture, so the null check keeps
			// one press from opening several sheets.
			basicinfo_rl2_tv2.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (asdtitle==null) {
						// Fixed title choices; the picked item's text is written into the title
						// field unchanged.
						final String[] split="MR,MRS,MISS".split(",");
						asdtitle=new ActionSheetDialog(activity);
						asdtitle.builder();
						asdtitle.setTitle(getResources().getString(R.string.popupwindow_basicinfo_rl2_tv1_chose));
						asdtitle.setCancelable(false);
						asdtitle.setCanceledOnTouchOutside(false);
						for (int i = 0; i < split.length; i++) {
							asdtitle.addSheetItem(split[i], ActionSheetDialog.SheetItemColor.Orange, new ActionSheetDialog.OnSheetItemClickListener() {
								@Override
								public void onClick(int which) {
									// The code treats which as starting at 1, so which 1 selects
									// split[0]; an index outside the array is swallowed, and the
									// sheet reference is cleared either way.
									int a=which-1;
									try {
										basicinfo_rl2_tv2.setText(split[a]);
									} catch (Exception e) {}
									asdtitle=null;
								}
							});
						}
						asdtitle.setNegativeButton(new OnClickListener() {
							@Override
							public void onClick(View v) {
								asdtitle=null;
							}
						});
						asdtitle.show();
					} 
					// Returning false lets the EditText still handle the touch itself.
					return false;
				}
			});
			basicinfo_rl6_tv1.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
				// Applied on every touch, before the sheet check, so the keyboard stays hidden
				// even when a sheet is already open.
				basicinfo_rl6_tv1.setInputType(InputType.TYPE_NULL);//屏蔽软键盘
						if (asdcountry==null) {
							// Choices come from a comma-separated string resource. Each item must
							// contain a colon, and only the text between the first and second
							// colon is written, so an item Name:44 sets the field to 44; an item
							// without a colon throws inside the try below and leaves the field
							// unchanged.
							final String splitcountry = getResources().getString(R.string.popupwindow_basicinfo_rl6_tv1_chose);
							final String[] split = splitcountry.split(",");
							asdcountry=new ActionSheetDialog(activity);
							asdcountry.builder();
							asdcountry.setTitle(getResources().getString(R.string.popupwindow_basicinfo_rl2_tv1_chose));
							asdcountry.setCancelable(false);
							asdcountry.setCanceledOnTouchOutside(false);
							for (int i = 0; i < split.length; i++) {
								asdcountry.addSheetItem(split[i], ActionSheetDialog.SheetItemColor.Orange, new ActionSheetDialog.OnSheetItemClickListener() {
									@Override
									public void onClick(int which) {
										// Same 1-based mapping as the title sheet: which 1 selects
										// the first country item.
										int a=which-1;
										try {
											basicinfo_rl6_tv1.setText(split[a].split(":")[1]);
										} catch (Exception e) {}
										asdcountry=null;
									}
								});
							}
							asdcountry.setNegativeButton(new OnClickListener() {
								@Override
								public void onClick(View v) {
									asdcountry=null;
								}
							});
							asdcountry.show();
						} 
					return false;
				}
			});
			
		}else{
			// success false: the server's code and message are shown and the screen closes, since
			// there is no profile to edit.
			CommonUtil.httpErrorMsg(ct, eagb.error.code, eagb.error.message);
			finish();
		}
	}
	
	  /**
     * 用来标识请求照相功能的activity
     */
    private static final int TAKE_PICTURE = 0;

    /**
     * 用来标识请求gallery的activity
     */
    private static final int CHOOSE_PICTURE = 1;

    private static final int PHOTOZOOM = 301;

    /**
     * 拍照的照片的存储位置  相机中和压缩后的图相
     */
    private File myfilephotos=null;
    /**
     * 从相机获取
     */
    public void selectPicFromCamera() {
        // Requires mounted external storage because the camera is told to write there; otherwise a
        // one-button alert is shown and no camera starts.
        if (!CommonUtil.isExitsSdcard() || !Environment.getExternalStorageState().equals(

                Environment.MEDIA_MOUNTED)) {
        	new AlertDialog(ct).builder().setMsg(getResources().getString(R.string.editaccount_sdcard_fail))
			.setNegativeButton(getResources().getString(R.string.make_sure), new OnClickListener() {
				@Override
				public void onClick(View v) {}
			}).show();
        	return;
        }
        // 用户点击了从照相机获取
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes camera.jpg at the storage root, and the TAKE_PICTURE branch of
        // onActivityResult decodes that same path, so the two names must stay equal.
        Uri imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "camera.jpg"));
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * 从相册获取
     */
    public void selectPicFromLocal() {
        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
        openAlbumIntent.setType("image/*");
        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);

    }

    /**
     * Both branches divide width and height by this with integer division: a 3000x2000 image
     * becomes 600x400, and a side under 5 pixels becomes 0.
     */
    private static final int SCALE=5;//照片缩小比例
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, leaving myfilephotos and the avatar as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE://相机
                    // Reads back the file the camera wrote to the EXTRA_OUTPUT path set in
                    // selectPicFromCamera.
                    Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/camera.jpg");
                    Bitmap src = bitmap;
                    Bitmap newBitmap = ImageTools.zoomBitmap(src, src.getWidth() / SCALE, src.getHeight() / SCALE);//压缩
                    // The full-size bitmap is recycled as soon as the scaled copy exists, so only
                    // the small one stays in memory.
                    src.recycle();
                    ImageTools.savePhotoToSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),
                    		String.valueOf(System.currentTimeMillis()));//新建相机目录图片缓存
                    // myfilephotos is assigned here, before saveAvatar reads it for the upload.
                    myfilephotos=ImageTools.getPhotoFromSDCard(newBitmap, Environment.getExternalStorageDirectory().getAbsolutePath(),
                    		String.valueOf(System.currentTimeMillis()));
                    newBitmap.recycle();
                    saveAvatar();
                    break;

                case CHOOSE_PICTURE://相册
                    //从相册获取图
                    Uri originalUri = data.getData();
                    // The gallery reply is a URI, so the image is read through the content
                    // resolver rather than from a file path.
                    ContentResolver resolver = ct.getContentResolver();
                    Bitmap photo;
                    try {
                        photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        if (photo != null) {
                            Bitmap smallBitmap = ImageTools.zoomBitmap(photo, photo.getWidth() / SCALE,
                                    photo.getHeight() / SCALE);//压缩
                            photo.recycle();
                            
                            // The file name is album, then ten digits of month, day, 12-hour hour,
                            // minute and second, then .jpg, in the app cache directory; an
                            // existing file of that name is deleted and recreated so the compress
                            // below writes into an empty file.
                            SimpleDateFormat sdf = new SimpleDateFormat("MMddhhmmss");
                            Date dt = new Date();
                            String picN = "album" + sdf.format(dt) + ".jpg";
                             myfilephotos= new File(ct.getCacheDir(), picN);
                            if (myfilephotos.exists())
                                myfilephotos.delete();
                            try {
                            	myfilephotos.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (smallBitmap == null) {
                                	// A failed scale shows an alert and returns before writing or
                                	// uploading anything.
                                	new AlertDialog(ct).builder().setMsg(getResources().getString(R.string.editaccount_choosepicture_fail))
                        			.setNegativeButton(getResources().getString(R.string.make_sure), new OnClickListener() {
                        				@Override
                        				public void onClick(View v) {}
                        			}).show();
                                	return;
                                }
                                FileOutputStream fos = new FileOutputStream(myfilephotos);
                                try {
                                    // JPEG at quality 100, so the size comes only from the SCALE
                                    // reduction; the finally closes the stream even if compress
                                    // throws.
                                    smallBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                            fos);
                                } finally {
                                    fos.close();
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            smallBitmap.recycle();
                            // Uploads the file only after it has been fully written and closed.
                            saveAvatar();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }

    	/**
    	 * Uploads myfilephotos as the multipart avatar field, so onActivityResult must assign it
    	 * first; the dialog opened here is closed in getAvatarData's callbacks.
    	 */
    	public  void saveAvatar(){
		  CommonUtil.showProgressDialog(ct);
	        RequestParams params = new RequestParams();  
	         String token=CommonUtil.getNewToken(ct);
	        params.addHeader("token", token);
	        params.addBodyParameter("avatar",myfilephotos);
	        getAvatarData("https://api.travel.example/rest//upload_avatar.json", params, true);
	}
    
	 /**
	  * Posts the avatar upload; both callbacks dismiss the progress dialog before handling the
	  * reply.
	  */
	 private void getAvatarData(String url, RequestParams params,
			 final boolean is_refresh){
		 loadData(HttpRequest.HttpMethod.POST, url, params,
				 new RequestCallBack<String>() {

			 @Override
			 public void onSuccess(ResponseInfo<String> responseInfo) {
				 CommonUtil.dismissDialog();
				   try {
					   processAvatarDataForActivity(responseInfo.result, is_refresh);
					} catch (DbException e) {
						e.printStackTrace();
					}
			 }

			 @Override
			 public void onFailure(HttpException error, String msg) {
				 CommonUtil.dismissDialog();
				 CommonUtil.getNewsDataOnFailure(ct,
						 null,
						 null);
			
			 }
		 });
	 }	
	 /**
	  * Parses the upload reply, ignoring a body Gson cannot parse. On success it confirms with an
	  * alert, stores the new URL in the first LoginDbUtilsBean row, shows the new image, copies
	  * the URL into eagb so the next saveData sends it, and broadcasts it with the trimmed email
	  * as username; otherwise it shows the server's error.
	  */
	 protected void processAvatarDataForActivity(String result,
			boolean is_refresh) throws DbException {
		Gson gson=new Gson();
		try {
			apb=gson.fromJson(result, AvatarPostBean.class);
		} catch (Exception e) {
			return;
		}
		if(apb.success){
			new AlertDialog(ct).builder().setMsg(getResources().getString(R.string.editaccount_savesuccess))
			.setNegativeButton(getResources().getString(R.string.make_sure), new OnClickListener() {
				@Override
				public void onClick(View v) {}
			}).show();
			DbUtils db=DbUtils.create(ct);
			
			try {
				LoginDbUtilsBean ldub=db.findFirst(LoginDbUtilsBean.class);
				try {
					// If setting the URL throws, the error is dropped and the update below still
					// runs.
					ldub.setAvatar_url(apb.result.avatar_url);
				} catch (Exception e) {
				}
				db.update(ldub);
			} catch (DbException e1) {
				e1.printStackTrace();
			}
			CommonUtil.setByImageView(apb.result.avatar_url, changefaceiv, options, imageLoader, animateFirstListener);
			// The guard covers eagb not yet being set by a profile load, in which case only the
			// database, image view and broadcast receive the new URL.
			if (eagb != null && eagb.result != null) {
				eagb.result.avatar_url = apb.result.avatar_url;
			}
			Intent i=new Intent();
			i.setAction("com.dravoro.loginact.avatar_url");
			i.putExtra("avatar_url", apb.result.avatar_url);
			i.putExtra("username",basicinfo_rl5_tv2.getText().toString().trim());
			sendBroadcast(i);
		}else{
			CommonUtil.httpErrorMsg(ct, apb.error.code, apb.error.message);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		finish();
	}
	  @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	                // Back calls finish and the key is consumed.
	                finish();
	                return true;
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	  
	  /**
	   * Returns true only when all six fields hold non-blank text after trimming: email, first
	   * name, family name, title, and both the code and number parts of the contact.
	   */
	  public boolean isEmpty(){
		  boolean email = false,first_name = false,family_name = false
				  ,title = false,mobile = false,country = false;
		  
		  //非空判断
		if (!TextUtils.isEmpty(basicinfo_rl5_tv2.getText().toString().trim())){
			email=true;
		}
		if (!TextUtils.isEmpty(basicinfo_rl3_tv2.getText().toString().trim())){
			first_name=true;
		}
		if (!TextUtils.isEmpty(basicinfo_rl4_tv2.getText().toString().trim())){
			family_name=true;
		}
		if (!TextUtils.isEmpty(basicinfo_rl2_tv2.getText().toString().trim())){
			title=true;
		}
		
		if (!TextUtils.isEmpty(basicinfo_rl6_tv1.getText().toString().trim())){
			mobile=true;
		}
		if (!TextUtils.isEmpty(basicinfo_rl6_tv2.getText().toString().trim())){
			country=true;
		}
		//全部非空才返回true
		if(!email||!first_name||!family_name||!title||!mobile||!country){
			return false;
		}else{
			return true;
		}
	  }
}
