/*
 * Runs a speed test screen. setupView starts a new SpeedMeasureTask, wires the toolbar and the
 * test button, and loads one ad slot. The button's click and focus handling are handed to
 * TestButtonClickListener and FocusChangeListener, both of which receive this activity.
 * speedToAngle turns a speed value into a needle angle on a piecewise linear scale that tops out
 * at 240 degrees. The layout is bound by hand through the nested Inflater, which rejects a layout
 * lacking any required view.
 */
package com.velbevel.devplayer.activities

import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import c5.SpeedMeasureTask
import com.xtream.millertv.store.R
import app.databinding.dns.AppBarBinding
import app.databinding.dns.SpeedTestBinding
import utils.FocusChangeListener
import t3.BaseBindingActivity2
import t3.TestButtonClickListener

class SpeedTestActivity : BaseBindingActivity2<SpeedTestBinding>(Inflater) {

    /**
     * Null until setupView stores the task it has just started.
     */
    var speedTestTask: SpeedMeasureTask? = null
    /**
     * Public mutable state; within this class only visitedHosts is written, and only by setupView.
     */
    var currentSpeed: Float = 0f
    var peakSpeed: Float = 0f
    var needleAnimation: RotateAnimation? = null
    var visitedHosts = HashSet<String>()

    override fun initExtras() {

    }

    override fun setupView(): Unit = with(getBinding()) {
        // A fresh set is assigned each time setupView runs, so hosts from an earlier run are not
        // carried over.
        visitedHosts = HashSet<String>()
        // The measuring task is started as soon as the view is set up, before the button is
        // pressed, and is kept in speedTestTask.
        SpeedMeasureTask().also {
            speedTestTask = it
            it.start()
        }

        // Toolbar
        appBar.title.text = getString(R.string.speed_test)
        appBar.backButton.setOnClickListener { onBackPressed() }

        // Start button
        testButton.onFocusChangeListener = FocusChangeListener(testButton,this@SpeedTestActivity,false)
        // Inside with(getBinding()), this is the binding, so the listener gets the value 0, the
        // binding and the activity.
        testButton.setOnClickListener(TestButtonClickListener(0,this,this@SpeedTestActivity))

        // This layout has only one ad container, so the second slot is passed as null.
        loadAds(rlAds, null)
    }

    override fun observeData() {

    }

    /**
     * Each range adds its own slope onto the angle where the previous range ended. For 20 the
     * third branch gives 90 + (20 - 10) * 3 = 120, and for 5 the second gives 5 * 6 + 30 = 60;
     * toInt truncates any fraction. Speeds above 100 fall to the else branch and give 0, as does
     * NaN because every comparison with it fails. Negative speeds take the first branch and give
     * negative angles, so -1 gives -30.
     */
    fun speedToAngle(speed: Double): Int {
        return when {
            speed <= 1 -> (0 + speed * 30).toInt()          // 0–1 → 0°–30°
            speed <= 10 -> (speed * 6).toInt() + 30         // 1–10 → 36°–90°
            speed <= 30 -> (90 + (speed - 10) * 3).toInt()  // 10–30 → 90°–150°
            speed <= 50 -> (150 + (speed - 30) * 1.5).toInt()// 30–50 → 150°–180°
            speed <= 100 -> (180 + (speed - 50) * 1.2).toInt()// 50–100 → 180°–240°
            else -> 0
        }
    }

    // Binds activity_speed_test, failing on the first missing required view
    private object Inflater : (LayoutInflater) -> SpeedTestBinding {
        override fun invoke(inflater: LayoutInflater): SpeedTestBinding {
            val view = inflater.inflate(R.layout.activity_speed_test, null, false)
            // download, ping and upload must be present but are not kept; the other views are
            // passed to SpeedTestBinding in the order they are found.
            var missingId = R.id.barSpeed
            val barSpeed = ViewBindings.findChildViewById<ImageView>(view, R.id.barSpeed)
            if (barSpeed != null) {
                missingId = R.id.downText
                val downText = ViewBindings.findChildViewById<TextView>(view, R.id.downText)
                if (downText != null) {
                    missingId = R.id.download
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.download) != null) {
                        missingId = R.id.graphChart
                        val graphChart = ViewBindings.findChildViewById<LinearLayout>(view, R.id.graphChart)
                        if (graphChart != null) {
                            missingId = R.id.includeAppBar
                            val appBarView = ViewBindings.findChildViewById<View>(view, R.id.includeAppBar)
                            if (appBarView != null) {
                                val appBar = AppBarBinding.bind(appBarView)
                                missingId = R.id.ping
                                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ping) != null) {
                                    missingId = R.id.pingText
                                    val pingText = ViewBindings.findChildViewById<TextView>(view, R.id.pingText)
                                    if (pingText != null) {
                                        missingId = R.id.rlAds
                                        val rlAds = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rlAds)
                                        if (rlAds != null) {
                                            missingId = R.id.testButton
                                            val testButton = ViewBindings.findChildViewById<Button>(view, R.id.testButton)
                                            if (testButton != null) {
                                                missingId = R.id.uplText
                                                val uplText = ViewBindings.findChildViewById<TextView>(view, R.id.uplText)
                                                if (uplText != null) {
                                                    missingId = R.id.upload
                                                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.upload) != null) {
                                                        return SpeedTestBinding(view, barSpeed, downText, graphChart, appBar,
                                                            pingText, rlAds, testButton, uplText)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
