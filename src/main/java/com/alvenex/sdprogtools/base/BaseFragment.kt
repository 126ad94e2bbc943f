/*
 * Gives fragments the same loader, progress dialog and download helpers as the activity, on top of
 * view binding. onCreateView builds the binding from the constructor's bindingInflater, and
 * binding is valid only between onCreateView and onDestroyView. Dialogs are shown through
 * parentFragmentManager, while openViewFragmentWithBackStack uses the host activity's manager. On
 * destroy, child fragments are removed and the loader is dismissed.
 */
package com.alvenex.sdprogtools.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.alvenex.sdprogtools.R
import java.io.File

open class BaseFragment<VB : ViewBinding>(val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    Fragment() {
    /**
     * Cleared in onDestroyView so the fragment does not keep the view hierarchy once its view is
     * gone.
     */
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    private var progressDialog: ProgressDialog? = null
    private var progressHorizontalDialog: ProgressHorizontalDialog? = null
    /**
     * Lazy because requireContext throws IllegalStateException unless the fragment is attached, so
     * first use must happen while it is attached.
     */
    private val filesDownloadManager: FilesDownloadManager by lazy {
        FilesDownloadManager(
            context = requireContext()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Child fragments are removed with commitAllowingStateLoss, so this runs even after state
        // is saved, and then the loader is dismissed.
        clearFragments()
        hideLoader()
    }

    fun showLoader(title: String) {
        hideLoader()
        try {
            progressDialog = ProgressDialog.newInstance(title)
            progressDialog?.setCancelable(false)
            // The dialog goes into parentFragmentManager, not childFragmentManager, so
            // clearFragments does not remove it.
            progressDialog?.show(parentFragmentManager, "Dialog")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoader() {
        try {
            progressDialog?.dismiss()
            progressDialog = null
        } catch (e: Exception) {
        }
    }

    fun showLoader(titleResId: Int) = showLoader(getString(titleResId))

    /**
     * onCancel only forwards the button click; hiding the dialog is left to the caller.
     */
    fun showProgressHorizontalDialog(title: String, onCancel: () -> Unit = {}) {
        hideProgressHorizontalDialog()

        progressHorizontalDialog = ProgressHorizontalDialog.newInstance(
            title, getString(R.string.btn_cancel),
            object : ProgressHorizontalDialog.DialogCallback {
                override fun onCancelClick() {
                    onCancel()
                }
            }
        )
        progressHorizontalDialog?.setCancelable(false)

        try {
            // A failed show, such as after state is saved, is ignored while the field keeps the
            // dialog.
            progressHorizontalDialog?.show(parentFragmentManager, "ProgressDialog")
        } catch (_: Exception) {
        }
    }

    fun hideProgressHorizontalDialog() {
        try {
            progressHorizontalDialog?.dismiss()
            progressHorizontalDialog = null
        } catch (_: Exception) {
        }
    }

    fun setProgressHorizontalDialogMessage(progress: Int) {
        try {
            progressHorizontalDialog?.setProgress(progress)
        } catch (_: Exception) {
        }
    }

    fun setProgressHorizontalDialogMessage(message: String) {
        try {
            progressHorizontalDialog?.setMessage(message)
        } catch (_: Exception) {
        }
    }

    fun openViewFragmentWithBackStack(
        fragment: Fragment,
        animEnter: Int = R.anim.slide_in_right,
        animExit: Int = R.anim.slide_from_center_to_right
    ) {
        // Uses the activity's manager, so the fragment lands in the activity's container; when the
        // fragment has no activity, nothing happens.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            setCustomAnimations(animEnter, R.anim.empty, R.anim.empty, animExit)
            add(R.id.container, fragment, fragment::class.simpleName)
            addToBackStack(null)
            commit()
        }
    }

    fun clearFragments() {
        val transaction = childFragmentManager.beginTransaction()
        // All removals are queued on one transaction, and the fragments list does not change until
        // commit, so every child present at the start is removed.
        for (i in 0 until childFragmentManager.fragments.size) transaction.remove(
            childFragmentManager.fragments[i]
        )
        transaction.commitAllowingStateLoss()
    }

    fun getFile(
        title: String,
        url: String,
        name: String?,
        dir: String,
        onComplete: (success: Boolean, file: File?) -> Unit
    ) {

        // Same flow as the activity's getFile, except that the dialog is shown in
        // parentFragmentManager.
        val dFiles = DFile(
            url = url,
            name = name,
            dir = dir
        )
        val pd = ProgressHorizontalDialog.newInstance(
            title,
            getString(R.string.btn_cancel),
            object : ProgressHorizontalDialog.DialogCallback {
                override fun onCancelClick() {
                    filesDownloadManager.cancelDownloadContent()
                }
            }
        )
        pd.setCancelable(false)
        try {
            pd.show(parentFragmentManager, "ProgressDialog")
        } catch (_: Exception) {
        }

        // Dialog failures are swallowed so that onComplete still receives the success flag and a
        // file that may be null.
        filesDownloadManager.downloadContent(
            onFileDownloadProgress = { p, _ -> try { pd.setProgress(p) } catch (_: Exception) {} },
            onFileDownload = { _ -> },
            onFileDownloadEnd = { success, file ->
                try { pd.dismiss() } catch (_: Exception) {}
                onComplete.invoke(success, file)
            },
            dFiles = arrayListOf(dFiles)
        )
    }
}
