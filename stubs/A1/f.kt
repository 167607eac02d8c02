// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback under its R8 name.
package A1

import java.io.Serializable

interface f {
    /** onResultReceived(code, data) */
    fun d(code: Int, data: Serializable?)

    /** onDiagnosticReceived */
    fun e()
}
