/*
 * List item holding one optional update, based on BaseListItem.HideSeparator.
 */
package app.news

import app.ui2.BaseListItem
import model.OpcoUpdate as UpdateModel

class UpdateItemInfo(
    val mUpdate: UpdateModel?
) : BaseListItem.HideSeparator()
