/*
 * Describes a parcelable step run on scanned barcodes: onRequest is marked for a worker thread and
 * may return null, while onResponse and onError are marked for the main thread.
 */
package com.dravoro.cs_barcode_scanning_external.action

import android.os.Parcelable
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import com.dravoro.cs_barcode_scanning_external.BarCode

interface BarCodeAction<R> : Parcelable {

    @WorkerThread
    fun onRequest(barCodes: List<BarCode>): R?

    @MainThread
    fun onResponse(activity: AppCompatActivity, result: R)

    @MainThread
    fun onError(exception: Exception)

    fun shouldRun(): Boolean
}
