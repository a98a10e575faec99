package app.home

import app.card.viewmodel.CardViewModel

/**
 * The weather tip card of the home dashboard (home_card_weather, WeatherTipBinding): its caption
 * follows the time of day, and a tap on it is logged as the weather_tip event.
 */
class WeatherCard : HomeCard<CardViewModel>() {
    init {
        cardType = CardType.WEATHER
    }

    private val viewModel = CardViewModel()

    override fun getState(): CardViewModel = viewModel
}
