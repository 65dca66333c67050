package com.sendbird.android.caching

/**
 * A data class that contains SQLCipher configuration properties.
 */
public data class SqlcipherConfig(val password: String, val licenseCode: String? = null)
