package screens

import app.billing.base.BaseComponentActivity

/** Base of the contact screen: an activity of the app's graph that draws with Compose. */
abstract class BaseComposeActivity : BaseComponentActivity()
