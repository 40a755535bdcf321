/*
 * Finishes the activity behind a dialog when the button is pressed.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.DialogInterface

// Closes the screen that the dialog was built on.
class YesClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        var context = (dialog as Dialog).context
        // A dialog's context can be a wrapper, such as a themed context, so base contexts are
        // unwrapped until the Activity is reached.
        while (context !is Activity) context = (context as ContextWrapper).baseContext
        context.finish()
    }
}
