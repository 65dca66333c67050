package app.callback

/** Result of SheetPmNicknameSettingFragment: the save flag and the nickname entered. */
typealias SheetIndexCallback = (Boolean, String) -> Unit
