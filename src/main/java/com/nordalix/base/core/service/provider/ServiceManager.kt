package com.nordalix.base.core.service.provider

import app.platform.base.framework.service.locator.ServiceLocator

/** Looks services up in the app's one registry. */
typealias ServiceManager = ServiceLocator
