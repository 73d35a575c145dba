/*
 * Lists the languages of a comic, loaded on a background thread, and stores the tapped one's code
 * under the book's language preference, which the reader's view model reads back for translation.
 * start opens the screen for a result. A tap sets RESULT_OK and closes the screen, while back
 * closes it with no result set.
 */
package com.nordalix.module_manga.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.manga.data.MangaContent
import app.modules.base.storage.local.settings.AppSettings
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import com.nordalix.bizlibrary.ui.SimpleNavBarView
import com.nordalix.module_manga.R
import com.nordalix.module_manga.presentation.viewmodel.MangaReadingViewModel
import h.n.a.g.LanguageInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The languages a comic is translated into; the one tapped is kept for the book and the screen answers OK. */
class PTMangaLangSettingActivity : BaseActivity() {

    override fun onPrepareLayout(savedInstanceState: Bundle?) {
        super.onPrepareLayout(savedInstanceState)
        setContentView(R.layout.activity_manga_tag_search)
        // The book id is read under the same extra key that start puts it with; a missing extra
        // gives an empty id.
        val bookId = intent.getStringExtra(StringResources[30729]) ?: ""
        findViewById<SimpleNavBarView>(R.id.manga_tag_nav).setOnBackClick { finish() }
        val list = findViewById<RecyclerView>(R.id.manga_tag_list)
        list.layoutManager = LinearLayoutManager(this)
        lifecycleScope.launch {
            // A comic that can't be loaded, or has no languages, gives an empty list rather than
            // an error.
            val languages = withContext(Dispatchers.IO) { MangaContent.comic(this@PTMangaLangSettingActivity, bookId, true)?.languages } ?: emptyList()
            // The adapter is set only once the languages have come, so the list stays empty until
            // then.
            list.adapter = LanguageAdapter(languages) { choose(bookId, it) }
        }
    }

    private fun choose(bookId: String, language: LanguageInfo) {
        // The key is per book, so each comic keeps its own choice; apply writes it asynchronously
        // before the screen closes.
        AppSettings.getInstance().prefs.edit().putString(MangaReadingViewModel.languageKey(bookId), language.code).apply()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private class LanguageAdapter(private val languages: List<LanguageInfo>, private val onTap: (LanguageInfo) -> Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        /**
         * Rows come from the platform's one-line list layout, whose root is a TextView, which is
         * why the item view can be cast.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val language = languages[position]
            (holder.itemView as TextView).text = language.name
            holder.itemView.setOnClickListener { onTap(language) }
        }

        override fun getItemCount(): Int = languages.size
    }

    companion object {
        fun start(activity: Activity, requestCode: Int, bookId: String) {
            activity.startActivityForResult(Intent(activity, PTMangaLangSettingActivity::class.java).putExtra(StringResources[30729], bookId), requestCode)
        }
    }
}
