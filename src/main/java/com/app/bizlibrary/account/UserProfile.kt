/*
 * Holds a name, a VIP flag and an id, defaulting to empty strings and false.
 */
package com.app.bizlibrary.account

class UserProfile {
    var name: String = ""
    var vip: Boolean = false
    var id: String = ""
}
