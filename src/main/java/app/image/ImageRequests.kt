package app.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide's requests, for images that may be animated (WebP and GIF decoders). */
object ImageRequests {
    fun with(ctx: Context): RequestManager = Glide.with(ctx)
}
