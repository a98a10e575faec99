package com.draratix.mobile.ui.usage.pts_ser

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.chart.BarItem
import app.chart.ChartData
import app.di.AppConfig
import app.feature.AppUtils
import app.settings.Opco
import app.ui.binding.ChartBaseBinding
import app.ui2.BaseActivity
import com.draratix.mobile.R
import common.Result
import model.SerEvent
import resources.Callback
import java.util.Calendar
import java.util.Locale

/**
 * The usage tab's Peak Time Savings tool (Smart Energy Rewards where the utility runs that
 * programme): the account's savings events as a chart (layout activity_ser_pts), from the programs call.
 */
class SerPtsActivity : BaseActivity<ChartData>() {

    override fun createViewModel(): ChartData = ChartData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val binding: ChartBaseBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_ser_pts, findViewById<ViewGroup>(R.id.content_layout), true)
        binding.setChartData(viewModel)
        setupToolbar()
        title = getString(R.string.usage_tool_peak_time_savings)

        val chartData = viewModel
        chartData.smartEnergy = AppConfig.flavor == Opco.BGE
        val account = chartData.accountService.getCurrentAccount() ?: return
        chartData.loading = true
        chartData.notifyPropertyChanged(480)
        chartData.accountService.loadSavingsEvents(account, SavingsEventsReply(chartData))
    }

    /**
     * The savings events received: the chart shows at most three of the latest event's year, oldest
     * first, with the latest selected. It stands for the merged app.callback.FlowCallbackRouter's
     * last branch (ChartData), which is not in the build; its code is followed line for line.
     */
    class SavingsEventsReply(private val chartData: ChartData) : Callback<List<SerEvent>> {
        override fun onResult(result: Result<List<SerEvent>>) {
            chartData.loading = false
            chartData.notifyPropertyChanged(480)
            if (result.isSuccess()) {
                chartData.error = false
                chartData.events = result.data
                val trimmed = chartData.barData
                trimmed.clear()
                chartData.selectedEvents = ArrayList()
                val resultEvents = chartData.events
                if (resultEvents != null && resultEvents.size >= 1) {
                    val firstYear = Calendar.getInstance().also { it.time = resultEvents[0].date }.get(Calendar.YEAR)
                    chartData.label = firstYear.toString()
                    var i = 0
                    while (i < resultEvents.size && trimmed.size < 3) {
                        val sd = resultEvents[i]
                        if (Calendar.getInstance().also { it.time = sd.date }.get(Calendar.YEAR) == firstYear) {
                            val item = BarItem()
                            item.label = ChartData.formatMonthDay.format(sd.date).uppercase(Locale.getDefault())
                            item.valueText = ChartData.formatPercent.format(sd.amount)
                            item.value = sd.amount.toFloat() * 100f
                            trimmed.add(0, item)
                            chartData.selectedEvents.add(0, sd)
                        }
                        i++
                    }
                }
                chartData.selection = trimmed.size - 1
                chartData.notifyPropertyChanged(733)
                chartData.notifyPropertyChanged(107)
                if (!chartData.hasItems && !chartData.hasSelection()) {
                    if (chartData.smartEnergy) {
                        AppUtils.sendScreenView("EmptyStateSmartEnergyHome")
                    } else {
                        AppUtils.sendScreenView("EmptyStatePeakSmart")
                    }
                }
            } else {
                chartData.error = true
            }
        }
    }
}
