package com.draratix.mobile.ui.usage.pts_ser

import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.callback.FlowCallbackRouter
import app.chart.ChartData
import app.di.AppConfig
import app.settings.Opco
import app.ui.binding.ChartBaseBinding
import app.ui2.BaseActivity
import com.draratix.mobile.R
import model.SerEvent
import resources.Callback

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
        // The router's ChartData branch is its last one (any kind its other replies don't take).
        chartData.accountService.loadSavingsEvents(account, FlowCallbackRouter(7, chartData) as Callback<List<SerEvent>>)
    }
}
