package app.core.base.util

import app.modules.base.util.ToastHelper

/** Shows a short toast: the app's one [ToastHelper]. */
typealias Toaster = ToastHelper
