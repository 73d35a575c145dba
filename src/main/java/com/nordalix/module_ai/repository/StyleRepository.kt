package com.nordalix.module_ai.repository

import app.shared.ai.model.Style
import app.shared.ai.model.StyleDetail
import app.shared.ai.model.Task

/**
 * What the AI screens share while the app runs: the styles, the last generation's style and prompt,
 * the task the progress dialog follows, and the prompts sent again from a page.
 */
class StyleRepository private constructor() {
    private var styles: List<Style> = emptyList()
    private val inspirations = HashMap<Int, String>()

    var styleDetail: StyleDetail? = null

    /** The generation started last; the progress dialog polls it. */
    var task: Task? = null

    /** Whether an artwork screen was opened, and from which page. */
    private var artWorkMode = false
    private var pageSource = 0

    fun getStyles(): List<Style> = styles

    fun setStyles(list: List<Style>) {
        styles = list
    }

    fun setArtWorkMode(enabled: Boolean) {
        artWorkMode = enabled
    }

    fun setPageSource(src: Int) {
        pageSource = src
    }

    fun saveInspiration(pageId: Int, text: String) {
        inspirations[pageId] = text
    }

    fun getInspirationFor(pageId: Int): String? = inspirations[pageId]

    companion object {
        @JvmField
        val instance = StyleRepository()

        @JvmStatic
        fun getInstance(): StyleRepository = instance
    }
}
