/*
 * Handles a selection from a searchable spinner bound to one EditText, and uses that field's tag
 * as a DashOBDFragment.Params ordinal. It records the chosen value in the fragment's obdValues
 * under that tag, converting it differently for each kind of parameter.
 */
package com.alvenex.sdprogtools.fragment

import android.widget.EditText
import com.alvenex.sdprogtools.R
import com.alvenex.sdprogtools.base.SpinnerSearchEditText
import com.alvenex.sdprogtools.databinding.FragmentDashObdBinding

class DashOBDParamCallback internal constructor(
	private val editText: EditText,
	private val binding: FragmentDashObdBinding,
	private val fragment: DashOBDFragment
) : SpinnerSearchEditText.SpinnerCallback<String> {
	
	override fun onItemSelected(item: String, position: Int, isChangeData: Boolean) {
		// The tag must already hold an Int ordinal, or this cast throws.
		val tag = editText.getTag(R.integer.obd_params_tag) as Int
		if (tag == DashOBDFragment.Params.PARAMETER_1.ordinal) {
			binding.cardParam2.editText.isEnabled = position != 0
			// Choosing the first entry for parameter 1 clears parameter 2, greys it out and
			// disables it.
			if (position == 0) {
				binding.cardParam2.editText.setText("")
			}
			binding.cardParam2.root.alpha =
				if (position != 0) {
					1.0f
				} else {
					0.5f
				}
		}
		
		if (tag == DashOBDFragment.Params.PARAMETER_1.ordinal
			|| tag == DashOBDFragment.Params.PARAMETER_2.ordinal
			|| tag == DashOBDFragment.Params.PARAMETER_3.ordinal
			|| tag == DashOBDFragment.Params.PARAMETER_4.ordinal
			|| tag == DashOBDFragment.Params.PARAMETER_5.ordinal
			|| tag == DashOBDFragment.Params.PARAMETER_6.ordinal) {
			// Entries are stored one lower, so position 0 becomes -1 and position 3 becomes 2. The
			// W3 parameters are then rebuilt.
			fragment.obdValues.put(tag, position - 1)
			fragment.createParamsForW3()
			return
		}
		if (tag == DashOBDFragment.Params.PARAMETER_W3.ordinal) {
			// W3 is stored one-based, so position 0 becomes 1.
			fragment.obdValues.put(tag, position + 1)
		} else {
			// Other tags store the typed number, or -1 when the text is empty or not an integer.
			fragment.obdValues.put(
				tag, 
				editText.text.toString().toIntOrNull() ?: -1
			)
		}
	}
}
