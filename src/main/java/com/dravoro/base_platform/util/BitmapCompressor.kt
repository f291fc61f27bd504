package com.dravoro.base_platform.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * @description 压缩图片类
 */
object BitmapCompressor {

    /**
     * These four settings live on the singleton, so a value set through the builder methods stays
     * for every later call.
     */
    private var maxWidth = 720

    private var maxHeight = 960

    private var quality = 85

    private var format = Bitmap.CompressFormat.JPEG

    /**
     * 计算压缩大小
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Only powers of two are produced, e.g. a 3000x4000 source against 720x960 gives 4,
        // decoding at 750x1000.
        var inSampleSize = 1
        val (outHeight, outWidth) = options.run {
            outHeight to outWidth
        }
        // Images already within both limits keep a sample size of 1 and are never scaled up.
        if (outHeight > reqHeight || outWidth > reqWidth) {
            val halfHeight = outHeight / 2
            val halfWidth = outWidth / 2
            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * 压缩文件
     *
     * @param imageFile 原文件
     * @param destFilePath 目标文件
     * @return True if compress success. Otherwise return false.
     */
    private fun compress(imageFile: File, destFilePath: String): Boolean {
        // If decoding returns null nothing is written to the destination and false is returned.
        val byteArrayOutputStream = ByteArrayOutputStream(64 * 1024)
        decodeSampledBitmapFromFile(imageFile)?.let { image ->
            image.compress(format, quality, byteArrayOutputStream)
            // The compressed bytes are already in the stream, so the bitmap can be freed before
            // writing.
            image.recycle()
        } ?: return false
        byteArrayOutputStream.toByteArray().apply {
            return FileUtils.writeFileFromBytesByStream(destFilePath, this)
        }
    }

    /**
     * 通过文件解析Bitmap
     */
    private fun decodeSampledBitmapFromFile(imageFile: File): Bitmap? {
        BitmapFactory.Options().apply options@{
            // First decode with inJustDecodeBounds=true to check dimensions
            inJustDecodeBounds = true
            // With inJustDecodeBounds set this returns null and only fills outWidth and outHeight.
            BitmapFactory.decodeFile(imageFile.absolutePath, this)
            inSampleSize = calculateInSampleSize(this, maxWidth, maxHeight)
            inJustDecodeBounds = false
        }.run {
            BitmapFactory.decodeFile(imageFile.absolutePath, this)
        }?.let { bitmap ->
            // 获取图片的旋转信息, 修正bitmap, 避免图片横向显示问题
            ExifInterface(imageFile.absolutePath).run {
                return Matrix().apply {
                    // Mirrored or undefined orientations leave the matrix as identity, so the
                    // image is copied unrotated.
                    when (getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> {
                            postRotate(90F)
                        }
                        ExifInterface.ORIENTATION_ROTATE_180 -> {
                            postRotate(180F)
                        }
                        ExifInterface.ORIENTATION_ROTATE_270 -> {
                            postRotate(270F)
                        }
                    }
                }.let { matrix ->
                    Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                }
            }
        }
        // Reached only when the second decode fails.
        return null
    }

    /**
     * Returns the same object so calls can be chained before toFile or toBitmap.
     */
    fun format(format: Bitmap.CompressFormat) = apply {
        this.format = format
    }

    fun maxHeight(maxHeight: Int) = apply {
        this.maxHeight = maxHeight
    }

    fun maxWidth(maxWidth: Int) = apply {
        this.maxWidth = maxWidth
    }

    fun quality(quality: Int) = apply {
        this.quality = quality
    }

    /**
     * 由文件压缩至图片
     *
     * @param filePath 源文件路径
     * @return The thumb image bitmap.
     */
    fun toBitmap(filePath: String) = toBitmap(File(filePath))

    /**
     * 由文件压缩至文件
     *
     * @param filePath 源文件路径
     * @param destFilePath 目标文件路径
     * @return True if compress success. Otherwise return false.
     */
    fun toFile(filePath: String, destFilePath: String) = toFile(File(filePath), destFilePath)

    /**
     * 由文件压缩至图片
     *
     * @param file 源文件
     * @return The thumb image bitmap.
     */
    fun toBitmap(file: File): Bitmap? {
        if (FileUtils.isFileExists(file)) {
            return decodeSampledBitmapFromFile(file)
        }
        return null
    }

    /**
     * 由文件压缩至文件
     *
     * @param file        源文件
     * @param destFilePath 目标文件
     * @return True if compress success. Otherwise return false.
     */
    fun toFile(file: File, destFilePath: String): Boolean {
        if (FileUtils.isFileExists(file)) {
            return compress(file, destFilePath)
        }
        return false
    }
}
