/*
 * Shows the list given to setData, one row per AccountInfo. For each row the Google account is
 * used when present, otherwise the Facebook one. Its e-mail or name is masked by
 * AccountEmailFormatter, and the user id is shown when neither is known. Taps report the row's
 * current position to the AccountItemListener.
 */
package lib.app.login.feature.adapter.account

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.modules.login.feature.list.adapter.AccountItemListener
import lib.app.common.util.AccountEmailFormatter
import lib.app.login.R
import lib.app.login.model.AccountInfo

/** The saved accounts: each row shows its provider's icon and its e-mail, or else its user id. */
class AccountAdapter : RecyclerView.Adapter<AccountAdapter.Holder>() {

    private var accounts: List<AccountInfo> = emptyList()
    private var listener: AccountItemListener? = null

    /**
     * Replaces the list and redraws every row.
     */
    fun setData(list: List<AccountInfo>) {
        accounts = list
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: AccountItemListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = accounts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_login_account, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val account = accounts[position]
        val google = account.getGoogleInfo()
        // Google takes precedence: its email, else its displayName; otherwise Facebook's email,
        // else its name; with no account at all the result is null.
        val email = if (google != null) google.email ?: google.displayName else account.getFacebookInfo()?.let { it.email ?: it.name }
        // The Facebook icon is shown whenever Google info is absent, even if Facebook info is
        // absent too.
        holder.icon.setImageResource(if (google != null) R.drawable.ic_account_google else R.drawable.ic_account_facebook)
        holder.text.text = email?.let { AccountEmailFormatter.format(it) } ?: account.getUserId()
        // The position is read when the row is tapped, not when it is bound.
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * item_login_account must contain accountIcon and accountText.
         */
        val icon: ImageView = view.findViewById(R.id.accountIcon)
        val text: TextView = view.findViewById(R.id.accountText)
    }
}
