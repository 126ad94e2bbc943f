/*
 * Turns a text input into a picker that takes no typing. A click opens a Material dialog listing
 * the items given to setDataItems, with an optional search field that filters them, and the tapped
 * row becomes the selection shown as the field's text. The items list, selectedItem and
 * selectedPosition are shared state: the dialog reads them and the setters rewrite them. The
 * callback, if one was added, hears picks made in the dialog and through
 * setSelectedItemAtWithCallback.
 */
package com.alvenex.sdprogtools.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.alvenex.sdprogtools.R

class SpinnerSearchEditText<T> : TextInputEditText {

    private var callback: SpinnerCallback<T>? = null
    /**
     * Each item's toString() is both the text the field displays and the text the search field
     * matches against.
     */
    private var items: List<T> = emptyList()
    var selectedItem: T? = null
        private set
    /**
     * Starts at 0 even before any items are set. It becomes -1 when an empty list is set or when
     * selectItem gets an object that is not in items.
     */
    var selectedPosition: Int = 0
        private set

    constructor(context: Context) : super(context) {
        // The field is not focusable, so taps never raise the keyboard or a cursor; the click
        // listener opens the dialog instead. All three constructors apply this same setup.
        isFocusableInTouchMode = false
        isFocusable = false
        isLongClickable = false
        inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        setOnClickListener {
            showPicker()
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isFocusableInTouchMode = false
        isFocusable = false
        isLongClickable = false
        inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        setOnClickListener {
            showPicker()
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        isFocusableInTouchMode = false
        isFocusable = false
        isLongClickable = false
        inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        setOnClickListener {
            showPicker()
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    fun addCallback(callback: SpinnerCallback<T>) {
        this.callback = callback
    }

    /**
     * Получает Activity из Context
     */
    private fun getActivity(): Activity? {
        // Walks the baseContext chain because the view's context may be a wrapper around the
        // Activity. Returns null once it reaches a context that is not a wrapper.
        var currentContext: Context = context
        while (currentContext is ContextWrapper) {
            if (currentContext is Activity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    private fun showPicker() {
        val activity = getActivity()
        // Without an Activity no dialog is built, so the click does nothing.
        if (activity != null) {
            val builder: AlertDialog.Builder = MaterialAlertDialogBuilder(activity)
            val view: View = View.inflate(
                activity,
                R.layout.dialog_spinner_search,
                null
            )

            builder.setView(view)
            val alertDialog = builder.create()

            // The adapter holds its own list of rows, so filtering can clear and refill it without
            // touching items.
            val arrayAdapter = ArrayAdapter<T>(context, R.layout.item_spinner2, R.id.textViewName, arrayListOf())
            for (item in items) {
                arrayAdapter.add(item)
            }

            val listView: ListView = view.findViewById(R.id.listView)
            val editText: EditText = view.findViewById(R.id.editText)
            // The search field appears only for lists longer than ten: 11 items show it, 10 hide
            // it.
            editText.visibility = if (items.size > 10) View.VISIBLE else View.GONE
            listView.adapter = arrayAdapter

            listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
                val isChangeData = selectedPosition != items.indexOf(arrayAdapter.getItem(position))
                selectedItem = arrayAdapter.getItem(position)
                selectedPosition = items.indexOf(selectedItem)
                setText(selectedItem.toString())
                @Suppress("UNCHECKED_CAST")
                callback?.onItemSelected(selectedItem as T, selectedPosition, isChangeData)
                alertDialog.dismiss()
            }

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Rebuilds the rows on every edit. Blank input restores all items; otherwise
                    // only items whose toString() contains the text, ignoring case, are kept.
                    arrayAdapter.clear()
                    if (s.isNullOrBlank()) {
                        for (item in items) {
                            arrayAdapter.add(item)
                        }
                    } else {
                        val list: List<T> = items
                            .filter { item -> item.toString().contains(s, true) }
                        for (item in list) {
                            arrayAdapter.add(item)
                        }
                    }
                    arrayAdapter.notifyDataSetChanged()
                }

            })

            alertDialog.show()
        }
    }

    /**
     * With reload true and a non-empty list, the first item is selected. With reload false, the
     * previous selection and text stay as they were. An empty list always clears the selection to
     * null, -1 and empty text. No callback fires here.
     */
    fun setDataItems(items: List<T>, reload: Boolean = true) {
        this.items = items
        if (reload && items.isNotEmpty()) {
            val item = items[0]
            setText(item.toString())
            selectedItem = item
            selectedPosition = 0
        }
        if (items.isEmpty()) {
            selectedItem = null
            selectedPosition = -1
            setText("")
        }
    }

    /**
     * An out-of-range position is ignored and the current selection stays. No callback fires here.
     */
    fun setSelectedItemAt(position: Int) {
        val item = items.getOrNull(position)
        if (item != null) {
            selectedItem = item
            selectedPosition = position
            setText(item.toString())
        }
    }

    /**
     * Same as setSelectedItemAt, but also notifies the callback, always passing isChangeData as
     * false.
     */
    fun setSelectedItemAtWithCallback(position: Int) {
        val item = items.getOrNull(position)
        if (item != null) {
            selectedItem = item
            selectedPosition = position
            setText(item.toString())
            @Suppress("UNCHECKED_CAST")
            callback?.onItemSelected(selectedItem as T, selectedPosition, false)
        }
    }

    fun setSelectedLastItem() {
        // items must not be empty, because List.last() throws NoSuchElementException on an empty
        // list.
        selectedItem = items.last()
        selectedPosition = items.size - 1
        setText(selectedItem.toString())
    }

    fun selectItem(obj: T) {
        // An object missing from items is still stored and shown, with selectedPosition -1.
        if (obj == null) return
        selectedItem = obj
        selectedPosition = items.indexOf(obj)
        setText(obj.toString())
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getItems(): List<T> = items as List<T>

    /**
     * Receives the picked item, its index in the full items list, and whether that index differs
     * from the previous selection.
     */
    interface SpinnerCallback<T> {
        fun onItemSelected(item: T, position: Int, isChangeData: Boolean)
    }

}
