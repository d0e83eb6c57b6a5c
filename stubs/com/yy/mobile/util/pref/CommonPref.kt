// Stand-in for the host app's settings.
package com.yy.mobile.util.pref

import com.yy.mobile.config.BasicConfig

class CommonPref {
    fun putBoolean(key: String, value: Boolean) =
            BasicConfig.getInstance().appContext.getSharedPreferences("CommonPref", 0).edit().putBoolean(key, value).apply()

    companion object {
        private val instance = CommonPref()

        fun instance() = instance
    }
}
