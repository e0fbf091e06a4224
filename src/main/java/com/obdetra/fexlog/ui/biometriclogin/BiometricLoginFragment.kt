/*
 * Shows a login button over an action bar that carries only the app name and no up arrow. The
 * biometric prompt opens as soon as the view is created and again on each button press. Back
 * closes the activity instead of leaving this screen.
 */
package com.obdetra.fexlog.ui.biometriclogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentBiometricloginBinding
import com.obdetra.fexlog.tools.BiometricLogin
import com.obdetra.fexlog.tools.FragmentBase

/**
 * Covers the app until the biometric login succeeds. Back leaves the app instead of skipping the
 * login.
 */
class BiometricLoginFragment : FragmentBase() {

    private var _binding: FragmentBiometricloginBinding? = null
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.GONE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBiometricloginBinding.inflate(inflater, container, false)
        binding.fButtonLogin.setOnClickListener {
            BiometricLogin(this).prompt()
        }
        // The callback is tied to the view's lifecycle, so it is removed once this view is
        // destroyed and back works normally again.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            requireActivity().finish()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.title = getString(R.string.app_name)
        actionBar?.setDisplayHomeAsUpEnabled(false)
        // The prompt opens without a tap each time the view is created. The button only opens it
        // again after it was dismissed.
        BiometricLogin(this).prompt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
