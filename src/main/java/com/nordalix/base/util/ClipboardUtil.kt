package com.nordalix.base.util

import app.platform.core.util.ClipboardHelper

/** Copies a view's text to the clipboard: the app's one [ClipboardHelper]. */
typealias ClipboardUtil = ClipboardHelper
