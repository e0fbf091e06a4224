package com.obdetra.fexlog

import android.os.Looper
import androidx.core.content.FileProvider
import com.obdetra.fexlog.database.DatabaseHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric gives each test a fresh app and data folder, but static caches outlive it: drop the
 * DatabaseHandler singleton and FileProvider's roots of an earlier test's folders.
 */
fun resetApp() {
    val instance = DatabaseHandler::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (instance.get(null) as DatabaseHandler?)?.close()
    instance.set(null, null)
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Starts the app as the launcher does, on a fresh database. */
fun startApp(): MainActivity {
    resetApp()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
}
