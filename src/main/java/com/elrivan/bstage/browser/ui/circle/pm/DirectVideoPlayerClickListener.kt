package com.elrivan.bstage.browser.ui.circle.pm

import com.elrivan.bstage.browser.ui.circle.interfaces.OnVideoUiPlayerClickEvent

/**
 * Player events of the video preview in the send confirm sheet. It holds nothing, so every event
 * keeps the interface's empty default and the preview player handles its own buttons.
 */
class DirectVideoPlayerClickListener : OnVideoUiPlayerClickEvent
