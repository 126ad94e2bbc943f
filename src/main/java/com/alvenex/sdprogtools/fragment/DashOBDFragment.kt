/*
 * Builds a screen for setting up how many and which OBD parameters a dash shows, then sends that
 * setup over BLE as a queue of text commands. Every selection is kept in obdValues, keyed by the
 * ordinal of a Params entry, with -1 meaning unset. The count spinner decides which parameter
 * cards are visible and clears the values of the hidden ones. The Write button gathers the two
 * sound fields and hands all values to createCommandQueue, which passes them to
 * BleConnectionManager.writeOBDConfig. Other buttons send single reset or service-window commands.
 */
package com.alvenex.sdprogtools.fragment

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alvenex.sdprogtools.R
import com.alvenex.sdprogtools.base.BaseFragment
import com.alvenex.sdprogtools.base.SpinnerSearchEditText
import com.alvenex.sdprogtools.databinding.FragmentDashObdBinding
import com.alvenex.sdprogtools.manager.BleConnectionManager
import com.alvenex.sdprogtools.model.BLEDataRequests
import com.alvenex.sdprogtools.model.createBLEDataRequests
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class DashOBDFragment : Hilt_DashOBDFragment<FragmentDashObdBinding>(
    FragmentDashObdBinding::inflate
) {
    @Inject
    lateinit var bleConnectionManager: BleConnectionManager

    /**
     * Entry order matters: ordinals are the keys in obdValues, and ordinal minus one indexes
     * R.array.obd_params_name. Changing the order moves both. PARAMETERS_COUNT has ordinal 0 and
     * no card, so it is the only entry without a title.
     */
    enum class Params {
        PARAMETERS_COUNT,
        PARAMETER_1,
        PARAMETER_1_SOUND,
        PARAMETER_2,
        PARAMETER_3,
        PARAMETER_4,
        PARAMETER_5,
        PARAMETER_6,
        PARAMETER_W3,
        PARAMETER_RPM_SOUND
    }

    /**
     * Holds every Params entry (ten keys) with -1 as "not chosen". The 9 is only the starting
     * capacity; SparseIntArray grows as needed. It is public so code outside this class can read
     * and change it.
     */
    val obdValues = SparseIntArray(9)
    /**
     * Filled by createParamsForW3 in the same order as the titles it offers to cardParam8.
     */
    private val w3Params = mutableListOf<Params>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every key starts at -1, so createCommandQueue skips any parameter the user never picked.
        Params.entries.forEach { obdValues.put(it.ordinal, -1) }

        with(binding) {
            textViewSubtitle.text = getString(R.string.configOBDMode).replace("\n", " ")

            editTextCount.setDataItems(listOf("2", "4", "6"))
            editTextCount.addCallback(object : SpinnerSearchEditText.SpinnerCallback<String> {
                override fun onItemSelected(item: String, position: Int, isChangeData: Boolean) {
                    // Positions match the items "2", "4", "6". Hiding a card also resets its value
                    // to -1 and its spinner to item 0. This keeps hidden parameters out of the
                    // command queue. With "2", PARAMETER_3 through PARAMETER_6 are cleared. With
                    // "4", only PARAMETER_5 and PARAMETER_6 are cleared.
                    when (position) {
                        0 -> {
                            imageViewDash.setImageResource(R.drawable.dash2)
                            cardParam4.root.visibility = View.GONE
                            cardParam5.root.visibility = View.GONE
                            cardParam6.root.visibility = View.GONE
                            cardParam7.root.visibility = View.GONE

                            obdValues.put(Params.PARAMETER_3.ordinal, -1)
                            obdValues.put(Params.PARAMETER_4.ordinal, -1)
                            obdValues.put(Params.PARAMETER_5.ordinal, -1)
                            obdValues.put(Params.PARAMETER_6.ordinal, -1)
                            cardParam4.editText.setSelectedItemAt(0)
                            cardParam5.editText.setSelectedItemAt(0)
                            cardParam6.editText.setSelectedItemAt(0)
                            cardParam7.editText.setSelectedItemAt(0)
                        }
                        1 -> {
                            imageViewDash.setImageResource(R.drawable.dash4)
                            cardParam4.root.visibility = View.VISIBLE
                            cardParam5.root.visibility = View.VISIBLE
                            cardParam6.root.visibility = View.GONE
                            cardParam7.root.visibility = View.GONE

                            obdValues.put(Params.PARAMETER_5.ordinal, -1)
                            obdValues.put(Params.PARAMETER_6.ordinal, -1)
                            cardParam6.editText.setSelectedItemAt(0)
                            cardParam7.editText.setSelectedItemAt(0)
                        }
                        2 -> {
                            imageViewDash.setImageResource(R.drawable.dash6)
                            cardParam4.root.visibility = View.VISIBLE
                            cardParam5.root.visibility = View.VISIBLE
                            cardParam6.root.visibility = View.VISIBLE
                            cardParam7.root.visibility = View.VISIBLE
                        }
                        else -> {
                            imageViewDash.setImageResource(R.drawable.dash2)
                        }
                    }
                }
            })
            // Starts the screen on the six-parameter layout, where item 2 is "6".
            editTextCount.setSelectedItemAt(2)

            // The sound card for parameter 1 is shown dimmed and cannot be edited. Its text is
            // still read when Write is pressed.
            cardParam2.editText.isEnabled = false
            cardParam2.root.alpha = 0.5f

            val listOfAllParams = mutableListOf<View>()
            for (param in Params.entries) {
                // Maps each parameter to its card layout. PARAMETERS_COUNT has no card and falls
                // to null, so continue skips it.
                val paramBinding: ViewBinding = when (param) {
                    Params.PARAMETER_1 -> cardParam1
                    Params.PARAMETER_1_SOUND -> cardParam2
                    Params.PARAMETER_2 -> cardParam3
                    Params.PARAMETER_3 -> cardParam4
                    Params.PARAMETER_4 -> cardParam5
                    Params.PARAMETER_5 -> cardParam6
                    Params.PARAMETER_6 -> cardParam7
                    Params.PARAMETER_W3 -> cardParam8
                    Params.PARAMETER_RPM_SOUND -> cardParam9
                    else -> null
                } ?: continue

                val index = param.ordinal
                listOfAllParams += paramBinding.root

                // Uses index - 1 because PARAMETER_1 has ordinal 1 but the first array entry is at
                // 0. For example, PARAMETER_RPM_SOUND (ordinal 9) reads entry 8.
                paramBinding.root.findViewById<TextView>(R.id.textViewTitle)?.text =
                    resources.getStringArray(R.array.obd_params_name)[index - 1]

                // Attaches the parameter's ordinal to the field under the obd_params_tag key. Code
                // that holds only the view can then tell which parameter it belongs to.
                val editText = paramBinding.root.findViewById<EditText>(R.id.editText).apply {
                    setTag(R.integer.obd_params_tag, index)
                }

                // The W3 card does not get the general parameter list. Its items come from
                // createParamsForW3 instead.
                if (param != Params.PARAMETER_W3) {
                    (editText as? SpinnerSearchEditText<String>)?.setDataItems(
                        resources.getStringArray(R.array.obd_params).toList()
                    )
                }

                (editText as? SpinnerSearchEditText<String>)?.addCallback(
                    DashOBDParamCallback(
                        editText,
                        binding,
                        this@DashOBDFragment
                    )
                )
            }

            // The sound values are typed text, not spinner choices, so they are parsed here at
            // write time. Anything that is not an integer becomes -1 and is skipped.
            buttonWrite.setOnClickListener {
                obdValues.put(
                    Params.PARAMETER_1_SOUND.ordinal,
                    binding.cardParam2.editText.text.toString().toIntOrNull() ?: -1
                )
                obdValues.put(
                    Params.PARAMETER_RPM_SOUND.ordinal,
                    binding.cardParam9.editText.text.toString().toIntOrNull() ?: -1
                )
                // The count comes from the spinner's selected text, so "4" gives 4. If nothing
                // parses, -1 is sent as the count.
                createCommandQueue(
                    binding.editTextCount.selectedItem.toString().toIntOrNull() ?: -1,
                    obdValues
                )
            }
            buttonFactoryReset.setOnClickListener { factoryReset() }
            buttonOnWindow.setOnClickListener { enableServiceWindow() }
            buttonOffWindow.setOnClickListener { disableServiceWindow() }
            buttonBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }
    }

    /**
     * Lists only parameters 1 to 6 that already have a value, in that fixed order. Their titles
     * become the W3 card's choices. Marking PARAMETER_W3 as 1 makes createCommandQueue send ATME1
     * until another value is stored.
     */
    fun createParamsForW3() {
        val paramsList = mutableListOf<String>()

        for (param in listOf<Int>(
            Params.PARAMETER_1.ordinal,
            Params.PARAMETER_2.ordinal,
            Params.PARAMETER_3.ordinal,
            Params.PARAMETER_4.ordinal,
            Params.PARAMETER_5.ordinal,
            Params.PARAMETER_6.ordinal
        )) {
            // Skips parameters still at -1, so the W3 list can be shorter than six items or empty.
            if (obdValues.get(param) != -1) {
                when {
                    param == Params.PARAMETER_1.ordinal -> {
                        paramsList.add(getString(R.string.param_1_title))
                        w3Params.add(Params.PARAMETER_1)
                    }

                    param == Params.PARAMETER_2.ordinal -> {
                        paramsList.add(getString(R.string.param_2_title))
                        w3Params.add(Params.PARAMETER_2)
                    }

                    param == Params.PARAMETER_3.ordinal -> {
                        paramsList.add(getString(R.string.param_3_title))
                        w3Params.add(Params.PARAMETER_3)
                    }

                    param == Params.PARAMETER_4.ordinal -> {
                        paramsList.add(getString(R.string.param_4_title))
                        w3Params.add(Params.PARAMETER_4)
                    }

                    param == Params.PARAMETER_5.ordinal -> {
                        paramsList.add(getString(R.string.param_5_title))
                        w3Params.add(Params.PARAMETER_5)
                    }

                    param == Params.PARAMETER_6.ordinal -> {
                        paramsList.add(getString(R.string.param_6_title))
                        w3Params.add(Params.PARAMETER_6)
                    }
                }
            }
        }

        binding.cardParam8.editText.setDataItems(paramsList)
        obdValues.put(Params.PARAMETER_W3.ordinal, 1)
    }

    /**
     * The parameter obdValues shadows the field of the same name. Every read below uses the map
     * passed in. Commands are queued in a fixed order: count, then parameter slots 1 to 6, then
     * W3, then the two sound values.
     */
    private fun createCommandQueue(paramsCount: Int, obdValues: SparseIntArray) {
        val commandQueue = mutableListOf<BLEDataRequests>()

        // The count command is always first and is sent even when it is -1. For example, a count
        // of 4 gives "ATW4>".
        commandQueue.add(createBLEDataRequests("ATW${paramsCount}>"))

        for (param in listOf<Params>(
            Params.PARAMETER_1,
            Params.PARAMETER_2,
            Params.PARAMETER_3,
            Params.PARAMETER_4,
            Params.PARAMETER_5,
            Params.PARAMETER_6
        )) {
            // Unset slots send nothing, so the device gets one ATO command per chosen parameter.
            val value = obdValues.get(param.ordinal)
            if (value != -1) {
                when (param) {
                    Params.PARAMETER_1 -> {
                        // Writes the value as uppercase hex, padded to at least two digits. A
                        // value of 10 in slot 1 gives "ATO10A>". Values above 255 give more than
                        // two digits, since the format sets only a minimum width.
                        val hexValue = String.format("%02X", value)
                        commandQueue.add(createBLEDataRequests("ATO1${hexValue}>"))
                    }

                    Params.PARAMETER_2 -> {
                        val hexValue = String.format("%02X", value)
                        commandQueue.add(createBLEDataRequests("ATO2${hexValue}>"))
                    }

                    Params.PARAMETER_3 -> {
                        val hexValue = String.format("%02X", value)
                        commandQueue.add(createBLEDataRequests("ATO3${hexValue}>"))
                    }

                    Params.PARAMETER_4 -> {
                        val hexValue = String.format("%02X", value)
                        commandQueue.add(createBLEDataRequests("ATO4${hexValue}>"))
                    }

                    Params.PARAMETER_5 -> {
                        val hexValue = String.format("%02X", value)
                        commandQueue.add(createBLEDataRequests("ATO5${hexValue}>"))
                    }

                    Params.PARAMETER_6 -> {
                        val hexValue = String.format("%02X", value)
                        commandQueue.add(createBLEDataRequests("ATO6${hexValue}>"))
                    }

                    else -> {}
                }
            }
        }

        for (param in listOf<Params>(
            Params.PARAMETER_W3
        )) {
            val value = obdValues.get(param.ordinal)
            if (value != -1) {
                when (param) {
                    Params.PARAMETER_W3 -> {
                        // Unlike the slot commands, this value is written in decimal.
                        commandQueue.add(createBLEDataRequests("ATME$value>"))
                    }

                    else -> {}
                }
            }
        }

        for (param in listOf<Params>(
            Params.PARAMETER_1_SOUND,
            Params.PARAMETER_RPM_SOUND
        )) {
            // Both sound values go out in decimal, as typed. For example, an RPM sound of 3000
            // gives "ATBR3000>".
            val value = obdValues.get(param.ordinal)
            if (value != -1) {
                when (param) {
                    Params.PARAMETER_1_SOUND -> {
                        commandQueue.add(createBLEDataRequests("ATBO$value>"))
                    }

                    Params.PARAMETER_RPM_SOUND -> {
                        commandQueue.add(createBLEDataRequests("ATBR$value>"))
                    }

                    else -> {}
                }
            }
        }
        // Hands the whole ordered queue to the connection manager in one call.
        bleConnectionManager.writeOBDConfig(commandQueue)
    }

    /**
     * Sends a single reset command on its own. It does not change obdValues or the on-screen
     * choices.
     */
    private fun factoryReset() {
        val commandQueue = mutableListOf<BLEDataRequests>()

        commandQueue.add(createBLEDataRequests("ATR>"))
        bleConnectionManager.writeOBDConfig(commandQueue)
    }

    /**
     * The service-window commands differ only in the trailing digit: WI0 enables and WI1 disables.
     */
    private fun enableServiceWindow() {
        val commandQueue = mutableListOf<BLEDataRequests>()

        commandQueue.add(createBLEDataRequests("ATWI0>"))
        bleConnectionManager.writeOBDConfig(commandQueue)
    }

    private fun disableServiceWindow() {
        val commandQueue = mutableListOf<BLEDataRequests>()

        commandQueue.add(createBLEDataRequests("ATWI1>"))
        bleConnectionManager.writeOBDConfig(commandQueue)
    }
}
