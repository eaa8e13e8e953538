package com.android.movies.customized

import android.content.Context
import android.content.SharedPreferences

/** Booleans in the preferences file named by init(). */
object SharedPrefs {
    private var prefsName = ""
    private lateinit var prefs: SharedPreferences

    fun init(name: String) {
        prefsName = name
    }

    fun with(context: Context): SharedPrefs {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        return this
    }

    fun getBoolean(key: String, default: Boolean) = prefs.getBoolean(key, default)

    fun saveBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
}
