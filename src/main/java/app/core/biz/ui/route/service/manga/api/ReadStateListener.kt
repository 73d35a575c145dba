package app.core.biz.ui.route.service.manga.api

/** The comic detail screen as the listener it hands to the login page. */
interface ReadStateListener
