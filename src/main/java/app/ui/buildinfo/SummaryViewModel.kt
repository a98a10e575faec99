package app.ui.buildinfo

import app.model.AccountEntry

/** One row of the account look-up's result list: the account it shows. */
class SummaryViewModel(@JvmField val account: AccountEntry)
