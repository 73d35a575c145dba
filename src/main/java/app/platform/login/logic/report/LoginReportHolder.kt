package app.platform.login.logic.report

/** The credential of the last sign-in until its login is reported: Google's id token, Facebook's auth code. */
class LoginReportHolder private constructor() {

    private val report = Report()

    fun get(): Report = report

    class Report {
        var loginToken: String? = null
        var authCode: String? = null
    }

    companion object {
        @JvmField
        val instance = LoginReportHolder()
    }
}
