/*
 * Hosts the video list for one tag under a nav bar titled with the tag's name. start puts the
 * tag's id and name into the intent, and onInit reads them back to set the title and build the
 * list fragment.
 */
package com.nordalix.module_video.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.modules.base.ui.activity.BaseActivity
import com.nordalix.bizlibrary.ui.SimpleNavBarView
import com.nordalix.module_video.R
import com.nordalix.module_video.ui.PTVideoListFragment

/** The videos carrying a tag, under the tag's name; opened from a tag of a video's detail screen ([start]'s contentId). */
class PTVideoTagSearchActivity : BaseActivity() {

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_video_tag_search)
        val bar = findViewById<SimpleNavBarView>(R.id.tag_search_bar)
        bar.title.text = intent.getStringExtra(EXTRA_TAG)
        bar.setOnBackClick { finish() }
        // After recreation the fragment manager restores the list by itself, so adding it again
        // would stack a second copy. A missing tag id reads as 0, and the list then sends tag 0.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.tag_search_list, PTVideoListFragment.ofTag(intent.getIntExtra(EXTRA_TAG_ID, 0)))
                .commit()
        }
    }

    companion object {
        private const val EXTRA_TAG_ID = "tagId"
        private const val EXTRA_TAG = "tag"

        fun start(activity: Activity, contentId: String, tagId: Int, tag: String) {
            activity.startActivity(
                Intent(activity, PTVideoTagSearchActivity::class.java)
                    .putExtra(EXTRA_TAG_ID, tagId).putExtra(EXTRA_TAG, tag)
            )
        }
    }
}
