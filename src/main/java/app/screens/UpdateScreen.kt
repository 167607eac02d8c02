package app.screens

import F.r_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import runtime.Locals
import runtime.Ui

/** Says an update is available: one button opens [url]; unless [force], another goes on to the main screen. */
fun UpdateScreen(force: Boolean, url: String, composer: r_2, changed: Int) {
    composer.W(1528011264)
    val context = composer.l(Locals.context) as Context
    Ui.Column(composer) {
        Ui.Text("A new version of the app is available.", composer)
        if (force) Ui.Text("Please update to keep using the app.", composer)
        Ui.Button("Update", {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }, composer)
        if (!force) Ui.Button("Later", { y1.C_2.find(context).navigate("main_screen", "update_screen/{force}/{url}", true) }, composer)
    }
    composer.t()?.d = { c, _ -> UpdateScreen(force, url, c, changed or 1) }
}
