package registration

import androidx.appcompat.app.AppCompatActivity

/** The base of the registration activities: app-compat activities with their own toolbar. */
abstract class BaseRegistrationActivity : AppCompatActivity()
