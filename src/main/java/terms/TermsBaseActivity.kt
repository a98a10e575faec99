package terms

import app.billing.base.BaseComponentActivity

/** Base of the terms screen: an activity whose view models come from the app's graph. */
abstract class TermsBaseActivity : BaseComponentActivity()
