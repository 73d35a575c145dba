package com.nordalix.base.util

import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import com.nordalix.base.util.helper.BitmapUtil

/** Downloads a picture (off the main thread) and saves it to the device's pictures. */
object ImageSaver {
    fun loadBitmap(url: String): Bitmap? = BitmapUtil.loadBitmap(url)

    fun saveToGallery(bitmap: Bitmap?, context: Context) {
        bitmap ?: return
        MediaStore.Images.Media.insertImage(context.contentResolver, bitmap, "artwork-${System.currentTimeMillis()}", null)
    }
}
