/*
 * Runs a floating overlay button that takes a screenshot through MediaProjection, saves it as a
 * JPEG under external Pictures and uploads it as multipart form data, but only while a background
 * ping loop reports the capture server reachable. onCreate adds the overlay window and prepares an
 * ImageReader sized to the screen. onStartCommand starts a thread that pings every three seconds
 * and reports through the main-thread Handler, which updates the overlay's connect state and the
 * connected flag. A tap hides the overlay, waits 500 ms, mirrors the screen into the ImageReader,
 * waits another 500 ms, then saves the frame, shows the overlay and uploads on a new thread. The
 * projection grant comes from MediaProjectionHelper the first time a capture needs one.
 */
package com.ralvonex.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.dravoro.base_library.utils.ScreenUtil;
import com.ralvonex.utils.MediaProjectionHelper;
import com.ralvonex.view.FloatView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CaptureService extends Service {

    // The upload server is the setting "dravoro.capture.url" (JVM system property, e.g.
    // -Ddravoro.capture.url=http://localhost:5566/endpoint/tester/); unset means this machine.
    public static String sDefaultCaptureUrl = System.getProperty("dravoro.capture.url", "http://localhost:5566/endpoint/tester/");

    private static String sendImageUrl = sDefaultCaptureUrl + "sendimage/";//上传图片
    private static String pingUrl = sDefaultCaptureUrl + "ping/";//堪测服务器是否可连接
    /**
     * Content type of the uploaded file part, matching the JPEG that saveImage writes.
     */
    private static final MediaType imageMediaType = MediaType.parse("image/jpeg");


    /**
     * One client shared by ping and uploadImage; both call it only from worker threads, because
     * execute blocks.
     */
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Together with the next two fields, holds the projection grant copied in
     * setUpMediaProjection. mMediaProjectionManager is also set from the system service in
     * initCapture.
     */
    public static int mResultCode = 0;
    public static Intent mResultData = null;
    public static MediaProjectionManager mMediaProjectionManager = null;

    private FloatView floatView;
    private WindowManager.LayoutParams layoutParams = null;
    private WindowManager windowManager = null;
    private SimpleDateFormat dateFormat = null;

    private String timestamp = null;
    private String picturesDir = null;
    private String filePath = null;

    private MediaProjection mediaProjection = null;
    private VirtualDisplay virtualDisplay = null;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private ImageReader imageReader = null;
    private int screenDensity = 0;


    Handler handler;
    /**
     * Codes the Handler switches on. Worker threads send them with msg.obj holding the reply or
     * the error text.
     */
    private final int captureDoneWhat = 1;
    private final int uploadSuccessWhat = 2;
    private final int uploadFailWhat = 3;
    private final int pingOkWhat = 4;
    private final int pingErrorWhat = 5;

    /**
     * Volatile because the ping thread reads it while onStartCommand and onDestroy write it on the
     * main thread.
     */
    private volatile boolean destroyed = false;
    //服务器是否可连接
    private boolean connected = false;

    public CaptureService() {
        // With no Looper argument the Handler binds to the thread that constructs the service,
        // normally the main thread, so handleMessage can change floatView and show toasts for
        // results sent from worker threads.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case captureDoneWhat:

                        break;
                    // The braces give this data its own scope; without them the declaration of
                    // data in the fail case would clash with it.
                    case uploadSuccessWhat: {
                        String data = (String) msg.obj;
                        Toast.makeText(getApplicationContext(), "上传成功 \n" + data, Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case uploadFailWhat:
                        String data = (String) msg.obj;
                        Log.i("capture---", "错误：" + data);
                        Toast.makeText(getApplicationContext(), "上传失败 \n" + data, Toast.LENGTH_SHORT).show();

                        break;
                    // connected gates captureScreen in the overlay click handler. An error clears
                    // it, so taps are refused until the next good ping, at most about three
                    // seconds plus the request time later.
                    case pingOkWhat:
                        String reply = (String) msg.obj;
                        floatView.setConnectState(true);
                        connected = true;
                        break;
                    case pingErrorWhat:
                        String err = (String) msg.obj;
                        Log.i("capture---", "ping error :" + err);

                        floatView.setConnectState(false);
                        connected = false;
                        break;
                }

            }
        };
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The overlay goes at the top-left as a non-focusable window that wraps its content, so key
     * input goes to whatever is underneath.
     */
    private void initWindow() {

        /**
         * UI界面初始化
         * 1. 悬浮窗初始化
         * 2. 绑定事件
         */
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        floatView = new FloatView(this);
        windowManager.addView(floatView, layoutParams);


        // Measuring with UNSPECIFIED specs gives floatView its natural size, which the touch
        // handler uses to centre the view on the finger.
        floatView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        floatView.setOnFloatClickListener(new FloatView.OnFloatClickListener() {
            @Override
            public void onFloatClick(View v) {
                if (connected) captureScreen();
                else {
                    Toast.makeText(getApplicationContext(), "连接失败！无法上传，请检查网络！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        floatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Non-move events return false, so down and up fall through to the view's own
                // handling, including the float click.
                if (event.getAction() != MotionEvent.ACTION_MOVE) return false;
                // Centres the view on the raw touch point. A 100x100 view dragged to raw (500,
                // 800) gets x 450 and y 800 - 50 - 25 = 725, the extra 25 shifting it up.
                layoutParams.x = (int) event.getRawX() - floatView.getMeasuredWidth() / 2;
                layoutParams.y = (int) event.getRawY() - floatView.getMeasuredHeight() / 2 - 25;
                windowManager.updateViewLayout(floatView, layoutParams);

                return true;
            }
        });

    }

    /**
     * Prepares the state each capture reuses: the Pictures directory, a timestamped file path, the
     * screen size and density, and an ImageReader holding up to two RGBA frames.
     */
    private void initCapture() {

        /**
         * 服务初始化
         * 0. 初始化图库存储路径
         * 1. 获取 上下文对象并获取屏幕相关参数
         */

        dateFormat = new SimpleDateFormat("yyyy_MM_dd-HH_mm_ss");
        // saveImage recomputes the path before each write. The format has one-second resolution,
        // so two captures within the same second share a file name.
        timestamp = dateFormat.format(new Date());
        picturesDir = Environment.getExternalStorageDirectory().getPath() + "/Pictures/";
        filePath = picturesDir + "Android_" + timestamp + ".jpg";

        mMediaProjectionManager = (MediaProjectionManager) this.getApplication().getSystemService(MEDIA_PROJECTION_SERVICE);
        windowManager = (WindowManager) this.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // 获得屏幕的宽高
        screenWidth = ScreenUtil.getScreenWidth(this.getApplication());
        screenHeight = ScreenUtil.getScreenHeight(this.getApplication());
        // 获取屏幕密度
        screenDensity = getResources().getConfiguration().densityDpi;
        // Same size as the virtual display made in createVirtualDisplay, so each frame covers the
        // whole screen.
        imageReader = ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2);
        Log.i("capture---", "prepared the virtual environment");
    }

    private void captureScreen() {

        /**
         * 流程
         * 1. 利用悬浮窗的可见性 来控制截图时没有悬浮窗的显示 以免串入截图
         * 2. 创建虚拟截屏
         * 3. 保存图片
         */

        floatView.setVisibility(View.INVISIBLE);
        // Both runnables run on the Handler's thread. The first delay lets the hidden overlay
        // leave the screen before mirroring starts, and the second gives the virtual display time
        // to deliver a frame.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startVirtual();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        saveImage();
                        floatView.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessage(captureDoneWhat);
                    }
                }, 500);
            }
        }, 500);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void saveImage() {

        // Fresh name for this capture, built with the format set in initCapture, which must have
        // run first.
        timestamp = dateFormat.format(new Date());
        filePath = picturesDir + "Android_" + timestamp + ".jpg";
        /**
         * 虚拟截屏保存图片
         */

        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        final Image.Plane[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();
        int pixelStride = planes[0].getPixelStride();
        int rowStride = planes[0].getRowStride();
        // Rows can be wider than the image. Width 1080, pixelStride 4 and rowStride 4352 give
        // rowPadding 32, so the first bitmap is 1088 pixels wide to take the buffer as it is, and
        // it is then cropped back to 1080.
        int rowPadding = rowStride - pixelStride * width;
        Bitmap bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap
                .Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        // Closing hands the buffer back to the reader, which holds at most two images at a time.
        image.close();

        Log.i("capture---", "image data captured");
        if (bitmap != null) {
            try {

                File file = new File(filePath);
                if (!file.exists()) {
                    file.createNewFile();
                    Log.i("capture---", "image file created!" + file);
                }
                FileOutputStream out = new FileOutputStream(file);
                // Quality 10 out of 100 gives a small upload at low image quality.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 10, out);
                out.flush();
                out.close();
                // Asks the media scanner to index the new file so it appears in the gallery, then
                // hands the file to a background upload.
                Intent media = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(file);
                media.setData(contentUri);
                this.sendBroadcast(media);
                Log.i("capture---", "screen image saved");

                // 都操作完了就去上传

                uploadAsync(file);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each call starts its own thread, which loops until destroyed is true, pinging and then
     * sleeping 3 s. Any exception, whether a network failure or a non-2xx code, becomes a
     * pingErrorWhat message with its text.
     */
    private void startPingLoop() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed) {
                    try {
                        ping();
                    } catch (Exception e) {
                        e.printStackTrace();
                        handler.obtainMessage(pingErrorWhat, "ping error \n" + e.toString())
                                .sendToTarget();
                    }
                    SystemClock.sleep(3000);
                }
            }
        }).start();
    }

    /**
     * Moves the blocking upload off the main thread. uploadImage posts success itself, and any
     * exception, including a non-2xx response, is posted here as uploadFailWhat.
     */
    private void uploadAsync(final File file) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    uploadImage(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.obtainMessage(uploadFailWhat, e.toString()).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * Releases the mirror display first, then stops the projection that backs it. Both are set to
     * null, so a later startVirtual would build a new projection from the stored grant.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopProjection() {

        //销毁虚拟资源

        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;

        }
        Log.i("capture---", "mMediaProjection undefined");
    }

    /**
     * Each capture makes a new mirror display. Any earlier one is released first, so only one
     * writes into the ImageReader.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createVirtualDisplay() {

        /*显示虚拟机和图片大小一样*/

        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror", screenWidth,
                screenHeight, screenDensity, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, null);
        Log.i("capture---", "virtual displayed");
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // Both run before any tap can trigger a capture, because the overlay that receives taps
        // exists only once initWindow has added it.
        initWindow();
        initCapture();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("capture---", "application destroy");

        // The ping loop ends after its current sleep. Clearing the Handler then drops pending
        // capture runnables and result messages that would otherwise touch the removed overlay.
        destroyed = true;
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
        stopProjection();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Resets the flag so a loop started after an earlier destroy keeps running.
        destroyed = false;
        startPingLoop();

        return super.onStartCommand(intent, flags, startId);
    }


    /*服务器ping数据包*/
    public void ping() throws Exception{
        // A non-2xx response is closed and thrown, so the loop turns it into pingErrorWhat. On
        // success body().string() reads and closes the body, and the reply is sent as pingOkWhat.
        Request request = new Request.Builder().url(sDefaultCaptureUrl + "ping/").build();
        Response response = httpClient.newCall(request).execute();
        if (!response.isSuccessful()) {
            String error = "ping Unexpected code " + response;
            Log.i("capture---", error);
            response.close();
            throw new IOException("Unexpected code " + response);
        }

        String reply = response.body().string();

        handler.obtainMessage(pingOkWhat, reply).sendToTarget();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setUpMediaProjection() {
        // Copies the grant stored in MediaProjectionHelper. If its manager is null, no projection
        // is made, startVirtual creates no display, and saveImage finds no frame.
        mResultData = MediaProjectionHelper.getInstance().getIntent();
        mResultCode = MediaProjectionHelper.getInstance().getResult();
        mMediaProjectionManager = MediaProjectionHelper.getInstance().getMediaProjectionManager();
        if (mMediaProjectionManager == null) return;
        mediaProjection = mMediaProjectionManager.getMediaProjection(mResultCode, mResultData);
        Log.i("capture---", "mMediaProjection defined");
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void startVirtual() {

        // Reuses an existing projection. Otherwise it builds one from the stored grant and creates
        // the display only if that succeeded.
        if (mediaProjection != null) {
            Log.i("capture---", "want to display virtual");
            createVirtualDisplay();
        } else {

            Log.i("capture---", "start screen capture intent");
            Log.i("capture---", "want to build mediaprojection and display virtual");
            setUpMediaProjection();
            if (mediaProjection != null) createVirtualDisplay();
        }
    }


    /*图片上传http数据包*/

    public void uploadImage(File file) throws Exception {

        // A single form field named image carries the file, with its own name and the JPEG type.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(imageMediaType, file))
                .build();

        Request request = new Request.Builder()
                .header("Authorization", "Client-ID ...")
                .url(sDefaultCaptureUrl + "sendimage/")
                .post(requestBody)
                .build();

        Response response = httpClient.newCall(request).execute();
        // A non-2xx response is closed and rethrown with the response text, which uploadAsync
        // shows as the failure detail.
        if (!response.isSuccessful()) {
            String err = String.format("uploadImage Unexpected code %s", response);
            Log.i("capture---", err);
            response.close();
            throw new IOException(err);
        }

        // The reply text becomes the detail line of the success toast.
        String reply = response.body().string();
        handler.obtainMessage(uploadSuccessWhat, reply).sendToTarget();
    }


}
