/*
 * Hosts StreamFragment in a plain activity, passing along the launching intent's extras plus an
 * is_from_activity marker. Permission results are forwarded to PermissionUtils, and configuration
 * changes recreate the activity unless DeviceUtils reports they should be ignored.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import com.xtream.millertv.store.R
import app.databinding.dns.StreamFragmentBinding
import utils.DeviceUtils
import utils.PermissionUtils
import t3.BaseBindingActivity2
import app.home.StreamFragment

class StreamFragmentActivity : BaseBindingActivity2<StreamFragmentBinding>(Inflater) {

    override fun initExtras() {
    }

    override fun setupView() {
        val streamFragment = StreamFragment()
        // When the intent has no extras the safe call skips apply, so the fragment gets null
        // arguments and no is_from_activity flag.
        val bundle = intent.extras?.apply {
            putBoolean("is_from_activity", true)
        }
        streamFragment.arguments = bundle
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment the container held before adding the new one.
        transaction.replace(R.id.fragmentContainer, streamFragment)
        transaction.commit()
    }

    override fun observeData() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base call runs first so that fragments still get the result; the last argument is
        // passed as null.
        PermissionUtils.onPermissionResult(requestCode,permissions,grantResults,this, null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!DeviceUtils.ignoresConfigurationChange(this)) {
            recreate()
        }
    }

    // Binds activity_stream_fragment, failing when the fragment container is missing
    private object Inflater : (LayoutInflater) -> StreamFragmentBinding {
        override fun invoke(inflater: LayoutInflater): StreamFragmentBinding {
            val view = inflater.inflate(R.layout.activity_stream_fragment, null, false)
            // Only the fragment container is required; the root is then cast to ConstraintLayout,
            // which throws if the root is another type.
            if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer) == null) {
                val resourceName = view.resources.getResourceName(R.id.fragmentContainer)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            return StreamFragmentBinding(view as ConstraintLayout)
        }
    }

}
