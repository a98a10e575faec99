/*
 * Shows the energy wise rewards screen. It inflates the layout, adds one rewards item bound to the
 * view model, and sets up a fundraising button whose visibility follows the view model's reward
 * details.
 */
package com.draratix.mobile.ui.usage.energy_wise_rewards

import app.ui2.ListenableViewModel
import android.os.Bundle
import android.view.View
import app.ui.binding.EnergyWiseRewardsBinding
import app.ui.binding.RewardsItemBinding
import app.ui.handlers.SecondaryClickListener
import app.ui2.BaseActivity
import com.draratix.mobile.R
import energywise.EnergyWiseRewardsViewModel

class EnergyWiseRewardsActivity : BaseActivity<ListenableViewModel>() {
    /**
     * The base class gets this EnergyWiseRewardsViewModel, which is why the casts below succeed.
     */
    override fun createViewModel() = EnergyWiseRewardsViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EnergyWiseRewardsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Passing true attaches the inflated item directly to container.
        val rewardsBinding = RewardsItemBinding.inflate(layoutInflater, binding.container, true)
        rewardsBinding.setViewModel(viewModel as EnergyWiseRewardsViewModel)

        showKeyboard()
        val fundraisingText = getString(R.string.make_a_fundraising_contribution)
        binding.button.apply {
            text = fundraisingText
            // Null details or a showButton that is not true hides the button with GONE, so it
            // takes no space.
            visibility = if ((viewModel as EnergyWiseRewardsViewModel).rewardsDetails()?.showButton == true) View.VISIBLE else View.GONE
            setOnClickListener(SecondaryClickListener(7, this@EnergyWiseRewardsActivity))
        }
        title = getString(R.string.energy_wise_rewards)
    }

    companion object {
        const val defaultFlag = 0
    }
}
