/*
 * Closes the dialog and does nothing else, whichever button was pressed.
 */
package dialog

import android.content.DialogInterface

class NoClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
