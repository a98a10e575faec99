package app.auth

import com.draratix.mobile.service.entity.AccountLookupEntity
import resources.Callback

/** Receives the accounts that a phone number and identifier find. */
fun interface ContactCallback : Callback<List<AccountLookupEntity>>
