/*
 * A dialog button handler that hands the config's privacy policy address to any app that can view
 * it. A null config or a null address makes the click do nothing, and the dialog is not dismissed
 * here.
 */
package dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import config.AppConfig

// Opens the config's privacy policy; with no config there is none to open.
class PrivacyPolicyClickListener(
    private val activity: Activity,
    private val appConfig: AppConfig?
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        appConfig?.privacyPolicyUrl?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }
}
