/*
 * Empty fragment type that takes all its behaviour from BasePolicyScreen.
 */
package app.ui.callbacks2

import app.ui2.BasePolicyScreen

class BaseFragment : BasePolicyScreen() {
}
