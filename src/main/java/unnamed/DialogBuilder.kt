package unnamed

import android.content.Context

/** The app's popup builder under its other names: each is [Dialogs.DialogBuilder]. */
open class DialogBuilder(context: Context) : Dialogs.DialogBuilder(context) {

    class Builder(context: Context) : Dialogs.DialogBuilder(context)

    class DialogBuilder(context: Context) : Dialogs.DialogBuilder(context)
}
