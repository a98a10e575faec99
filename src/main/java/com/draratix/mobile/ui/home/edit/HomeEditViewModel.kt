package com.draratix.mobile.ui.home.edit

import app.home.HomeCardTypes
import app.ui2.ListenableViewModel
import homeedit.HomeEditItem
import resources.ResourceProvider
import java.util.LinkedList

/**
 * The personalize screen's lists: the cards the home tab shows, in the stored order, and below them
 * the other cards the user may turn on. Property 36 tells that both lists were rebuilt.
 */
class HomeEditViewModel : ListenableViewModel() {
    /** The shown card types, read from the stored order before [loadCards]. */
    @JvmField var cardTypes: ArrayList<HomeCardTypes.CardType> = ArrayList()
    @JvmField var activeItems: LinkedList<HomeEditItem> = LinkedList()
    @JvmField var inactiveItems: LinkedList<HomeEditItem> = LinkedList()
    @JvmField var resourceProvider: ResourceProvider? = null

    fun loadCards() {
        activeItems = LinkedList(cardTypes.map { HomeEditItem(it, title(it), true) })
        inactiveItems = LinkedList(HomeCardTypes.allCards().filter { it.enabled && it !in cardTypes }.map { HomeEditItem(it, title(it), false) })
        notifyPropertyChanged(36)
    }

    private fun title(type: HomeCardTypes.CardType): String = resourceProvider?.getString(type.titleRes) ?: type.name
}
