package app.api

/** The legacy stack's name for the utility's API: the calls of [DraratixApi]. */
typealias MobileApi = DraratixApi
