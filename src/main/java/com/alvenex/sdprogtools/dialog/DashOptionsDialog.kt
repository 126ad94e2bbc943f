/*
 * Shows a Material dialog with three buttons. Each tap is forwarded to an optional DialogCallback
 * and then the fragment is dismissed. newInstance attaches the callback, which is kept only in a
 * plain field; when it is null, each button just closes the dialog.
 */
package com.alvenex.sdprogtools.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alvenex.sdprogtools.R

class DashOptionsDialog : DialogFragment() {
    private var callback: DialogCallback? = null

    /**
     * Every method has an empty default body, so a listener implements only the actions it needs.
     */
    interface DialogCallback {
        fun onUpdateClick() {}
        fun onConfigClick() {}
        fun onCancelClick() {}
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setCancelable(false)
        builder.setTitle(getString(R.string.dash_alert))
        
        // The buttons are looked up in this inflated layout, and the safe calls below skip wiring
        // any button the layout lacks.
        val view = View.inflate(context, R.layout.dialog_dash_options, null)
        
        val buttonUpdate = view.findViewById<MaterialButton>(R.id.buttonUpdate)
        val buttonConfig = view.findViewById<MaterialButton>(R.id.buttonConfig)
        val buttonClose = view.findViewById<MaterialButton>(R.id.buttonClose)
        
        // Each handler calls the callback before dismissing, so the listener runs while the dialog
        // is still showing.
        buttonUpdate?.setOnClickListener {
            callback?.onUpdateClick()
            dismiss()
        }
        
        buttonConfig?.setOnClickListener {
            callback?.onConfigClick()
            dismiss()
        }
        
        buttonClose?.setOnClickListener {
            callback?.onCancelClick()
            dismiss()
        }
        
        builder.setView(view)
        return builder.create()
    }

    companion object {
        fun newInstance(callback: DialogCallback? = null): DashOptionsDialog {
            val dialog = DashOptionsDialog()
            dialog.callback = callback
            return dialog
        }
    }
}
