package app.model

/** The storm notice among the company's updates. */
class StormAlert {
    @JvmField var title: String? = null
    @JvmField var message: String? = null
}
