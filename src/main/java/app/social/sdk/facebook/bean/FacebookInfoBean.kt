package app.social.sdk.facebook.bean

/** The Facebook account a sign-in returned. */
class FacebookInfoBean(val id: String)
