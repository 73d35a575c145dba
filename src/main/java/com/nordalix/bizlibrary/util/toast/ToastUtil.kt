package com.nordalix.bizlibrary.util.toast

import app.modules.base.storage.local.settings.AppSettings
import app.modules.base.util.ToastHelper

/** A toast where no screen is at hand: shown with the application's context. */
object ToastUtil {
    fun show(text: String) = ToastHelper.show(AppSettings.getInstance().context, text)
}
