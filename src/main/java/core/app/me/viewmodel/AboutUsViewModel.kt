package core.app.me.viewmodel

import androidx.lifecycle.ViewModel
import core.app.base.config.AppConfigsInfo
import core.app.base.config.LoginConfig

/** The about screen's data: the support contacts of the backend's configuration. */
class AboutUsViewModel : ViewModel() {
    fun getContacts(): List<AppConfigsInfo.Contact> = LoginConfig.getSettings().getAppConfigsInfo()?.contacts ?: emptyList()
}
