/*
 * Configures a dashboard service mode by letting the user pick how many slots to show (2, 4 or 6)
 * and which code fills each slot, then sends the choice over BLE. onViewCreated reads the
 * arguments, loads the codes for the driver engine, and ties each parameter card's spinner to a
 * slot in obdValues, where -1 means "not set". Picking a slot count hides the unused cards and
 * resets their values. Pressing write reads the sound value, then createCommandQueue turns
 * obdValues into an ordered list of text commands for BleConnectionManager.writeOBDConfig.
 */
package com.alvenex.sdprogtools.fragment

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.alvenex.sdprogtools.App
import com.alvenex.sdprogtools.R
import com.alvenex.sdprogtools.base.BaseFragment
import com.alvenex.sdprogtools.base.SpinnerSearchEditText
import com.alvenex.sdprogtools.databinding.FragmentDashServiceBinding
import com.alvenex.sdprogtools.fragment.DashOBDFragment.Params
import com.alvenex.sdprogtools.manager.BleConnectionManager
import com.alvenex.sdprogtools.manager.CryptoManager
import com.alvenex.sdprogtools.manager.DbRepository
import com.alvenex.sdprogtools.model.BLEDataRequests
import com.alvenex.sdprogtools.model.Code
import com.alvenex.sdprogtools.model.createBLEDataRequests
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class DashServiceFragment :
    Hilt_DashServiceFragment<FragmentDashServiceBinding>(FragmentDashServiceBinding::inflate) {
    /**
     * cryptoManager is passed to Code.getCommandData when each slot's command is built.
     */
    @Inject
    lateinit var cryptoManager: CryptoManager

    @Inject
    lateinit var dbRepository: DbRepository

    @Inject
    lateinit var bleConnectionManager: BleConnectionManager

    /**
     * Both strings come from the arguments set in newInstance and stay null if those arguments are
     * absent.
     */
    private var driverEngine: String? = null
    private var makerGroup: String? = null
    private var isBmw: Boolean = false
    /**
     * Keyed by Params ordinal; slot entries hold a spinner position minus one, and the sound entry
     * holds a parsed number, with -1 meaning "send nothing" in both cases.
     */
    val obdValues = SparseIntArray(9)
    /**
     * Holds the spinner items; createCommandQueue indexes it by stored value plus one, so it must
     * be the same list the spinners were given.
     */
    private var codes = listOf<Code>()

    companion object {
        // The bundle keys must match the ones read in onViewCreated, or both fields stay null.
        fun newInstance(driverEngine: String, makerGroup: String): DashServiceFragment {
            val args = Bundle().apply {
                putString("driver_engine", driverEngine)
                putString("makerGroup", makerGroup)
            }
            return DashServiceFragment().apply {
                arguments = args
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        driverEngine = arguments?.getString("driver_engine")
        makerGroup = arguments?.getString("makerGroup")
        // A missing engine falls back to an empty string for the query.
        codes = dbRepository.getCodesByDriver(driverEngine ?: "", App.language)
        // A case-insensitive substring match; a null maker group yields false.
        isBmw = makerGroup?.contains("BMW", ignoreCase = true) == true

        // Every parameter starts as unset, so unset slots produce no command.
        Params.entries.forEach {
            obdValues.put(it.ordinal, -1)
        }
        binding.apply {
            textViewSubtitle.text = getString(R.string.configServiceMode).replace("\n", " ")

            editTextCount.setDataItems(listOf("2", "4", "6"))
            editTextCount.addCallback(object :
                SpinnerSearchEditText.SpinnerCallback<String> {
                override fun onItemSelected(item: String, position: Int, isChangeData: Boolean) {
                    // position is an index into the list "2", "4", "6", not the count itself.
                    when (position) {
                        // With two slots, cards 4 to 7 are hidden, and their stored values and
                        // spinners are reset so hidden cards add no commands.
                        0 -> {
                            imageViewDash.setImageResource(R.drawable.dash2);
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

                        // With four slots, only the last two cards are hidden and reset; cards 4
                        // and 5 keep their values.
                        1 -> {
                            imageViewDash.setImageResource(R.drawable.dash4);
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
                            imageViewDash.setImageResource(R.drawable.dash6);
                            cardParam4.root.visibility = View.VISIBLE
                            cardParam5.root.visibility = View.VISIBLE
                            cardParam6.root.visibility = View.VISIBLE
                            cardParam7.root.visibility = View.VISIBLE
                        }

                        else -> {
                            imageViewDash.setImageResource(R.drawable.dash2);
                        }
                    }
                }
            })
            // select "6" by default
            editTextCount.setSelectedItemAt(2)
            // The sound card stays disabled and dimmed until PARAMETER_1 gets a non-zero
            // selection; see the callback below.
            cardParam2.editText.isEnabled = false
            cardParam2.root.alpha = 0.5f
            // Pairs each Params ordinal with its card binding; parameters without a card map to
            // null and are dropped by the filter.
            val cardItems = Params.entries.map { params ->
                val binding: ViewBinding? = when (params) {
                    Params.PARAMETER_1 -> cardParam1
                    Params.PARAMETER_1_SOUND -> cardParam2
                    Params.PARAMETER_2 -> cardParam3
                    Params.PARAMETER_3 -> cardParam4
                    Params.PARAMETER_4 -> cardParam5
                    Params.PARAMETER_5 -> cardParam6
                    Params.PARAMETER_6 -> cardParam7
                    else -> null
                }
                params.ordinal to binding
            }.filter { it.second != null }
            cardItems.forEach { (index, cardBinding) ->
                val position = Params.entries[index]

                val cardRoot = cardBinding?.root

                // The name array is read at ordinal - 1, so its order is offset by one from the
                // Params order.
                cardRoot?.findViewById<TextView>(R.id.textViewTitle)?.text =
                    resources.getStringArray(R.array.obd_params_name)[position.ordinal - 1]

                // The filter above removed null bindings, so the binding is non-null here.
                val editText =
                    cardBinding!!.root.findViewById<EditText>(R.id.editText)
                // The ordinal is kept as a view tag so the shared callback below can tell which
                // parameter changed.
                editText.setTag(R.integer.obd_params_tag, position.ordinal)

                if (editText is SpinnerSearchEditText<*>) {
                    (editText as SpinnerSearchEditText<Code>).setDataItems(codes)
                }

                if (editText is SpinnerSearchEditText<*>) {
                    (editText as SpinnerSearchEditText<Code>).addCallback(object :
                        SpinnerSearchEditText.SpinnerCallback<Code> {
                        override fun onItemSelected(
                            item: Code,
                            position: Int,
                            isChangeData: Boolean
                        ) {
                            val tag =
                                editText.getTag(R.integer.obd_params_tag) as Int
                            // Choosing position 0 for PARAMETER_1 disables the sound card and
                            // clears its text; any other choice enables it.
                            if (tag == Params.PARAMETER_1.ordinal) {
                                cardParam2.editText.isEnabled = position != 0
                                if (position == 0) {
                                    cardParam2.editText.setText("")
                                }
                                cardParam2.root.alpha = if (position != 0) 1f else 0.5f
                            }
                            when (tag) {
                                Params.PARAMETER_1.ordinal,
                                Params.PARAMETER_2.ordinal,
                                Params.PARAMETER_3.ordinal,
                                Params.PARAMETER_4.ordinal,
                                Params.PARAMETER_5.ordinal,
                                Params.PARAMETER_6.ordinal -> {
                                    // Stores position - 1, so position 0 becomes -1 (unset), and
                                    // position 3 is stored as 2 and later read back as codes[3].
                                    obdValues.put(tag, position - 1)
                                }

                                else -> obdValues.put(
                                    tag,
                                    "${editText.getText()}".toIntOrNull() ?: -1
                                )
                            }
                        }
                    })
                }
            }

            buttonWrite.setOnClickListener {
                // The selected count text becomes the mode number; for example, "6" becomes 6 and
                // produces "ATW6>" later.
                val mode = "${editTextCount.selectedItem}".toIntOrNull() ?: -1
                // The sound value is read again from the text at write time, replacing anything
                // stored earlier; empty or non-numeric text gives -1, and no sound command is
                // sent.
                obdValues.put(
                    DashOBDFragment.Params.PARAMETER_1_SOUND.ordinal,
                    "${binding.cardParam2.editText.text}".toIntOrNull() ?: -1
                )
                createCommandQueue(mode, obdValues)
            }
            buttonBack.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        }

    }

    /**
     * Builds the queue in this order: first the mode command, then each set slot's code command
     * (with any BMW extras right after it), then the sound command last.
     */
    private fun createCommandQueue(mode: Int, obdValues: SparseIntArray) {
        val commandQueue = mutableListOf<BLEDataRequests>()
        val modeCommand = "ATW$mode>"
        commandQueue.add(createBLEDataRequests(modeCommand))
        // Process parameters from PARAMETER_1 to PARAMETER_6
        val parameters = listOf(
            Params.PARAMETER_1,
            Params.PARAMETER_2,
            Params.PARAMETER_3,
            Params.PARAMETER_4,
            Params.PARAMETER_5,
            Params.PARAMETER_6
        )

        // position + 1 is the slot number from 1 to 6 in list order, so PARAMETER_3 is sent as
        // slot 3.
        parameters.forEachIndexed { position, parameter ->
            val id = obdValues.get(parameter.ordinal)
            if (id != -1) {
                // The stored value is the spinner position minus one, so adding one gives back
                // that position in codes.
                val code = codes[id + 1]
                commandQueue.add(code.getCommandData(cryptoManager, isBmw, position + 1))
                // For BMW groups, either extra command is added only when its check returns a
                // request.
                if (isBmw) {
                    code.checkBmwATSB(
                        code,
                        position + 1
                    )?.let { commandQueue.add(it) }
                    code.checkBmwATSC(
                        code,
                        position + 1
                    )?.let { commandQueue.add(it) }
                }
            }
        }

        // Append the sound command for PARAMETER_1_SOUND

        val parameterSound = listOf(DashOBDFragment.Params.PARAMETER_1_SOUND)

        // The list holds one entry, so this loop runs at most once.
        parameterSound.forEachIndexed { _, parameter ->
            val value = obdValues.get(parameter.ordinal)
            if (value != -1) {
                when (parameter) {
                    DashOBDFragment.Params.PARAMETER_1_SOUND -> {

                        // For example, a sound value of 5 becomes "ATBS5>".
                        val sbCommand = "ATBS$value>"
                        commandQueue.add(createBLEDataRequests(sbCommand))
                    }

                    else -> {
                    }
                }
            }
        }
        // The whole queue is handed over in one call, in the order it was built.
        bleConnectionManager.writeOBDConfig(commandQueue)
    }
}
