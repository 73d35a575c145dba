/*
 * Converts dp to pixels, rounded: 10dp at density 2.5 gives 25px.
 */
package app.core.base.util.view

import android.content.Context
import kotlin.math.roundToInt

object DensityUtil {
    fun dpToPx(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
