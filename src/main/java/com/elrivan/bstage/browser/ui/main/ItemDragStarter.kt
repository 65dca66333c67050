package com.elrivan.bstage.browser.ui.main

import androidx.recyclerview.widget.ItemTouchHelper

/**
 * Lets the My Stage list start a drag (a long press in selection mode) through the touch helper
 * attached to it.
 */
class ItemDragStarter(val itemTouchHelper: ItemTouchHelper)
