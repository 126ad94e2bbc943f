/*
 * Runs the dashboard options screen: the service button checks the stored database version against
 * the server's list, may download a newer SQLite file, installs it as serviceMode.db and then
 * opens the car info screen. Control flows from the click handlers through checkDBVersion, then
 * showDownloadFileDialog or downloadFile, then processDatabase and openCarConfigView.
 * prefManager.dbVersion is the shared state that starts the check and is updated after a
 * successful install, with 0 meaning no local database.
 */
package com.alvenex.sdprogtools.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alvenex.sdprogtools.App
import com.alvenex.sdprogtools.R
import com.alvenex.sdprogtools.base.BaseFragment
import com.alvenex.sdprogtools.databinding.FragmentDashOptionsBinding
import com.alvenex.sdprogtools.ext.showErrorSnackBar
import com.alvenex.sdprogtools.manager.APIManager
import com.alvenex.sdprogtools.manager.PrefManager
import com.alvenex.sdprogtools.model.DbVersion
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint(BaseFragment::class)
class DashOptionsFragment :
    Hilt_DashOptionsFragment<FragmentDashOptionsBinding>(FragmentDashOptionsBinding::inflate) {

    @Inject
    lateinit var apiManager: APIManager

    @Inject
    lateinit var prefManager: PrefManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonService.setOnClickListener {
            // A stored version of 0 means no database is installed, so the user is asked before
            // anything is downloaded.
            if (prefManager.dbVersion == 0) {
                showDialogEmptyDB()
            } else {
                checkDBVersion()
            }
        }
        binding.buttonOBD.setOnClickListener {
            openViewFragmentWithBackStack(DashOBDFragment())
        }
        binding.buttonBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * With forceDownload the confirmation dialog is skipped and a newer file is downloaded at
     * once; if none is newer, nothing more happens and no screen is opened.
     */
    private fun checkDBVersion(forceDownload: Boolean = false): Job =
        lifecycleScope.launch {
            showLoader(getString(R.string.checking_version))
            kotlin.runCatching {
                val curVersion = prefManager.dbVersion
                val allDBs = withContext(Dispatchers.IO) { apiManager.getDbVersion() }
                // Takes the last entry, in list order, whose version exceeds the stored one; with
                // versions 3, 4, 5 and a stored 2 it returns 5, and it returns null when none is
                // newer.
                val newVersion = allDBs.lastOrNull {
                    it.dbVersion > curVersion
                }
                App.getKey()
                newVersion

            }.onSuccess {
                hideLoader()
                if (forceDownload) {
                    it?.let { it1 -> downloadFile(it1) }
                } else {
                    // The dialog or navigation waits until the fragment is resumed, so it does not
                    // run while the screen is in the background.
                    lifecycleScope.launchWhenResumed {
                        if (it != null) {
                            showDownloadFileDialog(it)

                        } else {
                            openCarConfigView()

                        }
                    }
                }
            }.onFailure {
                // Any exception from the fetch or the lookup ends here, and the loader is hidden
                // before the error is shown.
                hideLoader()
                lifecycleScope.launchWhenResumed {
                    showErrorSnackBar(getString(R.string.download_error))

                }

            }
        }

    private fun showDownloadFileDialog(dbVersion: DbVersion?) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.new_db_version))
            .setPositiveButton(getString(R.string.download_btn)) { _, _ ->
                dbVersion?.let { downloadFile(it) }
            }
            .setNegativeButton(getString(R.string.btn_cancel)) { _, _ ->
            }
            .show()
    }

    private fun showDialogEmptyDB() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.no_db_file))
            .setPositiveButton(getString(R.string.btn_yes)) { _, _ ->
                checkDBVersion(true)
            }
            .setNegativeButton(getString(R.string.btn_no)) { _, _ ->
            }
            .show()
    }

    private fun downloadFile(dbVersion: DbVersion) {
        // Empties the db download folder so a file left by an earlier attempt is not reused.
        File(requireContext().filesDir, "db").deleteRecursively()
        getFile(
            title = getString(R.string.preparing_files),
            url = "${APIManager.serverUrl}/dbrfwsfesfkhsifhni//${dbVersion.file}",
            name = "new_db.db",
            dir = "db"
        ) { success, _ ->
            if (success) {
                // This path matches the dir and name passed to getFile above.
                processDatabase(File(requireContext().filesDir, "db/new_db.db"), dbVersion.dbVersion)
            } else {
                showErrorSnackBar(getString(R.string.download_error))
            }
        }
    }

    private fun processDatabase(file: File, version: Int): Job =
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                showLoader(getString(R.string.preparing_title))
                // If the fragment is detached, context is null, so no file is replaced but
                // navigation is still scheduled.
                val dbFile = context?.getDatabasePath("serviceMode.db")
                if (dbFile != null) {
                    // The old database is removed before the copy, and the version is saved only
                    // after copyTo succeeds. If the copy throws, the stored version stays
                    // unchanged.
                    context?.deleteDatabase("serviceMode.db")
                    file.copyTo(dbFile, true)
                    file.delete()
                    prefManager.dbVersion = version
                }
                // UI work is sent back through lifecycleScope and waits for the resumed state
                // before the loader is hidden.
                lifecycleScope.launchWhenResumed {
                    hideLoader()
                    openCarConfigView()
                }
            }
        }

    private fun openCarConfigView() {
        val fr = DashCarInfoFragment()
        openViewFragmentWithBackStack(fr)
    }

}
