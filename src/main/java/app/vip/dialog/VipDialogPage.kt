/*
 * Shows a single VIP prompt whose content depends on the mode and isVip arguments, and turns taps
 * into an action number on the hosting AppDialog. The init block reads every argument from the
 * Bundle. setupDialog then inflates the layout, caches the views, loads the cover and diamond
 * images, and fills or hides text by mode. onButtonClicked maps the tapped view to an action. View
 * fields stay null until setupDialog runs, so setClickListener has effect only after it.
 */
package app.vip.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.image.ImageLoader
import app.common.strings.StringResources
import app.vip.R

/**
 * VIP dialog view wrapper.
 */
class VipDialogPage(args: Bundle) : AppDialog.DialogListener {
    private var rootLayout: ConstraintLayout? = null
    private var container: FrameLayout? = null
    private var closeButton: ImageView? = null
    private var coverImage: ImageView? = null
    private var titleView: TextView? = null
    private var subtitleText: TextView? = null
    private var durationText: TextView? = null
    private var secondaryText: TextView? = null
    private var rangeText: TextView? = null
    private var divider: View? = null
    private var primaryButton: TextView? = null
    private var negativeText: TextView? = null
    private var diamondIcon: ImageView? = null

    private var isVip = true
    private var duration = 0L
    private var coverUrl = ""
    private var startTime = ""
    private var endTime = ""
    private var diamondCount = 0
    private var diamondUrl = ""
    /**
     * The -1 initializer is always replaced in init, where a missing argument yields 0.
     */
    private var mode = -1

    init {
        mode = args.getInt(StringResources.get(30698), 0)
        // A missing argument gives false, replacing the field's true initializer.
        isVip = args.getBoolean(StringResources.get(30692), false)
        duration = args.getLong(StringResources.get(30693), 0)
        coverUrl = args.getString(StringResources.get(30694), "")
        startTime = args.getString(StringResources.get(30695), "")
        endTime = args.getString(StringResources.get(30696), "")
        diamondCount = args.getInt(StringResources.get(30697), 0)
        diamondUrl = args.getString(StringResources.get(30699), "")
    }

    /**
     * Only the root layout and the primary button count; taps on the close button and the
     * container reach onButtonClicked but set no action.
     */
    override fun isActionButton(view: View?): Boolean {
        val id = view?.id
        return id == R.id.root_layout || id == R.id.primary_button
    }

    override fun setClickListener(listener: View.OnClickListener) {
        rootLayout?.setOnClickListener(listener)
        primaryButton?.setOnClickListener(listener)
        closeButton?.setOnClickListener(listener)
        container?.setOnClickListener(listener)
    }

    override fun setupDialog(dialog: AppDialog, savedInstanceState: Bundle?) {
        dialog.setContentView(R.layout.dialog_vip)

        container = dialog.findViewById(R.id.container)
        closeButton = dialog.findViewById(R.id.close_button)
        coverImage = dialog.findViewById(R.id.cover_image)
        titleView = dialog.findViewById(R.id.title)
        primaryButton = dialog.findViewById(R.id.primary_button)
        negativeText = dialog.findViewById(R.id.negative_text)
        subtitleText = dialog.findViewById(R.id.subtitle)
        rootLayout = dialog.findViewById(R.id.root_layout)
        secondaryText = dialog.findViewById(R.id.secondary_text)
        durationText = dialog.findViewById(R.id.duration_text)
        rangeText = dialog.findViewById(R.id.range_text)
        divider = dialog.findViewById(R.id.divider)
        diamondIcon = dialog.findViewById(R.id.diamond_icon)

        // Both non-null assertions throw if the layout lacks these views. Empty URLs are still
        // handed to ImageLoader.
        ImageLoader.loadIcon(diamondIcon!!, diamondUrl)
        ImageLoader.loadImage(coverImage!!, coverUrl, false)
        subtitleText?.text = StringResources.get(60293)
        negativeText?.text = StringResources.get(60222)

        // There are three outcomes. A VIP in mode 0 gets every text filled. Mode 1 sets the title
        // and button and hides the detail views. Any other combination, such as a non-VIP in mode
        // 0, leaves the title, button and detail texts as the layout defines them.
        if (isVip && mode == 0) {
            titleView?.text = StringResources.get(60223)
            // The format string comes from resources and receives, in order, the start time, the
            // end time, another resource string and the diamond count.
            rangeText?.text = String.format(StringResources.get(30700), startTime, endTime, StringResources.get(60224), diamondCount)
            // Shown as the raw number, so a missing duration argument displays 0.
            durationText?.text = "" + duration
            secondaryText?.text = StringResources.get(60226)
            primaryButton?.text = StringResources.get(60227)
        } else if (mode == 1) {
            titleView?.text = StringResources.get(60228)
            primaryButton?.text = StringResources.get(60229)
            secondaryText?.visibility = View.GONE
            durationText?.visibility = View.GONE
            divider?.visibility = View.GONE
            rangeText?.visibility = View.GONE
            diamondIcon?.visibility = View.GONE
        }
    }

    override fun onButtonClicked(dialog: AppDialog, view: View?) {
        // Any other view id returns before setAction, so no action is recorded for it.
        val action = when (view?.id) {
            R.id.root_layout -> 0
            // Examples: isVip true in any mode gives 2; isVip false with mode 0 gives 2; isVip
            // false with mode 1 gives 1.
            R.id.primary_button -> if (isVip || mode == 0) {
                2
            } else {
                1
            }
            else -> return
        }
        dialog.setAction(action)
    }

}
