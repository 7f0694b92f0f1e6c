package androidx.lifecycle

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewTreeOwnerTest {
    @Test
    fun storedOwnerIsFoundFromAChild() {
        val context = RuntimeEnvironment.getApplication()
        val child = View(context)
        val root = FrameLayout(context).apply { addView(child) }
        val owner = object : LifecycleOwner {
            override fun getLifecycle(): Lifecycle = LifecycleRegistry(this)
        }
        root.a(owner)
        assertSame(owner, ViewTreeLifecycleOwner.get(child))
    }
}
