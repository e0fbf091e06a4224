package com.obdetra.fexlog.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdetra.fexlog.BuildConfig
import com.obdetra.fexlog.R
import com.obdetra.fexlog.databinding.FragmentAboutBinding
import com.obdetra.fexlog.tools.FragmentBase
import com.obdetra.fexlog.tools.URLHandler
import com.obdetra.fexlog.ui.adapters.AboutInfosAdapter
import com.obdetra.fexlog.ui.adapters.SettingsItem
import com.obdetra.fexlog.ui.bottomsheetdispensatio.BottomSheetDispensatioFragment

/**
 * About the app: the app card and a list of links (rate, the Dispensatio app, share, feedback).
 */
class AboutFragment : FragmentBase(), AboutInfosAdapter.OnItemClickListener {

    private var _binding: FragmentAboutBinding? = null
    private val binding get() = _binding!!

    override var bottomNavigationViewVisibility = View.VISIBLE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        val root: View = binding.root

        binding.fTextFlexLog.text = getString(R.string.aboutinfo_version, getString(R.string.app_name), BuildConfig.VERSION_NAME)

        // The order is the position handled in onItemClick.
        val items = listOf(
            SettingsItem(R.drawable.ic_app_logo, getString(R.string.aboutinfo_rate), ""),
            SettingsItem(android.R.drawable.ic_menu_agenda, getString(R.string.aboutinfo_dispensatio), ""),
            SettingsItem(android.R.drawable.ic_menu_share, getString(R.string.aboutinfo_share), ""),
            SettingsItem(android.R.drawable.ic_dialog_email, getString(R.string.aboutinfo_feedback), "")
        )
        binding.listInfos.adapter = AboutInfosAdapter(items, this)
        binding.listInfos.layoutManager = LinearLayoutManager(root.context)
        binding.listInfos.isNestedScrollingEnabled = false

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionBarWithBackButton(getString(R.string.hub_about))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onItemClick(position: Int) {
        val storeURL = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID
        when (position) {
            0 -> URLHandler().open(context, storeURL)
            1 -> BottomSheetDispensatioFragment.show(this)
            2 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, storeURL)
                startActivity(Intent.createChooser(intent, getString(R.string.aboutinfo_share)))
            }
            3 -> {
                val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME)
                startActivity(Intent.createChooser(intent, getString(R.string.aboutinfo_feedback)))
            }
        }
    }
}
