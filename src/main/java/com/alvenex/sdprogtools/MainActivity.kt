/*
 * Hosts MainFragment and turns BleConnectionManager events into loaders, alert dialogs, snackbars
 * and a horizontal progress dialog. Device info triggers a version check. An accepted update
 * downloads the firmware through getFile and then hands the device back to the manager to flash
 * it. Progress, success, error and cancel during that update go through the progress dialog.
 */
package com.alvenex.sdprogtools

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alvenex.sdprogtools.base.BaseActivity
import com.alvenex.sdprogtools.ext.showErrorSnackBar
import com.alvenex.sdprogtools.ext.showSnackBar
import com.alvenex.sdprogtools.fragment.MainFragment
import com.alvenex.sdprogtools.manager.BleConnectionManager
import com.alvenex.sdprogtools.manager.checkVersion
import com.alvenex.sdprogtools.model.DeviceInfo
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var bleConnectionManager: BleConnectionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        // With edge-to-edge, the container is padded by the system bar insets so content is not
        // drawn under the bars. Returning the insets unconsumed lets child views see them too.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.container)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        openViewFragment(MainFragment())
        // callback is a property initializer, so it already exists here even though it is declared
        // below.
        bleConnectionManager.setCallback(callback)
    }

    private val callback = object : BleConnectionManager.Callback {
        override fun onConnected() {
        }

        override fun onSearching() {
            showLoader(getString(R.string.searching))
        }

        override fun onDisconnected() {
            hideLoader()
        }

        // Receiving device info ends the search loader. checkVersion compares the offered firmware
        // with the installed one, and its result selects both the message tail and which dialog is
        // shown. The message reads name, then serial line, then version line, a blank line, and
        // either the new version or the no-update text.
        override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
            hideLoader()
            val newVersion = checkVersion(deviceInfo.newFirmware, deviceInfo.firmwareVersion)

            val message = StringBuilder().apply {
                append(deviceInfo.name)
                append("\n")
                append(getString(R.string.device_serial))
                append(": ")
                append(deviceInfo.serialNumber)
                append("\n")
                append(getString(R.string.device_version))
                append(": ")
                append(deviceInfo.firmwareVersion)
                if (newVersion) {
                    append("\n\n")
                    append(getString(R.string.new_version_available))
                    append(": ")
                    append(deviceInfo.newFirmware)
                } else {
                    append("\n\n")
                    append(getString(R.string.no_new_version))
                }
            }

            // Only this dialog's positive button starts a download; the negative button just
            // closes it.
            if (newVersion) {
                MaterialAlertDialogBuilder(this@MainActivity)
                    .setMessage(message.toString())
                    .setPositiveButton(getString(R.string.btn_update)) { _, _ ->
                        downloadFile(deviceInfo)
                    }
                    .setNegativeButton(getString(R.string.btn_cancel)) { _, _ ->
                    }.show()
            } else {
                MaterialAlertDialogBuilder(this@MainActivity)
                    .setMessage(message.toString())
                    .setPositiveButton(getString(R.string.btn_ok)) { _, _ ->
                    }.show()
            }
        }

        override fun onConnectionError() {
            hideLoader()
            MaterialAlertDialogBuilder(this@MainActivity)
                .setMessage(getString(R.string.connection_error))
                .setPositiveButton(getString(R.string.btn_ok)) { _, _ -> }
                .show()
        }

        override fun onError() {
            hideLoader()
            MaterialAlertDialogBuilder(this@MainActivity)
                .setMessage(getString(R.string.no_devices))
                .setPositiveButton(getString(R.string.btn_ok)) { _, _ -> }
                .show()
        }

        // Swaps the loader for the horizontal progress dialog; cancelling it stops the connection
        // manager.
        override fun onFirmwareUpdateBegin() {
            hideLoader()
            showProgressHorizontalDialog(
                title = getString(R.string.updating_title),
                onCancel = {
                    bleConnectionManager.stop()
                })
        }

        override fun onFirmwareUpdateError() {
            hideProgressHorizontalDialog()
            showErrorSnackBar(getString(R.string.updating_error))
        }

        override fun onFirmwareUpdateSuccess() {
            hideProgressHorizontalDialog()
            showSnackBar(getString(R.string.updating_ok))
        }

        // Updates the dialog twice per event: once with the raw number and once with text, e.g.
        // progress 40 gives the updating title followed by ": 40%".
        override fun onFirmwareUpdateProgress(progress: Int) {
            setProgressHorizontalDialogMessage(progress)
            setProgressHorizontalDialogMessage("${getString(R.string.updating_title)}: $progress%")
        }

        override fun onNetConnectionError() {
            hideLoader()
            MaterialAlertDialogBuilder(this@MainActivity)
                .setMessage(getString(R.string.no_net))
                .setPositiveButton(getString(R.string.btn_ok)) { _, _ -> }
                .show()
        }

        override fun onConfigStart() {
            showLoader(getString(R.string.writing_parameters))
        }

        override fun onConfigError() {
            hideLoader()
            MaterialAlertDialogBuilder(this@MainActivity)
                .setMessage(getString(R.string.writing_parameters_error))
                .setPositiveButton(getString(R.string.btn_ok)) { _, _ ->
                    hideLoader()
                }.show()
        }

        // The loader from onConfigStart stays visible until the user taps OK here.
        override fun onConfigSuccess() {

            MaterialAlertDialogBuilder(this@MainActivity)
                .setMessage(getString(R.string.writing_parameters_ok))
                .setPositiveButton(getString(R.string.btn_ok)) { _, _ ->
                    hideLoader()
                }.show()

        }
    }


    /**
     * Deletes the firmware directory first so no earlier firmware.bin is left behind. getFile then
     * saves the manager's link as firmware/firmware.bin. Success starts the flash; failure only
     * shows a snackbar. The callback's second argument is ignored.
     */
    private fun downloadFile(deviceInfo: DeviceInfo) {
        val fileDir = File(filesDir, "firmware")
        fileDir.deleteRecursively()
        getFile(
            title = getString(R.string.preparing_files),
            url = bleConnectionManager.getFirmwareLink(deviceInfo),
            name = "firmware.bin",
            dir = "firmware"
        ) { success, _ ->
            if (success) {
                bleConnectionManager.updateFirmware(deviceInfo)
            } else {
                showErrorSnackBar(getString(R.string.download_error))
            }
        }
    }

}
