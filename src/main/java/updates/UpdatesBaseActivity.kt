package updates

import app.billing.base.BaseComponentActivity

/** Base of the updates list: an activity whose view models come from the app's graph. */
abstract class UpdatesBaseActivity : BaseComponentActivity()
