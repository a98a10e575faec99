package app.auth

import com.draratix.mobile.service.entity.ValidatePinEntity
import resources.Callback

/** Receives the checked verification code with the accounts and usernames it opens. */
fun interface UsernameCallback : Callback<ValidatePinEntity>
