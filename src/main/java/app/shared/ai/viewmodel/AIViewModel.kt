package app.shared.ai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.network.HttpClient
import app.shared.ai.model.AITaskProgress
import app.shared.ai.model.AITaskResult
import app.shared.ai.model.Style
import app.shared.ai.model.StyleDetail
import app.shared.ai.model.StyleList
import app.shared.ai.model.Task
import app.shared.ai.model.UsageInfo
import com.nordalix.module_ai.entity.AIRecordEntity
import com.nordalix.module_ai.repository.StyleRepository

/**
 * AI picture generation through the backend: styles and the user's quota, starting a generation
 * (the AI tab) or one with a new prompt (the artwork screen), then following the task and its
 * artwork (the progress dialog). The task started last is kept in [StyleRepository], so the
 * dialog's own instance follows it.
 */
class AIViewModel : ViewModel() {
    private val repository = StyleRepository.getInstance()

    val stylesLoaded = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    val taskStarted = MutableLiveData<Boolean>()
    val promptState = MutableLiveData<Boolean>()
    private var taskState = MutableLiveData<Boolean>()
    private var artWorkState = MutableLiveData<Boolean>()
    private val progressChanged = MutableLiveData<Boolean>()
    private val quotaLoaded = MutableLiveData<Boolean>()

    private var inspirations: MutableList<String>? = null
    var usageInfo: UsageInfo? = null
        private set
    var currentTask: Task? = null
        private set
    val processinfo: Task?
        get() = currentTask
    private var taskResult: AITaskResult? = null
    private var artWork: AIRecordEntity? = null

    fun loadStyles() {
        HttpClient.enqueue<StyleList>("GET", "ai/styles", null, StyleList::class.java) { reply ->
            reply.data?.let {
                repository.setStyles(it.styles.orEmpty())
                inspirations = it.inspirations
            }
            stylesLoaded.value = reply.data != null
        }
    }

    fun getInspirations(): MutableList<String>? = inspirations

    fun getStyles(): List<Style> = repository.getStyles()

    /** Offers [text] as the first inspiration. */
    fun setInspiration(text: String) {
        inspirations?.let {
            it.remove(text)
            it.add(0, text)
        }
    }

    fun fetchRemainingCount() = loadUsage(loading)

    fun refreshQuota() = loadUsage(quotaLoaded)

    private fun loadUsage(done: MutableLiveData<Boolean>) {
        HttpClient.enqueue<UsageInfo>("GET", "ai/usage", null, UsageInfo::class.java) { reply ->
            reply.data?.let { usageInfo = it }
            done.value = reply.data != null
        }
    }

    fun isPromptNotRequired(): Boolean = usageInfo?.promptNotRequired ?: false

    fun getMaxDailyCount(): Int = usageInfo?.count ?: 0

    fun getQuota(): UsageInfo? = usageInfo

    fun isGenerating(): Boolean = usageInfo?.generating ?: false

    fun generate(pageId: Int, styleId: Int, inspiration: String) {
        repository.styleDetail = StyleDetail(styleId, inspiration)
        start("ai/generate", mapOf("pageId" to pageId, "styleId" to styleId, "prompt" to inspiration), taskStarted)
    }

    /** A new generation from the artwork [recordId] with another prompt, which the page offers again later. */
    fun regenerate(source: Int, recordId: String?, prompt: String) {
        repository.saveInspiration(source, prompt)
        start("ai/regenerate", mapOf("source" to source, "recordId" to recordId, "prompt" to prompt), progressChanged)
    }

    private fun start(path: String, body: Map<String, Any?>, done: MutableLiveData<Boolean>) {
        repository.task = null
        HttpClient.enqueue<Task>("POST", path, body, Task::class.java) { reply ->
            repository.task = reply.data
            currentTask = reply.data ?: Task(state = 3)
            done.value = reply.data != null
            promptState.value = true
        }
    }

    fun getProgress(): Task? = currentTask

    fun progressChanged(): LiveData<Boolean> = progressChanged

    fun quotaLoaded(): LiveData<Boolean> = quotaLoaded

    /** Asks where the followed task is in the queue. */
    fun queryTask() {
        HttpClient.enqueue<AITaskResult>("GET", "ai/task?taskId=${repository.task?.id}", null, AITaskResult::class.java) { reply ->
            taskResult = reply.data
            taskState.value = reply.data != null
        }
    }

    /** The progress dialog observes this anew on each show, so it follows only the task just started. */
    fun getTaskState(): LiveData<Boolean> = MutableLiveData<Boolean>().also { taskState = it }

    fun getTaskResult(): AITaskResult? = taskResult

    fun getTaskProgress(): AITaskProgress? = taskResult

    fun queryArtWork(keyId: String) {
        HttpClient.enqueue<AIRecordEntity>("GET", "ai/artwork?keyId=$keyId", null, AIRecordEntity::class.java) { reply ->
            artWork = reply.data
            artWorkState.value = reply.data != null
        }
    }

    fun getArtWorkState(): LiveData<Boolean> = MutableLiveData<Boolean>().also { artWorkState = it }

    fun getArtWork(): AIRecordEntity? = artWork
}
