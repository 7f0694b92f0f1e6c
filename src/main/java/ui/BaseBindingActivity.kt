package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import utils.AdsUtils

/**
 * Inflates the binding as the content view and runs setupViews once in onCreate; onStartView and
 * onStopView run in onStart and onStop.
 */
abstract class BaseBindingActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity() {

    lateinit var binding: VB

    abstract fun setupViews()

    abstract fun onStartView()

    abstract fun onStopView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    override fun onStart() {
        super.onStart()
        onStartView()
    }

    override fun onStop() {
        onStopView()
        super.onStop()
    }

    fun loadAds(adContainer1: View?, adContainer2: View?) {
        AdsUtils.loadAd(this, adContainer1)
        AdsUtils.loadAd(this, adContainer2)
    }
}
