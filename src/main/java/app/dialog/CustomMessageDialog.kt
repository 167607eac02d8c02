package app.dialog

import F.r_2
import android.content.Context
import app.model.CustomMessageDialogData
import runtime.Locals
import runtime.Ui

/** Shows the data's title and message; its button closes the dialog (pops it off the back stack). */
fun CustomMessageDialog(data: CustomMessageDialogData, composer: r_2, changed: Int) {
    composer.W(-1404733154)
    val navController = y1.C_2.find(composer.l(Locals.context) as Context)
    Ui.Column(composer) {
        Ui.Text(data.title, composer)
        Ui.Text(data.message, composer)
        Ui.Button("OK", { navController.l() }, composer)
    }
    composer.t()?.d = { c, _ -> CustomMessageDialog(data, c, changed or 1) }
}
