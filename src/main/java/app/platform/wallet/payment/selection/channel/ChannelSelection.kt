package app.platform.wallet.payment.selection.channel

/** The payment channel chosen on the purchase page: the chosen method of its list (PaymentSelection). */
typealias ChannelSelection = app.platform.wallet.payment.selection.method.PaymentSelection
