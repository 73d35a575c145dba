package com.app.services_login.newv.model

/** A sign-in option row: its id, its label and its icons at rest and when highlighted. */
data class LoginOptionItem(val id: Int, val defaultIcon: Int, val label: String, val highlightedIcon: Int) {
    fun type(): Int = id
}
