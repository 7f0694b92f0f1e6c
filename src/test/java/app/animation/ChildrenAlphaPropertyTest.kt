/*
 * Checks that CHILDREN_ALPHA on a view group reads 1 before any set, writes the given alpha to
 * every child, and afterwards reads back the value it stored.
 */
package app.animation

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChildrenAlphaPropertyTest {
    @Test
    fun setsEveryChildAndReadsBackTheStoredValue() {
        val context = RuntimeEnvironment.getApplication()
        // Two children, so the check covers more than the first child.
        val group = FrameLayout(context).apply { repeat(2) { addView(View(context)) } }
        assertEquals(1f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f)
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.25f)
        assertEquals(0.25f, group.getChildAt(0).alpha, 0f)
        assertEquals(0.25f, group.getChildAt(1).alpha, 0f)
        assertEquals(0.25f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f)
    }
}
