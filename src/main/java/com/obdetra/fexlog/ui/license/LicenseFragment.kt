/*
 * Shows one text from the resources under an action bar with a back button. It keeps the bottom
 * navigation visible, unlike the other screens in this document, which hide it.
 */
package com.obdetra.fexlog.ui.license

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentLicenseBinding
import com.obdetra.fexlog.tools.FragmentBase

/**
 * The licenses of the libraries the app uses.
 */
class LicenseFragment : FragmentBase() {

    private var _binding: FragmentLicenseBinding? = null
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.VISIBLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLicenseBinding.inflate(inflater, container, false)
        binding.fTextLicenseInfo.text = getString(R.string.license_info)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.hub_license))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws, so nothing may touch binding until onCreateView
        // runs again.
        _binding = null
    }
}
