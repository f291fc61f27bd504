package com.ralvonex.dbentity;

/**
 * Description:PDF下载使用
 */
public class PdfDownloadBean extends BaseEntity{
    //显示的名称
    public String  downloadName;
    //下载链接
    public String downloadUrl;
    //文件名
    public String fileName;
    //下载的状态
    public int downloadStatus;
}
