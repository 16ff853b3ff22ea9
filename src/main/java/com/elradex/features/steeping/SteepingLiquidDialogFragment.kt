/*
 * Shows a dialog that creates or edits a steeping record for a liquid, keeping every edited value
 * in SteepingViewModel as LiveData. onCreate fills the view model from the bundle arguments,
 * loading the liquid and, in edit mode, the stored steeping through the DAOs. onCreateDialog then
 * binds the views, wires the spinners and observers, and builds pickers that only write into the
 * view model, while observers repaint the text views from it. The steep button checks the liquid,
 * quantity and date order, passes the values held in views to viewModel.create and dismisses. The
 * calendars and durations must be non-null in the view model before onCreateDialog runs, because
 * the pickers read them with !!.
 */
package com.elradex.features.steeping

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.elradex.LogUtils
import com.elradex.R
import com.elradex.adapters.LiquidArrayAdapter
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.models.Liquid
import com.elradex.models.Steeping
import com.elradex.utils.Utils
import com.elradex.views.Spinner2

import java.util.Calendar

import kotlin.math.roundToInt

import mobi.upod.timedurationpicker.TimeDurationPicker
import mobi.upod.timedurationpicker.TimeDurationPickerDialog

import org.jetbrains.anko.bundleOf
import org.jetbrains.anko.sdk25.coroutines.onClick
import org.koin.android.architecture.ext.viewModelByClass
import org.koin.android.ext.android.inject
import org.koin.dsl.context.emptyParameters

class SteepingLiquidDialogFragment : DialogFragment() {


    private val liquidDao : LiquidsDao by inject()
    private val steepingDao : SteepingDao by inject()
    /**
     * A snapshot sorted by name, taken when the fragment is constructed; spinner positions index
     * into this exact list, so the adapter and the selection listener must both use it.
     */
    private val liquidsList = liquidDao.allObjectsSet.sortedWith(Comparator<Liquid> { first, second -> compareValues(first.name, second.name) })

    val viewModel: SteepingViewModel by viewModelByClass(false, SteepingViewModel::class, null, null, emptyParameters())


    private lateinit var spinnerLiquid: Spinner2
    private lateinit var etQuantity: EditText
    private lateinit var tvDateStart: TextView
    private lateinit var tvTimeStart: TextView
    private lateinit var tvDateEnd: TextView
    private lateinit var tvTimeEnd: TextView
    private lateinit var tvNotes: TextView
    private lateinit var cbBreathing: CheckBox
    private lateinit var cbBathing: CheckBox
    private lateinit var cbNotify: CheckBox
    private lateinit var tvBathingDuration: TextView
    private lateinit var tvBreathingDuration: TextView
    private lateinit var spinnerBreathingPeriods : Spinner2
    private lateinit var spinnerBathingPeriods : Spinner2

    lateinit var llBreathingPeriods : LinearLayout
    lateinit var llBathingPeriods : LinearLayout

    companion object {
        val TAG: String = SteepingLiquidDialogFragment::class.java.canonicalName!!

        /**
         * Both keys are always written, possibly as null; the pair of null checks on them decides
         * which mode the dialog runs in.
         */
        private const val LIQUID_UID_KEY = "liquidUid"
        private const val STEEPING_LIQUID_UID_KEY = "steepingLiquidUid"
        fun newInstance(): SteepingLiquidDialogFragment = SteepingLiquidDialogFragment().apply {
            arguments = bundleOf(LIQUID_UID_KEY to null, STEEPING_LIQUID_UID_KEY to null)
        }

        /**
         * Preselects a liquid but stays in create mode, since no steeping uid is stored.
         */
        fun newInstance(liquid: Liquid): SteepingLiquidDialogFragment = SteepingLiquidDialogFragment().apply {
            arguments = bundleOf(LIQUID_UID_KEY to liquid.uid, STEEPING_LIQUID_UID_KEY to null)
        }

        /**
         * Edit mode: the liquid comes from the steeping's liquidUid, and the steeping uid switches
         * on isInEditMode.
         */
        fun newInstance(steeping: Steeping) = SteepingLiquidDialogFragment().apply {
            arguments = bundleOf(LIQUID_UID_KEY to steeping.liquidUid, STEEPING_LIQUID_UID_KEY to steeping.uid)
        }
    }

    /**
     * The picker opens on the calendar's current date and, on confirm, mutates that same Calendar
     * and reassigns it, so observers fire and the time of day is kept. Calendar and DatePicker
     * both number months from zero, so the month passes through unchanged.
     */
    private fun buildDatePickerFor(liveDataCalendar: MutableLiveData<Calendar>): DatePickerDialog {
        val datePickerStart = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            liveDataCalendar.value = liveDataCalendar.value?.apply { set(year, month, dayOfMonth) }
        }
        return DatePickerDialog(
                context,
                datePickerStart,
                liveDataCalendar.value!![Calendar.YEAR],
                liveDataCalendar.value!![Calendar.MONTH],
                liveDataCalendar.value!![Calendar.DAY_OF_MONTH]).apply {
            updateDate(liveDataCalendar.value!![Calendar.YEAR],
                    liveDataCalendar.value!![Calendar.MONTH],
                    liveDataCalendar.value!![Calendar.DAY_OF_MONTH])
        }
    }

    /**
     * Only the hour and minute change; the date set by the matching date picker on the same
     * Calendar is kept, and the clock style follows the device's 24-hour setting.
     */
    private fun buildTimePickerFor(liveDataCalendar: MutableLiveData<Calendar>): TimePickerDialog {
        val timePicker = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
            liveDataCalendar.value = liveDataCalendar.value?.apply {
                set(Calendar.HOUR_OF_DAY, hourOfDay)
                set(Calendar.MINUTE, minute)
            }
        }
        return TimePickerDialog(
                context,
                timePicker,
                liveDataCalendar.value!![Calendar.HOUR_OF_DAY],
                liveDataCalendar.value!![Calendar.MINUTE],
                DateFormat.is24HourFormat(context)).apply {
            updateTime(liveDataCalendar.value!![Calendar.HOUR_OF_DAY],
                    liveDataCalendar.value!![Calendar.MINUTE])
        }
    }


    /**
     * True only when a steeping uid was passed, so newInstance(liquid) is still create mode.
     */
    private fun isInEditMode() = arguments?.getString(STEEPING_LIQUID_UID_KEY) != null

    private fun loadLiquidSpinnerData() {
        spinnerLiquid.adapter = LiquidArrayAdapter(context!!,liquidsList)
        spinnerLiquid.onItemSelectedSpinner2Listener = object : Spinner2.OnItemSelectedSpinner2Listener {
            override fun onItemSelected(parent: AdapterView<*>, selectedView: View, position: Int, id: Long) {
                // The position maps straight into liquidsList because the adapter above is built
                // on that same list.
                viewModel.liquid.value = liquidsList.elementAt(position)
            }
        }
    }

    /**
     * Runs after onCreate has loaded any stored periods, so the initial selections reflect them.
     * Each period list entry pairs a label with a day count in second. Example: a new steeping has
     * no period, or one of 0, so takeIf fails and the 7-day entry is selected; an edited steeping
     * with 14 selects the 14-day entry.
     */
    private fun setUpSpinners()
    {
        spinnerBreathingPeriods.onItemSelectedSpinner2Listener = object : Spinner2.OnItemSelectedSpinner2Listener {
            override fun onItemSelected(parent: AdapterView<*>, selectedView: View, position: Int, id: Long) {
                viewModel.breathingPeriodDays.value = Utils.getPeriodsList(context!!)[position].second
            }
        }
        // Both period spinners show the edited steeping's period, else the entry whose day count is 7.
        spinnerBreathingPeriods.setSelection(true,Utils.getPeriodsList(context!!).indexOfFirst { it.second == (viewModel.breathingPeriodDays.value?.takeIf { d -> d > 0 } ?: 7) },false)
        spinnerBathingPeriods.onItemSelectedSpinner2Listener = object : Spinner2.OnItemSelectedSpinner2Listener {
            override fun onItemSelected(parent: AdapterView<*>, selectedView: View, position: Int, id: Long) {
                viewModel.bathingPeriodDays.value = Utils.getPeriodsList(context!!)[position].second
            }
        }
        spinnerBathingPeriods.setSelection(true,Utils.getPeriodsList(context!!).indexOfFirst { it.second == (viewModel.bathingPeriodDays.value?.takeIf { d -> d > 0 } ?: 7) },false)
        // These listeners are attached before onCreateDialog restores the checkboxes, so a box
        // restored to checked shows its period row.
        cbBreathing.setOnCheckedChangeListener { _, isChecked ->
            llBreathingPeriods.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
        cbBathing.setOnCheckedChangeListener { _, isChecked ->
            llBathingPeriods.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    private fun setupObservers() {
        // Observers bound to this fragment's lifecycle deliver the current value once it starts,
        // so values set in onCreate reach the views then; each guards against a null value.
        viewModel.breathingDurationMinutes.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                if (integer == null) return
                tvBreathingDuration.text = Utils.formatDuration(context!!, integer)
            }
        })
        viewModel.bathingDurationMinutes.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int?) {
                if (integer == null) return
                tvBathingDuration.text = Utils.formatDuration(context!!, integer)
            }
        })
        viewModel.endCalendar.observe(this,  object : Observer<Calendar> {
            override fun onChanged(calendar: Calendar?) {
                if (calendar == null) return
                tvDateEnd.text = DateUtils.formatDateTime(context, calendar.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
                tvTimeEnd.text = DateUtils.formatDateTime(context, calendar.timeInMillis, DateUtils.FORMAT_SHOW_TIME)
            }
        })
        viewModel.startCalendar.observe(this,  object : Observer<Calendar> {
            override fun onChanged(calendar: Calendar?) {
                if (calendar == null) return
                tvDateStart.text = DateUtils.formatDateTime(context, calendar.timeInMillis, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE)
                tvTimeStart.text = DateUtils.formatDateTime(context, calendar.timeInMillis, DateUtils.FORMAT_SHOW_TIME)
            }
        })
        viewModel.liquid.observe(this,  object : Observer<Liquid> {
            override fun onChanged(liquid: Liquid?) {
                if (liquid == null) return
                // The spinner is found by uid, not by object identity. In create mode the quantity
                // defaults to the liquid's amount rounded, so 29.6 becomes "30"; in edit mode the
                // batch observer owns that field.
                spinnerLiquid.setSelection(true,liquidsList.indexOfFirst { it.uid == liquid.uid })
                if(!isInEditMode()) etQuantity.setText(liquid.amount.roundToInt().toString())
            }
        })
        viewModel.batch.observe(this,  object : Observer<Double> {
            override fun onChanged(d: Double?) {
                if (d == null) return
                // Whole numbers drop the decimal part, so 50.0 shows "50" while 12.5 shows "12.5".
                etQuantity.setText(if (d % 1.0 == 0.0) d.roundToInt().toString() else d.toString())
            }
        })
    }

    /**
     * onCreate runs before onCreateDialog, so the view model is filled before views are bound and
     * before the duration pickers read their values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { argument ->
            if(argument.getString(LIQUID_UID_KEY) != null){
                viewModel.liquid.value = liquidDao.getObject(argument.getString(LIQUID_UID_KEY)!!)
                LogUtils.d(TAG,"found liquidId "+argument.getString(LIQUID_UID_KEY))
            }
            if(argument.getString(STEEPING_LIQUID_UID_KEY) != null) {
                // The uid is stored even if no steeping is found for it, and then the other fields
                // keep their prior values.
                viewModel.uid.value = argument.getString(STEEPING_LIQUID_UID_KEY)
                steepingDao.getObject(argument.getString(STEEPING_LIQUID_UID_KEY)!!)?.let { steeping ->
                    viewModel.batch.value = steeping.batch
                    viewModel.startCalendar.value = Calendar.getInstance().apply { time = steeping.startDate }
                    viewModel.endCalendar.value = Calendar.getInstance().apply { time = steeping.endDate }
                    viewModel.bathingDurationMinutes.value = steeping.bathingDurationMinutes
                    viewModel.breathingDurationMinutes.value = steeping.breathingDurationMinutes
                    viewModel.bathingPeriodDays.value = steeping.bathingPeriodDays
                    viewModel.breathingPeriodDays.value = steeping.breathingPeriodDays
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The null root is passed because AlertDialog supplies the container when the view is set.
        val view = LayoutInflater.from(context).inflate(R.layout.steeping_liquid_dialog_fragment, null, false)
        spinnerLiquid = view.findViewById(R.id.spinnerLiquid) as Spinner2
        etQuantity = view.findViewById(R.id.etBatch) as EditText
        tvDateStart = view.findViewById(R.id.tvDateStart) as TextView
        tvTimeStart = view.findViewById(R.id.tvTimeStart) as TextView
        tvDateEnd = view.findViewById(R.id.tvDateEnd) as TextView
        tvTimeEnd = view.findViewById(R.id.tvTimeEnd) as TextView
        tvNotes = view.findViewById(R.id.tvNotes) as TextView
        cbBreathing = view.findViewById(R.id.cbBreathing) as CheckBox
        llBreathingPeriods = view.findViewById(R.id.llBreathingPeriods) as LinearLayout
        spinnerBreathingPeriods = view.findViewById(R.id.spinnerBreathingPeriods) as Spinner2
        cbBathing = view.findViewById(R.id.cbBathing) as CheckBox
        llBathingPeriods = view.findViewById(R.id.llBathingPeriods) as LinearLayout
        spinnerBathingPeriods = view.findViewById(R.id.spinnerBathingPeriods) as Spinner2
        tvBathingDuration = view.findViewById(R.id.tvBathingDuration) as TextView
        tvBreathingDuration = view.findViewById(R.id.tvBreathingDuration) as TextView
        cbNotify = view.findViewById(R.id.cbNotify) as CheckBox
        val steepButton = view.findViewById(R.id.buttonSteep) as Button
        val cancelButton = view.findViewById(R.id.buttonCancel) as Button

        // The spinners are set up before the observers are attached, and all of them use views
        // bound above.
        setUpSpinners()
        loadLiquidSpinnerData()
        setupObservers()
        // Editing also brings back the note, the notify flag and the breathing and bathing choices
        // (one left off was stored with a zero period).
        if (isInEditMode()) steepingDao.getObject(arguments!!.getString(STEEPING_LIQUID_UID_KEY)!!)?.let {
            tvNotes.text = it.note
            cbNotify.isChecked = it.notify
            cbBreathing.isChecked = it.breathingPeriodDays > 0
            cbBathing.isChecked = it.bathingPeriodDays > 0
        }


        // The picker works in milliseconds while the view model keeps minutes
        val bathingDurationDialog = TimeDurationPickerDialog(context, object : TimeDurationPickerDialog.OnDurationSetListener {
            override fun onDurationSet(view: TimeDurationPicker, duration: Long) {
                // Milliseconds become whole minutes with seconds dropped: 5,400,000 ms / 60 =
                // 90,000, / 1000 = 90 minutes.
                viewModel.bathingDurationMinutes.value = (((duration) / 60) / 1000).toInt()
            }
        }, viewModel.bathingDurationMinutes.value!!.toLong() * 60 * 1000, 1)

        val breathingDurationDialog = TimeDurationPickerDialog(context, object : TimeDurationPickerDialog.OnDurationSetListener {
            override fun onDurationSet(view: TimeDurationPicker, duration: Long) {
                viewModel.breathingDurationMinutes.value = (((duration) / 60) / 1000).toInt()
            }
        }, viewModel.breathingDurationMinutes.value!!.toLong() * 60 * 1000, 1)

        // Start and end each have their own Calendar, shared by that side's date and time picker,
        // so changing one part keeps the other.
        val dateStartDialog = buildDatePickerFor(viewModel.startCalendar)
        val dateEndDialog = buildDatePickerFor(viewModel.endCalendar)
        val timeStartDialog = buildTimePickerFor(viewModel.startCalendar)
        val timeEndDialog = buildTimePickerFor(viewModel.endCalendar)


        tvBathingDuration.setOnClickListener { bathingDurationDialog.show() }
        tvBreathingDuration.setOnClickListener { breathingDurationDialog.show() }

        tvDateStart.onClick { dateStartDialog.show()   }
        tvTimeStart.onClick { timeStartDialog.show()   }
        tvDateEnd.onClick   { dateEndDialog.show()     }
        tvTimeEnd.onClick   { timeEndDialog.show()     }

        cancelButton.onClick { dialog.cancel() }
        steepButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                // Every check runs before returning, so all problems are reported in one tap.
                var validated = true
                if (viewModel.liquid.value == null) {
                    validated = false
                    Toast.makeText(context, "Liquid must be selected", Toast.LENGTH_SHORT).show()
                }
                var batch = 0.0
                try {
                    // An empty or non-numeric entry such as "" or "abc" throws here and marks the
                    // field with an error instead.
                    batch = etQuantity.text.toString().toDouble()
                } catch (e: NumberFormatException) {
                    validated = false
                    etQuantity.error = getString(R.string.invalid_value)
                }
                // Equal start and end times pass; only a start later than the end is rejected.
                if (viewModel.startCalendar.value!!.timeInMillis > viewModel.endCalendar.value!!.timeInMillis) {
                    Toast.makeText(context, "Start date must be before end date", Toast.LENGTH_SHORT).show()
                    validated = false
                }

                if (!validated) return



                // Only the values held in views are passed; the liquid, dates, durations and
                // periods are left in the view model.
                viewModel.create(
                        batch = batch,
                        note = tvNotes.text.toString(),
                        notify = cbNotify.isChecked,
                        breathing = cbBreathing.isChecked,
                        bathing = cbBathing.isChecked
                )

                dialog.dismiss()
            }
        })

        // The dialog has no built-in buttons; the layout's own steep and cancel buttons drive it.
        return AlertDialog.Builder(context)
                .setView(view)
                .create()
    }
}
