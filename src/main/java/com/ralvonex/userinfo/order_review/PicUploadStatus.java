/*
 * Tracks the upload of one picked picture: the LocalMedia, an integer status from the constants
 * below, and the server result once an upload finishes. The constructor sets the starting status
 * from the file size, measuring the compressed file when the picture was compressed.
 */
package com.ralvonex.userinfo.order_review;

import com.ralvonex.net.netbeans.ReviewUploadPicture;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

public class PicUploadStatus {
    public static final int STATUS_UPLOADING = 1;//正在上传 & 上传请求正在执行过程中
    public static final int STATUS_UPLOAD_SUCCESS = 2;//上传成功
    public static final int STATUS_UPLOAD_FAILED_CAN_RETRY = 3;//上传失败 可以重试
    public static final int STATUS_UPLOAD_FAILED_CAN_NOT_RETRY = 4;//上传失败 不能重试
    public static final int STATUS_UPLOAD_WAITING = 0;//加载中的等待上传队列  和不需要手动上传时候的 等待状态


    public  ReviewUploadPicture.UploadResult uploadResult;

    public int uploadStatus;
    public LocalMedia picture;



    public PicUploadStatus(LocalMedia picture){
        this.picture = picture;

        File imageFile = picture.isCompressed() ? new File(picture.getCompressPath()) : new File
                (picture.getPath());
        // 2 * 1024 * 1024 is 2,097,152 bytes, so a file of exactly that size waits for upload and
        // one byte more is marked as not retryable.
        if(  imageFile.length() > 2 * 1024 * 1024 ){
            //压缩之后图片依然大于 2 M  直接返回
            uploadStatus = STATUS_UPLOAD_FAILED_CAN_NOT_RETRY ;
        }else{
            uploadStatus = STATUS_UPLOAD_WAITING;
        }
    }
}
