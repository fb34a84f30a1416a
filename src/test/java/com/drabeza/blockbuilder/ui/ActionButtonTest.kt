package com.drabeza.blockbuilder.ui

import android.app.Application
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.drabeza.blockbuilder.ui.molecule.ActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActionButtonTest {

    @Test
    fun showsTheTitleAndIconItsAttributesGive() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val attributes = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.text, "Play")
            .addAttribute(R.attr.icon, "@drawable/ic_bookmark_line")
            .build()

        val button = ActionButton(context, attributes)

        assertEquals("Play", button.findViewById<TextView>(R.id.action_button_text).text.toString())
        assertNotNull(button.findViewById<AppCompatImageView>(R.id.action_button_icon).drawable)
    }
}
