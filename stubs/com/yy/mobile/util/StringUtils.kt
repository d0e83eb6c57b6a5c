// Stand-in for the host app's string helper.
package com.yy.mobile.util

object StringUtils {
    fun safeParseInt(value: String?) = value?.toIntOrNull() ?: 0
}
