/*
 * Holds fixed configuration values behind GlobalConfigInterface: action name strings, delay and
 * attempt numbers, message type labels, handler id keys, opaque literal strings and one page
 * address. Nearly every property is a constant literal, so reading it always gives the same value.
 * The exception is encryptedPayloadHiand, which is picked once when the instance is built, by
 * reading BmfSdkManager.buildConfig. If globalConfig equals "hiand" the first literal is used;
 * otherwise, if useAltEncryption is true, the second; otherwise the third. buildConfig must
 * therefore be readable before GlobalConfigImp is constructed, and a later change to it does not
 * affect an existing instance.
 */
package com.elrivan.bstage.sdk.core.common

import com.elrivan.bstage.sdk.core.BmfSdkManager

/**
 * Every member is a val, so an instance has no mutable state. Two instances differ only if
 * BmfSdkManager.buildConfig changed between their constructions.
 */
class GlobalConfigImp : GlobalConfigInterface {
    /**
     * The nine action names share the "bstage.browser." prefix and differ only in their suffix.
     * Each value is distinct; giving two of them the same string would make those actions
     * indistinguishable to any code that compares them by value.
     */
    override val actionResentSearchRefresh: String = "bstage.browser.ACTION_RESENT_SEARCH_REFRESH"
    override val actionWebviewRefresh: String = "bstage.browser.ACTION_WEBVIEW_REFRESH"
    override val actionFinishCircleCreate: String = "bstage.browser.ACTION_FINISH_CIRCLE_CREATE"
    override val actionCircleHostDisconnected: String = "bstage.browser.ACTION_CIRCLE_HOST_DISCONNECTED"
    override val actionNotificationReceived: String = "bstage.browser.ACTION_NOTIFICATION_RECEIVED"
    override val actionStickerUpdate: String = "bstage.browser.ACTION_STICKER_UPDATE"
    override val actionUseBottomsheetWebview: String = "bstage.browser.ACTION_USE_BOTTOMSHEET_WEBVIEW"
    override val actionPipEndMaximize: String = "bstage.browser.ACTION_PIP_END_MAXIMIZE"
    override val actionPipActivityFinish: String = "bstage.browser.ACTION_PIP_ACTIVITY_FINISH"

    /**
     * Both delays are milliseconds held as Long: 400 for the long delay and 300 for the short one,
     * a 100 ms gap.
     */
    override val longDelayMillis: Long = 400L
    override val shortDelayMillis: Long = 300L
    /**
     * A plain count of 4, held as Int rather than Long like the delays above it.
     */
    override val maxAttempts: Int = 4

    // Message type constants
    override val messageTypeText: String = "TEXT"
    /**
     * Labels are upper-case literals, so any comparison against them must match that case exactly.
     */
    override val messageTypeEmoticon: String = "EMOTICON"
    override val messageTypeImage: String = "IMAGE"
    override val messageTypeAsk: String = "ASK"
    /**
     * messageTypePop and messageTypeUnknown carry no override. They are reachable only through a
     * GlobalConfigImp reference, not through GlobalConfigInterface.
     */
    val messageTypePop: String = "POP"
    val messageTypeUnknown: String = "UNKNOWN"

    /**
     * The four handler id keys are distinct snake_case strings. Each star variant is its plain
     * counterpart with a "star_" prefix.
     */
    override val channelHandlerIdKey = "channel_handler_id"

    override val connectionHandlerIdKey = "connection_handler_id"

    override val starChannelHandlerIdKey = "star_channel_handler_id"

    override val starConnectionHandlerIdKey = "star_connection_handler_id"

    /**
     * The sealed strings are returned exactly as written; nothing in this class transforms them.
     * Changing a single character changes what every reader receives.
     */
    override val sealedTokenShort: String = "PZtEZBasccuJrwDi/GsbMA=="

    override val sealedTokenMedium: String = "JiVBimenXG+ltmQIJQ4saoPwh7CGZzuWlN8XW8rlkBs2x+EHHx9kQYlCe6KUwmGm"

    override val sealedTokenLong: String = "G0nH+CNv/D0+k1Db2E3s4ec2MM5vgWuAM+bXVJ7YZ02XWgFsTDQxI2D+80M1b+fa"

    /**
     * sealedIvShort is 24 characters long, the same length as sealedTokenShort.
     */
    override val sealedIvShort: String = "Z3793zBxD1rW5BfSM31TyQ=="

    override val sealedTokenExtra: String = "pKneoVEvHYGZCS6rTpu0bmXbHQFSK+BXYS3jmKJGgOqXe1XVTiYqEy3LZIqDIKve"
    override val sealedTokenAlt: String = "gPFwATItGPgqCa2LE4MerwSSB6LPDM7Vd2lglTvT3LMVNqi8RJcklVbfAaxfXhVK"
    /**
     * No explicit type is given here; Kotlin infers String from the literal, which matches the
     * interface property it overrides.
     */
    override val ownersPageUrl  = "https://app.example/owners"

    // Payload selected by the SDK build configuration
    val encryptedPayloadHiand: String =
        if (BmfSdkManager.buildConfig.globalConfig == "hiand"){
            "lMBmkuahAsp9HyowaFsjKGO+wCbcBalTGYMcS7XBVhY1rBDe28f83sjyogRzQvtb8aJcosy7RAzze4cjZhvp4rZXtwI/e8vKyGBhDdHNqpcd6hUptvzCeHJS5qTWzERGsrC56fHiAfPZcvGpCIpDmsrOAjZr1d+VRDidIbKfr4CGdMvT5SYgjasXxmRtU14qXtRU6qFEQwwKsdnqeBODbHcxXfxpcnONocyBSUyHWwjYnyvX/vsXeJlP+ov45gkTqw74covHnslmO/sBMOny8eTcDi5sapfCbEg9uANp0yg0FS0CfDMCyaSJOxMBEv4OJYb/8Ej3pH/E4cDACdm2AYSeQK/3oZoFriCTs9+GZlapKL9sIzjZe/miSPfUNqoI0aNeX32WljCmKScimlhs9ODfnGqRWMUaJCKV3Tsk5bBq+iyznymp/ZMiuwo90qFa0ShVf6ZFoqdTNNxaHuJ6nkBzCuwhBjN2TsGP8GAp+2y9oZmqbYkVaXAwlNssFITfaBCdIENOutjhG5K/rogHZpoawRW3/kowCE2ANDNbRo3BF2crLURsLD3RE1/fc8BnvKOzKv9qDEiiL6doRjV7U1tRIAkfu9mXA1WEGZTUIeMEgdnm1+MhuiWCZ/Z3MJyMZDgj0ZtmJB2vlBGsQQ/ZQnb0ynPM27HULwX3cZK5gRhGmhveRudoCXhNM+zboUTIWl3KkCTMqql8Vy7fLYnki20otVOcF3COwQrbLiPQCZQveepB8RcB/Wq6I+uE1XHnL80VkDJTQ97+EXoKtEAucfnU/JmsaYquK3h+D03UNImlhJo6hDlvKdhA/G2v4i+UDgL5CsHuEyDTwXCbc0Jpq7Kjx3E3UiR+6V+g05C01IUR32f2SmHmCXI4hVw/oVhwPnKaC0nspXSzd7ilOl+AHLMGcCpsaJG4y2cOXbevz+DCOo7raGfj7DInvImCrCCZ8JcxSxSnulk5uZK5IfFHSYJLW0lzV6areInSylDAvVNW0+HI8/Mzu3oxs2VWo6lyjgAxA9nVxJFF7mucEqc4U9DmkLScw3O5h3F5hoD1zjhzZbPk7kknZQCxaQbDEvP2+yZRwcPlZfyfN4fXP9zV0Ul2TTRkG689JRykAzkhX9dQx+s8dXGiIcON3R6zl+rUXWlRYAcDQlmuWdUEOIFE8hALXC58mmVj3RpEtl9pEbCT7J/HOa106lXclwCZrCVINJbc4nmz4wehsJYrGDtDl52gn9MI3pLhUaRJ5yy//J7mzWYEaurBgY3RDqTP/07AVcCjvZSBQGjTdD011knFZD+FTBP1PJniPtjLR4iJ+wyfAH2NQcppF2pvqgTySpfurZ64knVJEIpLqzntlvajYe5GGx7rJHhkpB1USlbNd+xis0QDe5FZgrPsEYm8fXguG866TOYwUv/y37gLQQqZvxUTngnM51TLeYgr1VOMI6LP/FFBdBxzwBEzhem0Q8Ux6lwZ8fxgraFQgpp5BvOM81S6nigoNMpQhDF424J+4FGnAcKcudier6MqJcZ95iJuzESP7X1NY87uqeJjV8VAIdgMWTWgu4NeHkXFm13ACOSj3FfeGxM+sAY8hD3fHz5cx7oRVLx2SIVyCh+4IhQo2dSuFjd5m6TlUreX0Jpgm6vH4JUUZ9yMRg33wftIlG8BjWaISh6ge5+NGhyPiP6TaAa5W+cBQ3OxnQkR1E8GklTFxQF4W1Pu/GxTVuSoVML7P0u5eiTcBxbcWut7ltGxY10L3hyO4PyPxFC/w1taj+WDtSY2NMSdzkX2Ta1x1zrh8+gkHl8D7lqCqRRK0GxE2JHtqJwHATqlMfKb9F68izA="
        }else if(BmfSdkManager.buildConfig.useAltEncryption){
            "D9ysi+bThzvxJ9WABAIvXkCJvvdifHUTJLv2Xli3L3TJWI/1vKxmPFQyT844wfuIgTajHLshxGjw0FDslEiBHzMSPSv54IQEkQVy66AN45P7yU01IRBRmb45i3dcYYeh6ZqANV99C5kOawqsq0VbZFvD59hfGHLblAMwO+8wvN4SDwolCzFqICdrE/JnwCK23IiXI5iQvC/M2b7zqjgkxTir178G/5o9cGO2AA+XbXD5WW7elOp/aUIb4m7NZVlwajt7BWqerUWr53qhTJ5qxd8MRQcUuH1u/d+OB41TIF1/9mS53+uJGdiPQB9T7Q/t9ntyfqbhmmDTosrH/r2UqOMWc3kkdTUlX6yPrA8QA/4nhIxKUYrv1OFnkYbrQ8tZopKyRbRJ6DoivJJ3G118epGyykU3C8EaK0CrqPbRZS0qjQugRJrNc8NXTWS6mlOf4IRzmGIoDqxH0kT7Gfdxfw2FN4xCWF43qIA+KJJ4JUl721uVHzRJl2VwsCGY7tlLSYGzntowIIBFOwdoQVPDdBGork3wKbAmdDHN7j2/VlA/aqtzjmsFDMlQz2tvZPEu8JUIjIQ4jmPrJZjfpj0V9EWWQnlvgUh+gf6gYiQvlxZcB1jO4ie6f30jKbFXXcCnNFZ5QNeGK4/FaVdaVLGVMUK6Bxw3JE2fGrGBFJ47giyeFAYgQ9LEeABw1VmswfXkzCKCGCUFB0LT/rI4ufH6ThdGgbkqUF077bGYs/n4Qa2OS8r4E8ySLwGwaaNYmtputK0UEn1P5+vtzQZ53UC5Wcz2rMiEfeyNV6oE8SAq+Vjgik5GJ638IaNNjdqjcrEqZFd4WegJAGaXzlpwZ4fuo1/LlJ/pH2g6u2g0wfB8paPAB+u1FNpON9Ac8+0QxLWOt7ueXK6jO46nDO+rdGGR4MWTmZ+Blvx0bHavFb0PLRM4gh1MAoCgbp4N9mOvfnPyGcJkYUSTV9QDtE/ejXPaCd0FKPtesISBcj72uhAtqjzbKoI9QdQIs2iedYAaJlfpHCVq9HRn/VsY1cwdNosgpjgvmT8VzJf+LHRaoOfAkCqnBd6FaX03E6qMfQilDS9GB8Lqcn+rgQLKqkciV3PVcpUuRbye/mHV5aHhqQU6cgpkboB9yO9awDCMWcTquJaZ"
        }else{
            "5bkSxuxOv/ckff6/A2WpsKIKZAm+fQDSBL25/Y+/tGsc1Pmw7Hkqr4/i0/objgQk1wOEVPLv1QkCpCtpOFRfT1SqTTKrYnbu6DQT0CaGz81BS32aP+QDB6CP3c2xmAV4tDaFH+B6TSdgQvF/DfgdyzjHferGM+FrGhikGHq46m8PYpobxUm4EskDP5kMcKEFZIpll6rXU/rHMBFPQQeVmSYvhHjJAkLlFChuwiqgmub/Y8UVVHQlZkemuexwq5RxRigM81pdaDX+S/AtldJ7h0SJ7Cjw/6+AZytHtPLb7zokRJYT05ga1pusp/ZDh6Koadn4vOuPdz98Li6Sb7ynDuKe7Xk6f1oTY4ZKj1ROgpTdfSNbHTD6gRS2D2orYbPAQzc183p/MU6GCnMOSZjvvNMfIw2U/DZWZGM0hwcLefUXtNvDfqSHeGpPR2sHWWzh4IDZ5hQndwvYBEGSo0TiyeIYT2Y/6f+pjdKf6RRwOdsCWPHujc0S1uOptzUFd7mHowgmKyYHVe6GHGO1i+WDBRcoQgq2hnGlYOWTld41Om6PL5CXT0WwkbfODJODDqmWi3n19DvKsxDHXDdi82hdF9k8d3nHYvJpd0aqfdO7tDpTa6b3lpJGC3cX2bIt0U4VRSmco2BxJ2XzwnEXIGYkmQ1P1guhd7lzrwExR7ok85SOb/AShUkePO6Ei6QyLkxgsbEKktM1M6m3KrpcZmOXRA=="
        }




}
