package com.nordalix.bizcommon.ui.router.service.module.api

/** The reader as the listener it hands to the login page. */
interface ReadingCallbacks
