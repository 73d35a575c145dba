package app.modules.login

import com.nordalix.pockettoon.R

/** View ids of the login module's screens. */
object ResourceIds {
    // The interest picker
    val skipButton = R.id.skipButton
    val enterButton = R.id.enterButton
    val comicsItem = R.id.comicsItem
    val pictureItem = R.id.pictureItem
    val novelItem = R.id.novelItem
    val videoItem = R.id.videoItem
    val comicsCheck = R.id.comicsCheck
    val pictureCheck = R.id.pictureCheck
    val novelCheck = R.id.novelCheck
    val videoCheck = R.id.videoCheck
    val welcomeText = R.id.welcomeText
    val chooseText = R.id.chooseText
    val comicText = R.id.comicText
    val galleryText = R.id.galleryText
    val novelText = R.id.novelText
    val videoText = R.id.videoText

    // The sign-up tab
    val signupList = R.id.signupList

    // The login tab, and the container of its saved-account overlay on the login page
    val clGoogle = R.id.clGoogle
    val clFacebook = R.id.clFacebook
    val tvGoogle = R.id.tvGoogle
    val tvFacebook = R.id.tvFacebook
    val tvGoogleLatest = R.id.tvGoogleLatest
    val tvFacebookLatest = R.id.tvFacebookLatest
    val tvOr = R.id.tvOr
    val tvId = R.id.tvId
    val loginRecordContainer = R.id.upqnxaqpkitxxb
}
