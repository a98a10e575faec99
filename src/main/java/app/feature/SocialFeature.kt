package app.feature

/** The social networks the contact screen links to. */
enum class SocialFeature {
    facebook,
    twitter,
    youtube,
    linkedin,
    flickr,
    pinterest,
    instagram,
}
