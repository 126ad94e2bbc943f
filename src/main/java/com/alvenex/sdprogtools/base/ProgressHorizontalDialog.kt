/*
 * Shows a non-cancellable Material dialog with a progress bar, a message and an optional cancel
 * button. The view references are captured when the dialog is created, so setProgress and
 * setMessage can update them later. Pressing the button notifies the callback first and then
 * dismisses the dialog.
 */
package com.alvenex.sdprogtools.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alvenex.sdprogtools.R

class ProgressHorizontalDialog: DialogFragment() {

    companion object {
        fun newInstance(message: String = "", cancelButtonString: String? = null, callback: DialogCallback? = null) = ProgressHorizontalDialog().apply {
            this.message = message
            this.cancelButtonString = cancelButtonString
            this.callback = callback
        }
    }

    private var message = ""
    private var cancelButtonString: String? = null
    private var callback: DialogCallback? = null
    private var progressBar: ProgressBar? = null
    private var textViewLoading: TextView? = null
    private var buttonCancel: MaterialButton? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setCancelable(false)
        val inflater = View.inflate(context, R.layout.dialog_horizontal_progress, null)
        textViewLoading = inflater.findViewById(R.id.textViewLoading)
        progressBar = inflater.findViewById(R.id.progressBar)
        buttonCancel = inflater.findViewById(R.id.buttonCancel)
        textViewLoading?.text = message
        buttonCancel?.text = cancelButtonString
        // A null or empty label hides the button entirely, so the dialog offers no way to close
        // itself from its own UI.
        buttonCancel?.visibility = if (!cancelButtonString.isNullOrEmpty()) View.VISIBLE else View.GONE
        buttonCancel?.setOnClickListener( View.OnClickListener { _ ->
            callback?.onCancelClick()
            dismiss()
        })
        builder.setView(inflater)
        return builder.create()
    }

    /**
     * The view fields stay null until onCreateDialog runs, so updates made before that are
     * dropped, not queued.
     */
    fun setProgress(progress: Int) {
        progressBar?.progress = progress
    }

    fun setMessage(message: String) {
        textViewLoading?.text = message
    }

    /**
     * The empty default body lets implementers ignore cancel clicks.
     */
    interface DialogCallback {
        fun onCancelClick() {}
    }
}
