/*
 * Shows a title and the VIP expiry date in the dialog_update layout; only the confirm view closes
 * the dialog.
 */
package h.e.b.n

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import app.modules.base.strings.StringResources
import com.nordalix.pockettoon.R
import h.e.e.n.VipInfo

/** Tells the user the account's VIP state was renewed, with its expiry date. */
class UpdateDialog(context: Context, private val info: VipInfo) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update)
        // The title comes from StringResources by a numeric key.
        findViewById<TextView>(R.id.tv_update_title).text = StringResources.get(60369)
        // A null expiryDate leaves the message empty.
        findViewById<TextView>(R.id.tv_update_message).text = info.expiryDate
        findViewById<TextView>(R.id.tv_update_confirm).setOnClickListener { dismiss() }
    }
}
