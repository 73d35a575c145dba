package app.suite.base.util.ui

/** Sets a page's window up in the app's look: the app's status bar style. */
typealias WindowHelper = core.app.base.display.bars.StatusBarStyle
