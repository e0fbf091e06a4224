/*
 * Starts MainActivity with the launch intent the package manager resolves, at a fixed screen size
 * and density and with native graphics, so that views lay out and draw. After the looper settles,
 * it prints the visible texts of the activity window and then of each dialog fragment's own
 * window. Last, it draws the decor view into a bitmap of the laid-out size and saves it as a PNG.
 * It asserts nothing; its use is in its output.
 */
package com.obdetra.fexlog

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.io.FileOutputStream

/**
 * Starts the app the way the launcher does, prints the texts on screen and writes
 * target/screenshot.png. Not part of the test run (the name does not end in Test); run it with
 * `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Fails at once when no launch intent resolves, instead of starting the activity without
        // one.
        val launcherIntent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: throw IllegalStateException("The manifest declares no launcher activity")
        val activity: FragmentActivity = Robolectric.buildActivity(MainActivity::class.java, launcherIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        println("Launcher intent: ${launcherIntent.component?.className}")
        println("Screen texts:")
        printTexts(activity.window.decorView, "  ")
        // Dialog fragments draw in their own windows, so their texts are read from each dialog's
        // decor view; a fragment without a dialog is skipped.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { dialog ->
            println("Dialog ${dialog.javaClass.simpleName}:")
            dialog.dialog?.window?.decorView?.let { printTexts(it, "  ") }
        }

        val decorView = activity.window.decorView
        val width = decorView.width
        val height = decorView.height
        // The size is the decor view's laid-out size under the configured qualifiers; createBitmap
        // throws if either size is 0.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        decorView.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot (${width}x$height): ${file.absolutePath}")
    }

    /**
     * Walks the tree depth first; a view that is not shown cuts off its whole subtree, and every
     * text, with its line breaks turned into " | ", prints on one line at the same indent.
     */
    private fun printTexts(view: View, indent: String) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) {
            println(indent + view.text.toString().replace("\n", " | "))
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
        }
    }
}
