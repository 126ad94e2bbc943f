/*
 * Drives a cascading vehicle picker in which type, maker, model, year and engine are chosen in
 * that order, and each choice fills the next selector and empties every selector below it. Every
 * selection callback goes through loadData, which reads the current positions of the upper
 * selectors, queries DbRepository where needed and enables or dims each card. The originalEngines
 * field is kept index-aligned with the displayed engine list, so the Next button can send the full
 * engine string to getCodes. A match opens the service screen with the first code's driver; no
 * match opens a dialog that can start an email with the chosen vehicle.
 */
package com.alvenex.sdprogtools.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alvenex.sdprogtools.R
import com.alvenex.sdprogtools.base.BaseFragment
import com.alvenex.sdprogtools.base.SpinnerSearchEditText
import com.alvenex.sdprogtools.databinding.FragmentDashCarInfoBinding
import com.alvenex.sdprogtools.databinding.ObdItemBinding
import com.alvenex.sdprogtools.manager.DbRepository
import com.alvenex.sdprogtools.model.CarMaker
import com.alvenex.sdprogtools.model.Model
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint(BaseFragment::class)
class DashCarInfoFragment :
    Hilt_DashCarInfoFragment<FragmentDashCarInfoBinding>(
        FragmentDashCarInfoBinding::inflate
    ) {

    /**
     * Read only from view callbacks, so it is expected to be injected before onViewCreated runs.
     */
    @Inject
    lateinit var dbRepository: DbRepository

    /**
     * Full engine strings with "-" at index 0, aligned with the trimmed names shown in cardEngine;
     * stays null until a model with engines has had its engine list built.
     */
    private var originalEngines: MutableList<String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textViewSubtitle.text = getString(R.string.configServiceMode).replace("\n", " ")
        binding.cardType.textViewTitle.text = getString(R.string.switch_car_type)
        binding.cardMaker.textViewTitle.text = getString(R.string.choose_producer)
        binding.cardModel.textViewTitle.text = getString(R.string.choose_model)
        binding.cardYear.textViewTitle.text = getString(R.string.choose_year)
        binding.cardEngine.textViewTitle.text = getString(R.string.choose_engine)


        // Position 0 is the "-" placeholder, and loadData treats positions 1 and 2 as bike and
        // car.
        binding.cardType.editText.setDataItems(listOf("-", getString(R.string.bike_mode), getString(R.string.car_mode)))
        binding.cardType.editText.addCallback(object : SpinnerSearchEditText.SpinnerCallback<String> {
            override fun onItemSelected(item: String, position: Int, isChangeData: Boolean) {
                // MAKER is reloaded from the new type, while every lower level gets clear=true and
                // is disabled and emptied even if an item was selected in it.
                loadData(DataType.MAKER, false)
                loadData(DataType.MODEL, true)
                loadData(DataType.YEAR, true)
                loadData(DataType.ENGINE, true)
            }

        })

        binding.cardMaker.editText.addCallback(object : SpinnerSearchEditText.SpinnerCallback<CarMaker> {
            override fun onItemSelected(item: CarMaker, position: Int, isChangeData: Boolean) {
                loadData(DataType.MODEL, false)
                loadData(DataType.YEAR, true)
                loadData(DataType.ENGINE, true)

            }

        })

        binding.cardModel.editText.addCallback(object : SpinnerSearchEditText.SpinnerCallback<Model> {
            override fun onItemSelected(item: Model, position: Int, isChangeData: Boolean) {
                loadData(DataType.YEAR, false)
                loadData(DataType.ENGINE, true)
            }

        })

        binding.cardYear.editText.addCallback(object : SpinnerSearchEditText.SpinnerCallback<String> {
            override fun onItemSelected(item: String, position: Int, isChangeData: Boolean) {
                loadData(DataType.ENGINE, false)
            }
        })


        // Only the type selector starts usable; the others open one by one as loadData fills them.
        setEnabled(binding.cardMaker, false)
        setEnabled(binding.cardModel, false)
        setEnabled(binding.cardYear, false)
        setEnabled(binding.cardEngine, false)

        binding.buttonNext.setOnClickListener {
            // An empty string is used when no Model is selected, and also as the engine when
            // originalEngines was never built.
            val group = (binding.cardModel.editText.selectedItem as? Model)?.makerGroup ?: ""
            val codes = dbRepository.getCodes(
                group,
                originalEngines?.get(binding.cardEngine.editText.selectedPosition) ?: ""
            )
            // Only the driver of the first returned code is passed on, together with the maker
            // group used for the lookup.
            if (codes.isNotEmpty()) {
                openViewFragmentWithBackStack(
                    DashServiceFragment.newInstance(
                        codes.first().driver,
                        group
                    )
                )
            } else {
                showDialogNoCodes()
            }


        }

        binding.buttonBack.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Disabled cards are drawn at half opacity so the locked levels stand out.
     */
    private fun setEnabled(obdItemBinding: ObdItemBinding, b: Boolean) {
        obdItemBinding.editText.isEnabled = b
        obdItemBinding.root.alpha = if (b) 1f else 0.5f
    }

    enum class DataType {
        MAKER,
        MODEL,
        YEAR,
        ENGINE
    }

    /**
     * With clear=false a level is filled only when the level above has a real selection (position
     * above 0); otherwise, or with clear=true, it is disabled and emptied.
     */
    private fun loadData(dataType: DataType, clear: Boolean) {
        when (dataType) {
            DataType.MAKER -> {
                // The type position maps to the repository argument shifted by one, so bike (1)
                // queries 0 and car (2) queries 1; the "-" position disables the maker card but
                // keeps its old items.
                if (binding.cardType.editText.selectedPosition == 1) {
                    val data = dbRepository.getAllMakers(0)
                    binding.cardMaker.editText.setDataItems(
                        items = listOf(
                            CarMaker(
                                -1,
                                "-"
                            )
                        ) + data
                    )
                    setEnabled(binding.cardMaker, true)
                } else if (binding.cardType.editText.selectedPosition == 2) {
                    val data = dbRepository.getAllMakers(1)
                    binding.cardMaker.editText.setDataItems(
                        items = listOf(
                            CarMaker(
                                -1,
                                "-"
                            )
                        ) + data
                    )
                    setEnabled(binding.cardMaker, true)
                } else {
                    setEnabled(binding.cardMaker, false)
                }

            }

            DataType.MODEL -> {
                // The "-" maker added above has position 0, so this test excludes it.
                if (binding.cardMaker.editText.selectedPosition > 0 && !clear) {
                    val data =
                        dbRepository.getCarsByMaker((binding.cardMaker.editText.selectedItem as CarMaker).id)
                    binding.cardModel.editText.setDataItems(
                        items = listOf(
                             Model(
                                id = -1, model = "-"
                            )
                        ) + data
                    )
                    setEnabled(binding.cardModel, true)
                } else {
                    setEnabled(binding.cardModel, false)
                    binding.cardModel.editText.setDataItems(emptyList<Any>(), true)
                }
            }

            DataType.YEAR -> {
                if (binding.cardModel.editText.selectedPosition > 0 && !clear) {
                    // Next becomes usable once a real model is picked; it is turned off again in
                    // the else branch below.
                    binding.buttonNext.isEnabled = true
                    val selectedModel = binding.cardModel.editText.selectedItem as Model
                    val years = mutableListOf<String>()
                    years.add("-")

                    // If yearMax is missing or not numeric, the current calendar year ends the
                    // range; for example yearMin "2015" with no yearMax in 2024 gives "-", 2015,
                    // …, 2024.
                    val startYear = selectedModel.yearMin?.toIntOrNull() ?: 0
                    val endYear =
                        selectedModel.yearMax?.toIntOrNull() ?: Calendar.getInstance()
                            .get(Calendar.YEAR)

                    // If the start year is greater than the end year the range is empty and only
                    // "-" is offered.
                    for (year in startYear..endYear) {
                        if (year != 0) years.add(year.toString())
                    }

                    binding.cardYear.editText.setDataItems(
                        items = years
                    )
                    setEnabled(binding.cardYear, true)
                } else {
                    setEnabled(binding.cardYear, false)
                    binding.buttonNext.isEnabled = false
                    binding.cardYear.editText.setDataItems(emptyList<Any>(), true)
                }
            }

            DataType.ENGINE -> {
                if (binding.cardYear.editText.selectedPosition > 0 && !clear) {
                    val selectedModel = binding.cardModel.editText.selectedItem as Model
                    // The engines field is a ";"-separated list; the stored copy keeps each entry
                    // whole, so "1.6 (ABC)" stays "1.6 (ABC)" here.
                    originalEngines =selectedModel.engines?.split(";")?.map { it.trim() }?.toMutableList()
                    // The displayed copy cuts each entry at its first "(", so "1.6 (ABC)" is shown
                    // as "1.6".
                    val filteredData =  selectedModel.engines?.split(";")?.map { it.substringBefore('(').trim() }?.toMutableList()
                    // Prepending "-" to both lists keeps their indices equal, so a spinner
                    // position picks the matching full string.
                    originalEngines?.add(0, "-")
                    filteredData?.add(0, "-")
                    binding.cardEngine.editText.setDataItems(
                        items = filteredData ?: listOf("-")
                    )
                    setEnabled(binding.cardEngine, true)
                } else {
                    setEnabled(binding.cardEngine, false)
                    binding.cardEngine.editText.setDataItems(emptyList<Any>(), true)
                }
            }
        }
    }

    private fun sendEmail(context: Context, recipient: String, subject: String, body: String) {
        // ACTION_SENDTO with a bare mailto: URI is handled only by email apps; recipient, subject
        // and body are passed as extras.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }

        // If no app can handle the intent, startActivity throws and the error is ignored, so the
        // dialog just closes.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // Ничего не делаем
        }
    }

    private fun showDialogNoCodes() {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setMessage(R.string.no_engine_found)
        // The email body lists only real selections; the "-" placeholders (maker or model id -1,
        // year or engine "-") are left out.
        builder.setPositiveButton(R.string.btn_send) {_,_ ->
            val text = StringBuilder()
            text.append("No engine found\n\n")
            val carMaker = binding.cardMaker.editText.selectedItem as CarMaker
            val model = binding.cardModel.editText.selectedItem as Model
            val year = binding.cardYear.editText.selectedItem as String
            // The engine comes from originalEngines, so the email holds the full string, including
            // any bracketed part.
            val engine = originalEngines?.get(binding.cardEngine.editText.selectedPosition)

            if (carMaker.id != -1)  text.append("${carMaker.name}\n")
            if (model.id != -1)  text.append("${model.model}\n")
            if (year != "-")  text.append("${year}\n")
            if (engine != "-")  text.append("${engine}\n")

            sendEmail(requireContext() , "contact@mail.example" , getString(R.string.dash_title), text.toString())

        }
        // No action is set besides the default dismiss.
        builder.setNegativeButton(R.string.btn_cancel) {_, _ ->
        }

        builder.show()
    }


}
