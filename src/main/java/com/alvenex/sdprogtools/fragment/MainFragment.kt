/*
 * Builds the main screen: a language picker that sets a locale through App and recreates the
 * activity, two buttons that open links taken from string resources, and OBD and dash buttons that
 * start a BleConnectionManager info request or open DashOptionsFragment. Each Bluetooth action
 * first calls hasPermissionLocationForBT. It returns true only when the needed runtime permission
 * is already granted. Otherwise it starts a permission request, opens system settings or shows an
 * explanation dialog, and returns false, so the user has to tap again after granting. The
 * permission launcher is registered in onViewCreated, before any click listener can use it.
 */
package com.alvenex.sdprogtools.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alvenex.sdprogtools.App
import com.alvenex.sdprogtools.R
import com.alvenex.sdprogtools.base.BaseFragment
import com.alvenex.sdprogtools.databinding.FragmentMainBinding
import com.alvenex.sdprogtools.dialog.DashOptionsDialog
import com.alvenex.sdprogtools.ext.openUrl
import com.alvenex.sdprogtools.ext.showErrorSnackBar
import com.alvenex.sdprogtools.manager.BleConnectionManager
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class MainFragment : Hilt_MainFragment<FragmentMainBinding>(FragmentMainBinding::inflate) {

    @Inject
    lateinit var bleConnectionManager: BleConnectionManager

    /**
     * Assigned in onViewCreated, so hasPermissionLocationForBT must not run before the view has
     * been created.
     */
    private lateinit var launcherPermission: ActivityResultLauncher<Array<String>>


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback only reports a refusal and never retries the action that asked for the
        // permission; for example, {BLUETOOTH_SCAN=true, BLUETOOTH_CONNECT=false} shows one
        // snackbar.
        launcherPermission =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permResults ->
                for (resultData in permResults.values) {
                    if (!resultData) {
                        showErrorSnackBar(getString(R.string.permissions_requried))
                        // Stops at the first refusal, so several refused permissions still produce
                        // a single snackbar.
                        break
                    }
                }
            }

        binding.apply {
            // Any language code other than "pl" or "cs", including an unset one, shows the British
            // flag.
            when (App.language) {
                "pl" -> imageViewLanguage.setImageResource(R.drawable.pl)
                "cs" -> imageViewLanguage.setImageResource(R.drawable.cz)
                else -> imageViewLanguage.setImageResource(R.drawable.gb)
            }

            imageViewLanguage.setOnClickListener {
                val languages =
                    arrayOf("polski (Polska)", "English (United Kingdom)", "čeština (Česko)")
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.choose_language))
                    .setNegativeButton(getString(R.string.btn_cancel), null)
                    .setItems(languages) { _, i ->
                        when (i) {
                            0 -> App.setLocale(requireContext(), Locale("pl"))
                            1 -> App.setLocale(requireContext(), Locale("en", "GB"))
                            2 -> App.setLocale(requireContext(), Locale("cs"))
                        }
                        // Recreating reloads resources, so both the new locale and the matching
                        // flag take effect.
                        requireActivity().recreate()
                    }
                    .show()
            }

            buttonBuy.setOnClickListener {
                openUrl(getString(R.string.buy_link))
            }

            buttonWhatsNew.setOnClickListener {
                openUrl(getString(R.string.whats_new_link))
            }


            buttonOBD.setOnClickListener {
                if (hasPermissionLocationForBT()) {
                    bleConnectionManager.startGetInfo(BleConnectionManager.DeviceType.OBD)
                }
            }

            buttonDash.setOnClickListener {
                // The dialog only reports which option was chosen, and each choice checks
                // permissions again before acting.
                DashOptionsDialog.newInstance(object : DashOptionsDialog.DialogCallback {
                    override fun onUpdateClick() {
                        if (hasPermissionLocationForBT()) {
                            bleConnectionManager.startGetInfo(BleConnectionManager.DeviceType.DASH)
                        }
                    }

                    override fun onConfigClick() {
                        if (hasPermissionLocationForBT()) {
                            openViewFragmentWithBackStack(DashOptionsFragment())
                        }
                    }

                }).show(parentFragmentManager, "DashOptionsDialog")
            }
        }

    }

    /**
     * From Android 12 (S) on, the grant check uses BLUETOOTH_CONNECT; on earlier versions it uses
     * ACCESS_FINE_LOCATION.
     */
    fun hasPermissionLocationForBT(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When the system reports that no rationale is needed for BLUETOOTH_SCAN, both
                // Bluetooth permissions are requested together through launcherPermission.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)) {
                    launcherPermission.launch(
                        arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )
                    )
                } else {
                    // Permission was refused before: send the user to the app's system settings
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.permissions_requried),
                        Toast.LENGTH_SHORT
                    ).show()
                    // A package: URI holding this app's package name opens this app's own details
                    // page in system settings.
                    val uri = Uri.Builder()
                        .scheme("package")
                        .opaquePart(this@MainFragment.requireContext().packageName)
                        .build()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                    startActivity(intent)
                }
                // Both branches return false, so the caller skips its Bluetooth action until the
                // user taps again.
                false
            } else {
                true
            }
        } else {
            if (ActivityCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Before Android 12, a dialog explains the request first; only the OK button
                // launches it, and Cancel leaves the permission ungranted.
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(getString(R.string.alert_permission_location_bt))
                    .setPositiveButton(getString(R.string.btn_ok)) { _, _ ->
                        launcherPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION))
                    }
                    .setNegativeButton(getString(R.string.btn_cancel), null)
                    .show()

                return false
            }
        }
        // Reached on pre-S devices where ACCESS_FINE_LOCATION is already granted.
        return true
    }

}
