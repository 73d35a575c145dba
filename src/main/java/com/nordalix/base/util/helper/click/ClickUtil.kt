package com.nordalix.base.util.helper.click

import android.view.View
import app.modules.base.util.view.click.ClickFilter

/** Drops a repeated click on the same view (see [ClickFilter]). */
object ClickUtil {
    fun isFastClick(view: View?): Boolean = ClickFilter.isFastClick(view)
}
