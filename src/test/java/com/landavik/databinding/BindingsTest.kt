package com.landavik.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every view binding of the app inflates its layout and finds each view it binds, of its type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsTest {
    @Test
    fun everyLayoutBindsItsViews() {
        // The activity's own inflater, which creates the fragments that layouts name.
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).create().get().layoutInflater
        val failures = File("src/main/java/com/landavik/databinding").list()!!.sorted().mapNotNull { file ->
            val binding = Class.forName("com.landavik.databinding." + file.removeSuffix(".java"))
            try {
                binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: java.lang.reflect.InvocationTargetException) {
                "${binding.simpleName}: ${e.targetException}"
            }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
