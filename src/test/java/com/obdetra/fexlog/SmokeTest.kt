package com.obdetra.fexlog

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appName() {
        val c = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("FlexLog", c.getString(R.string.app_name))
    }
}
