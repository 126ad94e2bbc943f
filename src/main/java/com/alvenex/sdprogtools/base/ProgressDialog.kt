/*
 * Shows a non-cancellable Material dialog that inflates dialog_progress and fills its text view
 * with a fixed loading message.
 */
package com.alvenex.sdprogtools.base

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alvenex.sdprogtools.R

class ProgressDialog: DialogFragment() {

    companion object {
        fun newInstance(message: String = "") = ProgressDialog().apply {
            this.message = message
        }
    }

    /**
     * Only newInstance sets this, and it is held in a plain field rather than in fragment
     * arguments. A fragment the system recreates therefore shows the empty default.
     */
    private var message = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setCancelable(false)
        val inflater = View.inflate(context, R.layout.dialog_progress, null)
        inflater.findViewById<TextView>(R.id.textViewLoading).text = message
        builder.setView(inflater)
        return builder.create()
    }
}
