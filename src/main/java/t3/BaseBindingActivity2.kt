package t3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import utils.AdsUtils

/**
 * Inflates the binding (read through [getBinding]) as the content view, then runs initExtras,
 * setupView and observeData, in that order, once.
 */
abstract class BaseBindingActivity2<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity() {

    private lateinit var viewBinding: VB

    fun getBinding(): VB = viewBinding

    abstract fun initExtras()

    abstract fun setupView()

    abstract fun observeData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = inflate(layoutInflater)
        setContentView(viewBinding.root)
        initExtras()
        setupView()
        observeData()
    }

    fun loadAds(adView1: View?, adView2: View?) {
        AdsUtils.loadAd(this, adView1)
        AdsUtils.loadAd(this, adView2)
    }
}
