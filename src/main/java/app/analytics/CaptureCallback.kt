/*
 * Acts as one reusable one-argument callback whose behavior is picked by caseId, with its five
 * constructor values stored untyped and cast back to the types each case needs. Case 0 takes a
 * resolved audio path and either reports a failed download or stores the path and starts the
 * download. Cases 1 to 4 fill in a SendProps logging record and attach a further callback object
 * built from the captured values. Case 5 receives an identified language tag, decides whether the
 * screen text can be translated, and hands real translations to a model-download continuation. Any
 * other caseId stores one web translation result in a shared list and fires the final callback
 * only after the last pending result arrives.
 */
package app.analytics

import app.circle.callback.CircleActionCallback
import app.webview.callbacks.WebAppCallback
import app.webview.callbacks.WebViewCallbackDispatcher
import com.elrivan.bstage.browser.common.Constants
import com.elrivan.bstage.browser.common.Extension
import com.elrivan.bstage.browser.common.VideoDownLoader
import com.elrivan.bstage.browser.common.VideoDownloadStarter
import com.elrivan.bstage.browser.network.log.SendProps
import com.elrivan.bstage.browser.service.translate.TranslateManager
import com.elrivan.bstage.browser.ui.model.TranslateItem
import com.elrivan.bstage.sdk.core.common.ExtensionInterface
import com.elrivan.bstage.sdk.core.common.UrlEncoder
import com.elrivan.bstage.sdk.core.eventbus.EventBusAction
import com.elrivan.bstage.sdk.core.network.data.LiveCirclesRoomDataItem
import com.elrivan.bstage.sdk.core.network.data.VideoSimpleResponse
import com.elrivan.bstage.sdk.core.ui.model.MainItemViewItem
import com.elrivan.bstage.sdk.core.ui.model.MainViewItem
import com.elrivan.bstage.sdk.core.ui.model.WebStageInfo
import com.google.gson.JsonObject
import com.google.android.gms.tasks.Task
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslatorOptions
import translate.ModelDownloadContinuation
import kotlin.jvm.internal.Ref

/**
 * The meaning and runtime type of each constructor value depends on caseId, so a caller must pass
 * them in the order the matching case casts them, or invoke fails with a ClassCastException.
 */
class CaptureCallback(
  local0: Any?,
  local1: Any?,
  local2: Any?,
  local3: Any?,
  local4: Any?,
  val caseId: Int,
  ) : Function1<Any?, Any?>
{
  /**
   * Every case reads these five fields by position and none writes them, so one instance keeps the
   * same captured values across calls.
   */
  val local_0: Any? = local0
  val local_1: Any? = local1
  val local_2: Any? = local2
  val local_3: Any? = local3
  val local_4: Any? = local4
  /**
   * Builds a case 5 instance, moving the callback from second place into local_1 so that screen
   * text, callback, TranslateManager, subscribed language text and original text land where case 5
   * casts them.
   */
  constructor(first: String, third: TranslateManager, fourth: String, fifth: Any?,
              second: Function1<Any?, Any?>)
    : this(first, second, third, fourth, fifth, 5) {
  }

  /**
   * The incoming value is a path, a SendProps, a language tag or a TranslateWeb depending on
   * caseId, and the method returns Unit on every path.
   */
  override fun invoke(value: Any?): Any? {
    when (caseId) {
      0 -> {
        val src = local_0 as VideoDownLoader
        val error = local_1 as Function1<Any?, Any?>
        val finish = local_2 as Function1<Any?, Any?>
        val item = local_3 as VideoSimpleResponse?
        val download = local_4 as VideoDownloadStarter
        val path = value as String?
        if (src.cancelled) { } else {
          // A null path is the failure signal: the loader is marked finished, both callbacks
          // receive false, and a FAIL status is broadcast.
          if (path == null) {
            src.finished = true
            error.invoke(false)
            finish.invoke(false)
            val status = EventBusAction.ImageDownLoadStatus().apply {
              // The failure event is tagged with downId -1 and the loader's itemId.
              downId = -1
              itemId = src.itemId
              this.status = EventBusAction.ImageDownLoadStatus.Status.FAIL
            }
            EventBusAction.eventBus.post(status)
          } else {
            // The path is stored on the item only when an item was captured, but the download
            // starts either way.
            item?.audioServerPath = path
            download.invoke()
          }
        }
      }
      1 -> {
        val screenId = local_0 as String?
        val item = local_1 as MainItemViewItem
        val bannerItem = local_2 as MainViewItem?
        val position = local_3 as Int?
        val step = local_4 as Int?
        val param = value as SendProps?
        param?.section = screenId
        // Every write goes through param?, so a null SendProps leaves nothing set, yet the
        // attached action is still constructed.
        param?.screenId = Constants.Key.instance.sdkConstants.homeMenuEvent()
        param?.item = Constants.Key.instance.sdkConstants.sectionItemKey()
        // A missing stageId becomes an empty string rather than null.
        param?.targetSpace = item.stageId ?: ""
        // CircleActionCallback case 5 gets the item, banner, position and step and is added to the
        // record with addValue.
        val action = CircleActionCallback(item, bannerItem, position, step, 5)
        param?.addValue(action)
      }
      2 -> {
        val stage = local_0 as WebStageInfo?
        val item = local_1 as LiveCirclesRoomDataItem
        val section = local_2 as String?
        val screenId = local_3 as String?
        val tag = local_4 as String?
        val param = value as SendProps?
        param?.screenId = Constants.Key.instance.sdkConstants.popPoDeEvent()
        param?.section = "body"
        // Falls back to an empty bid when either the stage or its stageInfo is null.
        param?.bid = stage?.stageInfo?.bid ?: ""
        param?.item = "eachmsgTranslBtn"
        // User id and type are set only when the stage has a user, each defaulting to an empty
        // string.
        stage?.user?.let {
          param?.userId = it.id ?: ""
          param?.userType = it.type ?: ""
        }
        val action = CircleActionCallback(item, section, screenId, tag, 6)
        param?.addValue(action)
      }
      3 -> {
        val stage = local_0 as WebStageInfo?
        val item = local_1 as LiveCirclesRoomDataItem
        // The three values arrive as Ref.ObjectRef holders and are handed on unchanged, so the
        // nested callback reads whatever they hold when it runs, not when this case ran.
        val path = local_2 as Ref.ObjectRef<*>
        val duration = local_3 as Ref.ObjectRef<*>
        val file = local_4 as Ref.ObjectRef<*>
        val param = value as SendProps?
        param?.screenId = Constants.Key.instance.sdkConstants.popPo01Event()
        param?.section = Constants.Key.instance.sdkConstants.bottomSheetKey()
        param?.bid = stage?.stageInfo?.bid ?: ""
        param?.item = "backgroundChgSubmitBtn"
        stage?.user?.let {
          param?.userId = it.id ?: ""
          param?.userType = it.type ?: ""
        }
        val action = CircleActionCallback(item, path, duration, file, 7)
        param?.addValue(action)
      }
      4 -> {
        val screenId = local_0 as String?
        val step = local_1 as String?
        val type = local_2 as String?
        val data = local_3 as JsonObject?
        val stage = local_4 as WebStageInfo?
        val param = value as SendProps?
        param?.section = screenId
        // The captured step is used as the screenId, with an empty string when it is null.
        param?.screenId = step ?: ""
        param?.item = type
        // WebViewCallbackDispatcher case 8 receives the JSON data and the stage for the record.
        val action = WebViewCallbackDispatcher(data, stage, 8)
        param?.addValue(action)
      }
      5 -> {
        val screenText = local_0 as String
        val callback = local_1 as Function1<Any?, Any?>
        val source = local_2 as TranslateManager
        val subscribedText = local_3 as String
        val originText = local_4 as Any?
        val identified = value as String
        Extension.log("translate- identifiedLanguage = $identified || $screenText")

        TranslateManager.Language(identified)
        TranslateManager.Language(subscribedText)

        // A download already in progress makes this request return without invoking the callback,
        // so no result is delivered for it.
        if (source.downloading) {
          // 언어 모델 다운로드 진행 중에는 넘어옴
        } else {
          // Each early exit below hands back the original text together with the screen text
          // instead of a translation.
          if (screenText.isEmpty()) {
            // 번역텍스트가 비어 있는경우 처리
            callback.invoke(TranslateManager.ResultTOrError(originText, screenText))
          } else {
            // ML Kit's fromLanguageTag yields null for a tag it cannot translate, which sends the
            // request to one of the null branches.
            val sourceCode = TranslateLanguage.fromLanguageTag(identified)
            val targetCode = TranslateLanguage.fromLanguageTag(subscribedText)

            // 언어코드 비어있는경우 출발 언어를 구글 API 로 못찾는경우
            if (sourceCode == null) {
              callback.invoke(TranslateManager.ResultTOrError(originText, screenText))
            } else if (targetCode == null) {
              callback.invoke(TranslateManager.ResultTOrError(originText, screenText))
            } else {
              // source/target 언어가 같은 경우는 번역을 하지 않음
              if (sourceCode == targetCode) {
                callback.invoke(TranslateManager.ResultTOrError(originText, screenText))
              } else {
                // The supported-language list is loaded on first need, while it is still empty.
                if (source.availableLanguages.isEmpty()) {
                  source.loadAvailableLanguages()
                }
                // Only the source code is checked against the supported list; the target was
                // already accepted by fromLanguageTag.
                if (!source.availableLanguages.contains(sourceCode)) {
                  // 번역불가인 언어 코드
                  callback.invoke(TranslateManager.ResultTOrError(originText, screenText))
                } else {
                  // 번역가능
                  val options = TranslatorOptions.Builder().apply {
                    setSourceLanguage(sourceCode)
                    setTargetLanguage(targetCode)
                  }.build()

                  Extension.log("translate- sourceLangCode. = $sourceCode")
                  Extension.log("translate- targetLangCode. = $targetCode")
                  Extension.log("translate- availableModels. = ${source.availableModels}")

                  // Held in a BooleanRef so the continuation can see whether a model download was
                  // triggered for this call.
                  val modelDownload = Ref.BooleanRef()
                  // Missing either the source or the target model is enough to need a download;
                  // both checks set the same flag.
                  if (!source.availableModels.contains(sourceCode)) {
                    modelDownload.element = true
                  }
                  if (!source.availableModels.contains(targetCode)) {
                    modelDownload.element = true
                  }

                  // 번역모델이 없으면 다운로드 상태로 표시
                  if (modelDownload.element) {
                    // Setting downloading makes later requests stop at the check above while this
                    // download runs.
                    source.downloading = true
                    TranslateManager.sendTranslateDownloadStatus(true)
                    Extension.log("translate model download start!!.")
                  }

                  Extension.log("translate start!!")
                  // The translator for these options fetches its models if needed, and
                  // ModelDownloadContinuation then receives the flag, manager, options, text,
                  // callback and original text to finish the work.
                  val translator = source.translators.get(options)

                  (translator.downloadModelIfNeeded() as Task<Any?>).continueWithTask(
                    ModelDownloadContinuation(modelDownload, source, options, screenText, callback as (Any?) -> Any?, originText)
                  )
                }
              }
            }
          }
        }
      }
      else -> {
        // Each captured TranslateText is one entry of translateList, and index is a shared
        // countdown of results still pending for that list.
        val data: TranslateItem.TranslateText = local_0 as TranslateItem.TranslateText
        val index = local_1 as Ref.IntRef
        val callback = local_2 as WebAppCallback
        val bid = local_3 as String?
        val translateList = local_4 as ArrayList<TranslateItem.TranslateText>
        val result = value as TranslateManager.TranslateWeb
        val ret: TranslateManager.TranslateWeb = result
        val originText = data.originText ?: ""
        data.originCode = ret.originLanguage ?: ""
        // The translated text is URL-encoded as UTF-8 before it is stored.
        data.transText = UrlEncoder.encode(ret.translatedText, Charsets.UTF_8.name())
        // A null or empty translation falls back to the encoded original text.
        if (result.translatedText == null || result.translatedText?.isEmpty() == true) {
          data.transText = UrlEncoder.encode(originText, Charsets.UTF_8.name())
        }
        // The original text is re-stored encoded only when it was present; a null stays null.
        if (data.originText != null) {
          data.originText = UrlEncoder.encode(originText, Charsets.UTF_8.name())
        }
        // Example: if the counter holds 3 when the first of three results arrives, the third
        // result brings it to 0 and only then is the whole list passed to the callback with the
        // bid.
        index.element--
        if (index.element == 0) {
          callback.invoke(bid, translateList)
        }
      }
    }
    return Unit
  }
}
