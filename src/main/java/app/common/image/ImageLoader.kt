package app.common.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads images into views: URLs through Glide, the app's own drawables at once. */
object ImageLoader {
    fun loadImage(view: ImageView, url: String) {
        Glide.with(view).load(url).into(view)
    }

    fun load(view: ImageView, url: String) = loadImage(view, url)

    /** Loads the URL at the given size. */
    fun load(view: ImageView, url: String, width: Int, height: Int) {
        Glide.with(view).load(url).override(width, height).into(view)
    }

    fun loadUrl(view: ImageView, url: String) = loadImage(view, url)

    fun loadIcon(view: ImageView, icon: Int) {
        view.setImageResource(icon)
    }

    fun loadImage(view: ImageView, resId: Int) = loadIcon(view, resId)

    fun load(view: ImageView, resId: Int) = loadIcon(view, resId)

    fun loadResource(view: ImageView, resId: Int) = loadIcon(view, resId)
}
