/*
 * Checks the TextBindings helpers on a real EditText: setTextIfChanged leaves the Editable in
 * place when the text is equal and replaces it otherwise, and each bindTextWatcher call replaces
 * the watcher from the previous call.
 */
package app.textbinding

import android.widget.EditText
import androidx.databinding.InverseBindingListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TextBindingsTest {
    @Test
    fun setsTextOnlyWhenItDiffers() {
        val field = EditText(RuntimeEnvironment.getApplication())
        TextBindings.setTextIfChanged(field, "abc")
        // Holding the Editable lets assertSame tell a skipped set from a repeated one.
        val shown = field.text
        TextBindings.setTextIfChanged(field, "abc")
        assertSame(shown, field.text)
        TextBindings.setTextIfChanged(field, "abd")
        assertEquals("abd", TextBindings.getText(field))
    }

    @Test
    fun watcherFiresOnEachEditAndIsReplaced() {
        val field = EditText(RuntimeEnvironment.getApplication())
        var first = 0
        var second = 0
        TextBindings.bindTextWatcher(field, InverseBindingListener { first++ })
        field.setText("a")
        TextBindings.bindTextWatcher(field, InverseBindingListener { second++ })
        // setText and append each count once for the second listener; the first stays at its
        // single edit from before the rebind.
        field.setText("ab")
        field.append("c")
        assertEquals(1, first)
        assertEquals(2, second)
    }
}
