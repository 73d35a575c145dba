package app.core.ai.widget

import android.widget.TextView

/**
 * The AI tab's Create button modes: 1 a prompt is typed, 2 the prompt field is empty (the button
 * takes no tap), 3 no prompt is needed or a generation runs.
 */
object CreateButtons {
    fun update(button: TextView, mode: Int) {
        button.isEnabled = mode != 2
    }
}
