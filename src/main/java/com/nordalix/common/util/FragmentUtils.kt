package com.nordalix.common.util

/** Adds a fragment to a container of the activity: the app's one fragment helper. */
typealias FragmentUtils = lib.common.core.util.FragmentHelper
