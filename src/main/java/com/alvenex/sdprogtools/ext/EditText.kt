/*
 * Null-tolerant helpers that read an EditText's text as a string or number and find its enclosing
 * TextInputLayout.
 */
package com.alvenex.sdprogtools.ext

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

fun EditText?.getString(): String{
    return this?.text?.toString() ?:""
}

fun EditText?.getTextInputLayout(): TextInputLayout? {
     // Only the grandparent is checked, so any other nesting yields null.
     val parent = this?.parent?.parent
     if (parent != null && parent is TextInputLayout) {
         return parent
     }
     return null
}

fun EditText.getValue(): Double{
     // A comma counts as the decimal point, so "1,5" gives 1.5; blank or unparsable text gives
     // 0.0.
     return getString().replace(",", ".").toDoubleOrNull() ?: 0.0
}
