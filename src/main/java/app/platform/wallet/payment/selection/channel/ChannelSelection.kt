package app.platform.wallet.payment.selection.channel

/** The payment channel a recharge went through: the position of its method, -1 for none yet. */
class ChannelSelection private constructor() {
    var position: Int = -1

    companion object {
        private val instance = ChannelSelection()

        @JvmStatic
        fun getInstance(): ChannelSelection = instance
    }
}
