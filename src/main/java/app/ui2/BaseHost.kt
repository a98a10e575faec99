/*
 * An open, empty AppCompatActivity base for the app's activities.
 */
package app.ui2

import androidx.appcompat.app.AppCompatActivity

open class BaseHost : AppCompatActivity()
