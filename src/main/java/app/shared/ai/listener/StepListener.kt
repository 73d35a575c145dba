package app.shared.ai.listener

/**
 * The AI guide's steps: a step fragment reports its button (…Next, …Create), which is the end of
 * that step (…Finished) for the guide that listens.
 */
interface StepListener {
    fun onFirstStepNext() = onFirstStepFinished()

    fun onSecondStepNext() = onSecondStepFinished()

    fun onThirdStepCreate() = onThirdStepFinished()

    fun onFirstStepFinished() {}

    fun onSecondStepFinished() {}

    fun onThirdStepFinished() {}
}
