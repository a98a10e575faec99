package datepicker

/** The date picker sheet's listener, as the merged reply classes receive a picked day. */
interface DatePickerSheet {
    /** The day picked; month is zero-based, as the platform's pickers give it. */
    fun interface OnDateSetListener {
        fun onDateSet(year: Int, month: Int, dayOfMonth: Int)
    }
}
