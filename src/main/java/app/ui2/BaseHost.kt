package app.ui2

import compat.AppCompatBaseActivity

/**
 * An open base for the activities of this package. It adds nothing to its superclass.
 */
open class BaseHost : AppCompatBaseActivity()
