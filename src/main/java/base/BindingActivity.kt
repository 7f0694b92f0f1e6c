package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import utils.AdsUtils

/**
 * Root of the view-binding activity bases: inflates the binding, sets it as the content view, then
 * runs the hooks of the base that extends it ([runHooks]), once.
 */
abstract class BindingActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity() {

    lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        runHooks()
    }

    protected abstract fun runHooks()

    fun loadAds(adView1: View?, adView2: View?) {
        AdsUtils.loadAd(this, adView1)
        AdsUtils.loadAd(this, adView2)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelFactory(super.getDefaultViewModelProviderFactory())
}
