package com.nordalix.base.util.helper.click

import app.modules.base.util.view.click.ClickFilter

/** Drops a repeated click on the same view: the app's one [ClickFilter]. */
typealias ClickUtil = ClickFilter
