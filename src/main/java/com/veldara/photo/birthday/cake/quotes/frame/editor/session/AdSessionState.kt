package com.veldara.photo.birthday.cake.quotes.frame.editor.session

/**
 * State shared by the screens of one app session. Reached as AdSessionState, AdSessionState.instance,
 * AdSessionState.session and (Java) AdSessionState.INSTANCE.
 */
object AdSessionState {
    val instance get() = this
    val session get() = this

    /** The creation category in view: 0 cake, 1 card, 2 story, 3 video. */
    private var category = 0

    fun setState(state: Int) {
        category = state
    }

    fun setCurrentTab(tab: Int) {
        category = tab
    }

    fun getSessionMode() = category

    val sessionCount get() = category

    /** Set when the user has just subscribed: My Creations swaps the remove-ads icon for share once. */
    var isIconSwapPending = false

    private var subscribed = false

    fun setSubscribedGlobal(subscribed: Boolean) {
        this.subscribed = subscribed
    }

    /** Set on subscribing: the header's ad-related icons are to change. */
    fun setCanShowAd(canShowAd: Boolean) {
        isIconSwapPending = canShowAd
    }

    /** The text sticker being edited. */
    private var text: String? = null
    private var color = 0
    private var fontPath: String? = null

    fun setText(text: String?) {
        this.text = text
    }

    fun getText() = text

    fun setColor(color: Int) {
        this.color = color
    }

    fun getSavedColor() = color

    fun setFontPath(fontPath: String?) {
        this.fontPath = fontPath
    }

    fun getFontPath() = fontPath
}
