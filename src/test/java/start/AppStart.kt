package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import app.prefs.AppPreferences
import com.squareup.picasso.PicassoProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testutil.PanelServer
import java.io.File

/**
 * The README's start (run by name only: `mvn test -Dtest=AppStart`): starts the stand-in panel,
 * launches the manifest's launcher activity and follows each screen it opens, printing its name
 * and saving a PNG of it under target/start/. First a fresh start, then one with the demo profile
 * signed in (as the Xtream login leaves it) against the stand-in panel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun start() = PanelServer().use { server ->
        // Robolectric starts no manifest providers; on a device this one hands Picasso its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        follow("fresh")
        AppPreferences.editor!!.putString("url", server.url).putString("username", "demo")
            .putString("password", "demo123").putString("userId", "1").putBoolean("userLogin", true).apply()
        follow("signed-in")
    }

    private fun follow(run: String) {
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 1
        while (intent != null && step <= 6) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = try {
                Robolectric.buildActivity(type, intent).setup().get()
            } catch (e: RuntimeException) {
                return println("Start ($run) screen $step: ${type.name} failed to start: $e")
            }
            ShadowLooper.idleMainLooper()
            val name = "$run-$step-${type.simpleName}"
            println("Start ($run) screen $step: ${type.name}")
            save(activity, File("target/start/$name.png"))
            intent = next(activity)
            step++
        }
    }

    /** The next screen the app opens within 15 s (background work included), or null. */
    private fun next(activity: Activity): Intent? {
        repeat(150) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            (shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
