package app.platform.wallet.module.diamond.recharge.ui.adapter

import app.net.api.model.PaymentMethodInfo
import app.platform.wallet.payment.selection.method.PaymentSelection

/**
 * How the payment list of the purchase page in front behaves: whether it sells diamonds (the
 * diamond page) or VIP days, and whether the first method is chosen for the user.
 */
object PaymentMethodConfig {
    var inRechargePage = false
        private set
    private var autoSelect = true

    fun setInRechargePage(inRechargePage: Boolean) {
        this.inRechargePage = inRechargePage
    }

    fun setAutoSelect(autoSelect: Boolean) {
        this.autoSelect = autoSelect
    }

    /** The chosen method of [methods]; with auto-select on, the first one when none is chosen. */
    fun selected(methods: List<PaymentMethodInfo>): PaymentMethodInfo? {
        val selection = PaymentSelection.getInstance()
        if (autoSelect && selection.position !in methods.indices && methods.isNotEmpty()) selection.position = 0
        return methods.getOrNull(selection.position)
    }
}
