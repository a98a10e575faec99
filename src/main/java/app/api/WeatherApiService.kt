package app.api

/** The weather service client that [NetworkManager] builds; nothing calls it yet. */
interface WeatherApiService
