package com.nordalix.base.util.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.net.URL

/** Pictures from the network (call off the main thread) and a check for an all-black one. */
object BitmapUtil {
    fun loadBitmap(url: String): Bitmap? =
        runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()

    /** True when every sampled pixel is (nearly) black. */
    fun isBlackImage(bmp: Bitmap): Boolean {
        val step = maxOf(1, minOf(bmp.width, bmp.height) / 10)
        for (x in 0 until bmp.width step step) for (y in 0 until bmp.height step step) {
            val pixel = bmp.getPixel(x, y)
            if (Color.red(pixel) > 16 || Color.green(pixel) > 16 || Color.blue(pixel) > 16) return false
        }
        return true
    }
}
