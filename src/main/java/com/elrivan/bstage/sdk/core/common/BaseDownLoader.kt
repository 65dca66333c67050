/*
 * Abstract base that declares only startDownload; subclasses supply all download behaviour.
 */
package com.elrivan.bstage.sdk.core.common

abstract class BaseDownLoader  {

    abstract fun startDownload()
}
