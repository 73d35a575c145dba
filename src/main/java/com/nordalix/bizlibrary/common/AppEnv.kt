package com.nordalix.bizlibrary.common

/** The library's environment; the views that need it touch it once so it is set up. */
object AppEnv
