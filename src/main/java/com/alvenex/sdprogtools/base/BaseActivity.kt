/*
 * Provides shared behaviour for activities: it applies the app locale before creation, replaces or
 * stacks fragments in R.id.container, and shows or hides two kinds of modal progress dialog. Each
 * dialog is kept in a field, so a new show first dismisses the previous one, and updates go to
 * whichever horizontal dialog is current. getFile runs a single-file download through a lazily
 * built FilesDownloadManager with its own progress dialog, whose cancel button stops the manager.
 * It then passes the success flag and the file to the caller.
 */
package com.alvenex.sdprogtools.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.alvenex.sdprogtools.App
import com.alvenex.sdprogtools.R
import com.alvenex.sdprogtools.ext.closeKeyboard
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.Locale

@AndroidEntryPoint(AppCompatActivity::class)
open class BaseActivity : Hilt_BaseActivity() {
    /**
     * Held so that hideLoader can dismiss the dialog from the most recent showLoader; it is null
     * when no loader is showing.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * This is the dialog driven by the setProgressHorizontalDialogMessage overloads; the dialog
     * created in getFile is not stored here, so those setters never reach it.
     */
    private var progressHorizontalDialog: ProgressHorizontalDialog? = null
    /**
     * Built on first use by getFile, and the same instance then serves every later download and
     * cancel from this activity.
     */
    private val filesDownloadManager: FilesDownloadManager by lazy {
        FilesDownloadManager(
            context = this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is set before super.onCreate so that resources loaded during creation already
        // use the chosen language.
        App.setLocale(this, Locale(App.language))
        super.onCreate(savedInstanceState)
    }

    /**
     * A null fragment does nothing; animationBack true picks the left-slide pair and false the
     * right-slide pair. The fragment replaces whatever R.id.container holds and is not put on the
     * back stack.
     */
    open fun openViewFragment(view: Fragment?, animationBack: Boolean = true) {
        if (view != null) {
            closeKeyboard()
            try {
                val transaction = supportFragmentManager.beginTransaction()
                if (animationBack) {
                    transaction.setCustomAnimations(
                        android.R.anim.slide_in_left,
                        R.anim.slide_out_left
                    )
                } else {
                    transaction.setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_right
                    )
                }
                when (view) {
                    else -> {
                        // The class simple name becomes the tag, so two instances of the same
                        // class share one tag.
                        val simpleName = view.javaClass.simpleName
                        transaction.replace(R.id.container, view, simpleName)
                    }
                }
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
                // Popping after state is saved would throw, so the method returns and leaves the
                // stack as it is.
                if (supportFragmentManager.isStateSaved) return
                val backStackEntryCount = supportFragmentManager.backStackEntryCount
                // Otherwise each back stack entry is popped immediately, one per iteration; for
                // example, 3 entries give 3 pops and leave an empty stack.
                for (entryIndex in 0 until backStackEntryCount) {
                    supportFragmentManager.popBackStackImmediate()
                }
            }
        }
    }

    /**
     * Unlike openViewFragment, this adds the fragment on top of the current one and records it on
     * the back stack, so Back removes it with animExit.
     */
    fun openViewFragmentWithBackStack(
        fragment: Fragment,
        animEnter: Int = R.anim.slide_in_right,
        animExit: Int = R.anim.slide_from_center_to_right
    ) {
        supportFragmentManager.beginTransaction().apply {
            // Argument order is enter, exit, popEnter, popExit, so the fragment underneath gets
            // the empty animation both ways.
            setCustomAnimations(animEnter, R.anim.empty, R.anim.empty, animExit)
            add(R.id.container, fragment, fragment::class.simpleName)
            addToBackStack(null)
            commit()
        }
    }

    fun showLoader(title: String) {
        // Dismissing first keeps at most one loader referenced, so repeated calls replace the
        // dialog rather than stack it.
        hideLoader()
        try {
            progressDialog = ProgressDialog.newInstance(title)
            // Not cancelable, so the user cannot close it; only hideLoader does.
            progressDialog?.setCancelable(false)
            progressDialog?.show(supportFragmentManager, "Dialog")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoader() {
        try {
            // If dismiss throws, the field is not cleared and the exception is ignored.
            progressDialog?.dismiss()
            progressDialog = null
        } catch (e: Exception) {
        }
    }

    fun showLoader(titleResId: Int) = showLoader(getString(titleResId))

    fun showProgressHorizontalDialog(
        title: String,
        onCancel: () -> Unit = {}
    ) {
        // onCancel only forwards the button click; hiding the dialog is left to the caller.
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
            // show commits a transaction and throws if state is already saved; that failure is
            // ignored, and the field still holds the dialog.
            progressHorizontalDialog?.show(supportFragmentManager, "ProgressDialog")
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

    /**
     * Both overloads do nothing when no horizontal dialog is current.
     */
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

    fun getFile(
        title: String,
        url: String,
        name: String?,
        dir: String,
        onComplete: (success: Boolean, file: File?) -> Unit
    ) {
        // Wrapped in a one-element list below, because downloadContent takes a list of DFile.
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
                    // Cancel only asks the manager to stop; closing the dialog is left to
                    // onFileDownloadEnd.
                    filesDownloadManager.cancelDownloadContent()
                }
            })
        pd.setCancelable(false)
        try {
            pd.show(supportFragmentManager, "ProgressDialog")
        } catch (_: Exception) {
        }

        // Dialog calls are wrapped so that a dialog which failed to show never blocks onComplete,
        // which receives the manager's success flag and a file that may be null.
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
