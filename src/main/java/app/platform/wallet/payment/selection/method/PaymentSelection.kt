package app.platform.wallet.payment.selection.method

/** The payment method chosen on the purchase page in front: its position in the list, -1 for none. */
class PaymentSelection private constructor() {
    var position: Int = -1

    companion object {
        private val instance = PaymentSelection()

        @JvmStatic
        fun getInstance(): PaymentSelection = instance
    }
}
