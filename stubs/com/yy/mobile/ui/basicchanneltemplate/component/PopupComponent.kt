// Stand-in for the host app's popup base.
package com.yy.mobile.ui.basicchanneltemplate.component

import android.support.v4.app.DialogFragment
import android.view.View

open class PopupComponent : DialogFragment() {
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
}
