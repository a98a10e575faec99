package model

/** The language of the customer's text alerts; its name is what the alert accounts route stores. */
enum class Language {
    English,
    Spanish
}
