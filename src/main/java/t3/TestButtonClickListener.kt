/*
 * Runs the speed test on a worker thread, sharing the waiting SpeedMeasureTask and the needle
 * state (needleAnimation, currentSpeed, peakSpeed) with SpeedTestActivity; each view change is
 * posted through runOnUiThread.
 */
package t3

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import app.databinding.dns.SpeedTestBinding
import c5.SpeedMeasureTask
import com.velbevel.devplayer.activities.SpeedTestActivity
import com.xtream.millertv.store.R
import utils.AppToast

/**
 * Test button of the speed test: waits for the current task's ping, then measures download and
 * upload, showing each figure and moving the needle; a fresh task is started for the next test.
 */
class TestButtonClickListener(
    private val code: Int,
    private val binding: SpeedTestBinding,
    private val activity: SpeedTestActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (code != 0) return
        // Stays disabled until the run ends, so a second tap cannot start a parallel test; both
        // outcomes below enable it again.
        binding.testButton.isEnabled = false
        Thread {
            // Uses the task the activity started in advance, or starts a new one; join blocks only
            // this worker thread.
            val task = activity.speedTestTask ?: SpeedMeasureTask().also { it.start() }
            task.join()
            // A negative ping means the measurement failed, so only the toast is shown.
            if (task.pingMs < 0) {
                activity.runOnUiThread {
                    AppToast.make(2000, 3, activity, activity.getString(R.string.speed_test_failed)).show()
                    binding.testButton.isEnabled = true
                }
            } else {
                show(binding.pingText, activity.getString(R.string.speed_ping_value, task.pingMs), null)
                show(binding.downText, null, task.download())
                show(binding.uplText, null, task.upload())
                activity.runOnUiThread { binding.testButton.isEnabled = true }
            }
            // Started in both outcomes so the next tap has a task waiting.
            activity.speedTestTask = SpeedMeasureTask().also { it.start() }
        }.start()
    }

    private fun show(view: TextView, text: String?, speed: Double?) = activity.runOnUiThread {
        view.text = text ?: activity.getString(R.string.speed_value, speed)
        if (speed != null) moveNeedle(speed.toFloat())
    }

    /**
     * Rotates the needle from the angle of the previous speed to the new one, pivoting at the
     * middle of its bottom edge; fillAfter keeps it where it stops.
     */
    private fun moveNeedle(speed: Float) = with(activity) {
        needleAnimation = RotateAnimation(
            speedToAngle(currentSpeed.toDouble()).toFloat(), speedToAngle(speed.toDouble()).toFloat(),
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f
        ).apply { duration = 500; fillAfter = true }
        binding.barSpeed.startAnimation(needleAnimation)
        currentSpeed = speed
        peakSpeed = maxOf(peakSpeed, speed)
    }
}
