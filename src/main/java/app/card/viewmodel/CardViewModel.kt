package app.card.viewmodel

import app.ui2.ListenableViewModel

/**
 * The state of a home card drawn by a card binding (the weather tip card, WeatherTipBinding):
 * the binding observes it and draws the card from it.
 */
open class CardViewModel : ListenableViewModel()
