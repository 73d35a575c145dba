package com.app.services_login.bean

/** A saved third-party sign-in: the saved-account list's [lib.app.login.model.AccountInfo]. */
typealias ThirdLoginInfo = lib.app.login.model.AccountInfo
