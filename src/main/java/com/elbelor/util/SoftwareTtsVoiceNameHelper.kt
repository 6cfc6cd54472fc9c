/*
 * Maps a language-region key such as "fr-FR" to a TtsName holding one female voice id, one male
 * voice id and a Chinese label for that language. The whole table sits in one map held by a
 * singleton, so every reader sees the same entries and any reassignment of the map. Lookups go
 * straight through the map by exact, case-sensitive key with no fallback, so a key that is not
 * listed, or is written in another case, yields null. Each language has exactly one region here:
 * English only as "en-GB", German only as "de-AT", Chinese only as "zh-CN".
 */
package com.elbelor.util

/**
 * As a Kotlin object, the table is built once, on first access, and that single instance is shared
 * by the whole process; there are no methods, so callers read voiceNames directly.
 */
object SoftwareTtsVoiceNameHelper {
    /**
     * Holds 73 entries with distinct keys, so no later pair overwrites an earlier one, and mapOf
     * keeps declaration order on iteration, which puts "zh-CN" last. Each voice id is its key, a
     * dash, a name and "Neural": voiceNames["fr-FR"]?.man gives "fr-FR-HenriNeural". The one
     * exception is key "iu-CANS-CA", whose ids start "iu-Cans-CA", so a key cut from that id's
     * prefix finds nothing. The map is read-only, but the var lets the whole table be replaced,
     * and TtsName's var fields let an entry change in place for every reader.
     */
    var voiceNames = mapOf(
        // region 南非荷兰语
        "af-ZA" to TtsName(
            "af-ZA-AdriNeural",
            "af-ZA-WillemNeural",
            "南非荷兰语（南非）"
        ),
        // endregion
        // region 阿姆哈拉语
        "am-ET" to TtsName(
            "am-ET-MekdesNeural",
            "am-ET-AmehaNeural",
            "阿姆哈拉语(埃塞俄比亚)"
        ),
        // endregion
        // region 阿拉伯语
        "ar-AE" to TtsName(
            "ar-AE-FatimaNeural",
            "ar-AE-HamdanNeural",
            "阿拉伯语（阿拉伯联合酋长国）"
        ),
        // endregion
        // region 阿萨姆语
        "as-IN" to TtsName(
            "as-IN-YashicaNeural",
            "as-IN-PriyomNeural",
            "阿萨姆语（印度）"
        ),
        // endregion
        // region 阿塞拜疆语
        "az-AZ" to TtsName(
            "az-AZ-BanuNeural",
            "az-AZ-BabekNeural",
            "阿塞拜疆语(拉丁语，阿塞拜疆)"
        ),
        // endregion
        // region 保加利亚语
        "bg-BG" to TtsName(
            "bg-BG-KalinaNeural",
            "bg-BG-BorislavNeural",
            "保加利亚语(保加利亚)"
        ),
        // endregion
        // region 孟加拉语
        "bn-BD" to TtsName(
            "bn-BD-NabanitaNeural",
            "bn-BD-PradeepNeural",
            "孟加拉语（孟加拉国）"
        ),
        // endregion
        // region 波斯尼亚语
        "bs-BA" to TtsName(
            "bs-BA-VesnaNeural",
            "bs-BA-GoranNeural",
            "波斯尼亚语"
        ),
        // endregion
        // region 加泰罗尼亚语
        "ca-ES" to TtsName(
            "ca-ES-JoanaNeural",
            "ca-ES-EnricNeural",
            "加泰罗尼亚语"
        ),
        // endregion
        // region 捷克语
        "cs-CZ" to TtsName(
            "cs-CZ-VlastaNeural",
            "cs-CZ-AntoninNeural",
            "捷克语(捷克)"
        ),
        // endregion
        // region 威尔士语
        "cy-GB" to TtsName(
            "cy-GB-NiaNeural",
            "cy-GB-AledNeural",
            "威尔士语（英国"
        ),
        // endregion
        // region 丹麦语
        "da-DK" to TtsName(
            "da-DK-ChristelNeural",
            "da-DK-JeppeNeural",
            "丹麦语（丹麦"
        ),
        // endregion
        // region 德语
        "de-AT" to TtsName(
            "de-AT-IngridNeural",
            "de-AT-JonasNeural",
            "德语（奥地利）"
        ),
        // endregion
        // region 希腊语
        "el-GR" to TtsName(
            "el-GR-AthinaNeural",
            "el-GR-NestorasNeural",
            "希腊语(希腊)"
        ),
        // endregion
        // region 英语
        "en-GB" to TtsName(
            "en-GB-SoniaNeural",
            "en-GB-RyanNeural",
            "英语（英国）"
        ),
        // endregion
        // region 西班牙语
        "es-ES" to TtsName(
            "es-ES-ElviraNeural",
            "es-ES-AlvaroNeural",
            "西班牙语(西班牙)"
        ),
        // endregion
        // region 爱沙尼亚语
        "et-EE" to TtsName(
            "et-EE-AnuNeural",
            "et-EE-KertNeural",
            "爱沙尼亚语(爱沙尼亚)"
        ),
        // endregion
        // region 巴斯克语
        "eu-ES" to TtsName(
            "eu-ES-AinhoaNeural",
            "eu-ES-AnderNeural",
            "巴斯克语"
        ),
        // endregion
        // region 波斯语
        "fa-IR" to TtsName(
            "fa-IR-DilaraNeural",
            "fa-IR-FaridNeural",
            "波斯语（伊朗）"
        ),
        // endregion
        // region 芬兰语
        "fi-FI" to TtsName(
            "fi-FI-SelmaNeural",
            "fi-FI-HarriNeural",
            "芬兰语（芬兰）"
        ),
        // endregion
        // region 菲律宾语
        "fil-PH" to TtsName(
            "fil-PH-BlessicaNeural",
            "fil-PH-AngeloNeural",
            "菲律宾语（菲律宾）"
        ),
        // endregion
        // region 法语
        "fr-FR" to TtsName(
            "fr-FR-DeniseNeural",
            "fr-FR-HenriNeural",
            "法语（法国）"
        ),
        // endregion
        // region 爱尔兰语
        "ga-IE" to TtsName(
            "ga-IE-OrlaNeural",
            "ga-IE-ColmNeural",
            "爱尔兰语（爱尔兰）"
        ),
        // endregion
        // region 加利西亚语
        "gl-ES" to TtsName(
            "gl-ES-SabelaNeural",
            "gl-ES-RoiNeural",
            "加利西亚语"
        ),
        // endregion
        // region 印地语
        "hi-IN" to TtsName(
            "hi-IN-AnanyaNeural",
            "hi-IN-AaravNeural",
            "印地语（印度）"
        ),
        // endregion
        // region 希伯来语
        "he-IL" to TtsName(
            "he-IL-HilaNeural",
            "he-IL-AvriNeural",
            "希伯来语（以色列）"
        ),
        // endregion
        // region 克罗地亚语
        "hr-HR" to TtsName(
            "hr-HR-GabrijelaNeural",
            "hr-HR-SreckoNeural",
            "克罗地亚语（克罗地亚）"
        ),
        // endregion
        // region 匈牙利语
        "hu-HU" to TtsName(
            "hu-HU-NoemiNeural",
            "hu-HU-TamasNeural",
            "匈牙利语(匈牙利)"
        ),
        // endregion
        // region 亚美尼亚语
        "hy-AM" to TtsName(
            "hy-AM-AnahitNeural",
            "hy-AM-HaykNeural",
            "亚美尼亚语（亚美尼亚）"
        ),
        // endregion
        // region 印度尼西亚语
        "id-ID" to TtsName(
            "id-ID-GadisNeural",
            "id-ID-ArdiNeural",
            "印度尼西亚语(印度尼西亚)"
        ),
        // endregion
        // region 冰岛语
        "is-IS" to TtsName(
            "is-IS-GudrunNeural",
            "is-IS-GunnarNeural",
            "冰岛语(冰岛)"
        ),
        // endregion
        // region 意大利语
        "it-IT" to TtsName(
            "it-IT-ElsaNeural",
            "it-IT-DiegoNeural",
            "意大利语（意大利）"
        ),
        // endregion
        // region 因纽特语
        "iu-CANS-CA" to TtsName(
            "iu-Cans-CA-SiqiniqNeural",
            "iu-Cans-CA-TaqqiqNeural",
            "因纽特语(音节，加拿大)"
        ),
        // endregion
        // region 日语
        "ja-JP" to TtsName(
            "ja-JP-NanamiNeural",
            "ja-JP-KeitaNeural",
            "日语（日本））"
        ),
        // endregion
        // region 爪哇语
        "jv-ID" to TtsName(
            "jv-ID-SitiNeural",
            "jv-ID-DimasNeural",
            "爪哇语(拉丁语、印度尼西亚)"
        ),
        // endregion
        // region 格鲁吉亚语
        "ka-GE" to TtsName(
            "ka-GE-EkaNeural",
            "ka-GE-GiorgiNeural",
            "格鲁吉亚语（格鲁吉亚）"
        ),
        // endregion
        // region 哈萨克语
        "kk-KZ" to TtsName(
            "kk-KZ-AigulNeural",
            "kk-KZ-DauletNeural",
            "哈萨克语（哈萨克斯坦）"
        ),
        // endregion
        // region 高棉语
        "km-KH" to TtsName(
            "km-KH-SreymomNeural",
            "km-KH-PisethNeural",
            "高棉语(柬埔寨)"
        ),
        // endregion
        // region 韩语
        "ko-KR" to TtsName(
            "ko-KR-SunHiNeural",
            "ko-KR-InJoonNeural",
            "韩语(韩国)"
        ),
        // endregion
        // region 老挝语
        "lo-LA" to TtsName(
            "lo-LA-KeomanyNeural",
            "lo-LA-ChanthavongNeural",
            "老挝语(老挝)"
        ),
        // endregion
        // region 立陶宛语
        "lt-LT" to TtsName(
            "lt-LT-OnaNeural",
            "lt-LT-LeonasNeural",
            "立陶宛语(立陶宛)"
        ),
        // endregion
        // region 拉脱维亚语
        "lv-LV" to TtsName(
            "lv-LV-EveritaNeural",
            "lv-LV-NilsNeural",
            "拉脱维亚语(拉脱维亚)"
        ),
        // endregion
        // region 马其顿语
        "mk-MK" to TtsName(
            "mk-MK-MarijaNeural",
            "mk-MK-AleksandarNeural",
            "马其顿语（北马其顿）)"
        ),
        // endregion
        // region 蒙古语
        "mn-MN" to TtsName(
            "mn-MN-YesuiNeural",
            "mn-MN-BataaNeural",
            "蒙古语（蒙古）"
        ),
        // endregion
        // region 马来语
        "ms-MY" to TtsName(
            "ms-MY-YasminNeural",
            "ms-MY-OsmanNeural",
            "马来语（马来西亚）"
        ),
        // endregion
        // region 马耳他语
        "mt-MT" to TtsName(
            "mt-MT-GraceNeural",
            "mt-MT-JosephNeural",
            "马耳他语（马耳他）"
        ),
        // endregion
        // region 缅甸语
        "my-MM" to TtsName(
            "my-MM-NilarNeural",
            "my-MM-ThihaNeural",
            "缅甸语(缅甸)"
        ),
        // endregion
        // region 书面挪威语
        "nb-NO" to TtsName(
            "nb-NO-PernilleNeural",
            "nb-NO-FinnNeural",
            "书面挪威语（挪威）"
        ),
        // endregion
        // region 尼泊尔语
        "ne-NP" to TtsName(
            "ne-NP-HemkalaNeural",
            "ne-NP-SagarNeural",
            "尼泊尔语（尼泊尔）"
        ),
        // endregion
        // region 荷兰语
        "nl-NL" to TtsName(
            "nl-NL-FennaNeural",
            "nl-NL-MaartenNeural",
            "荷兰语（荷兰）"
        ),
        // endregion
        // region 波兰语
        "pl-PL" to TtsName(
            "pl-PL-AgnieszkaNeural",
            "pl-PL-MarekNeural",
            "波兰语（波兰）"
        ),
        // endregion
        // region 普什图语
        "ps-AF" to TtsName(
            "ps-AF-LatifaNeural",
            "ps-AF-GulNawazNeural",
            "普什图语（阿富汗）"
        ),
        // endregion
        // region 葡萄牙语
        "pt-PT" to TtsName(
            "pt-PT-RaquelNeural",
            "pt-PT-DuarteNeural",
            "葡萄牙语（葡萄牙）"
        ),
        // endregion
        // region 罗马尼亚语
        "ro-RO" to TtsName(
            "ro-RO-AlinaNeural",
            "ro-RO-EmilNeural",
            "罗马尼亚语（罗马尼亚）"
        ),
        // endregion
        // region 俄语
        "ru-RU" to TtsName(
            "ru-RU-SvetlanaNeural",
            "ru-RU-DmitryNeural",
            "俄语（俄罗斯）"
        ),
        // endregion
        // region 僧伽罗语
        "si-LK" to TtsName(
            "si-LK-ThiliniNeural",
            "si-LK-SameeraNeural",
            "僧伽罗语(斯里兰卡)"
        ),
        // endregion
        // region 斯洛伐克语
        "sk-SK" to TtsName(
            "sk-SK-ViktoriaNeural",
            "sk-SK-LukasNeural",
            "斯洛伐克语（斯洛伐克）"
        ),
        // endregion
        // region 斯洛文尼亚语
        "sl-SI" to TtsName(
            "sl-SI-PetraNeural",
            "sl-SI-RokNeural",
            "斯洛文尼亚语(斯洛文尼亚)"
        ),
        // endregion
        // region 索马里语
        "so-SO" to TtsName(
            "so-SO-UbaxNeural",
            "so-SO-MuuseNeural",
            "索马里语（索马里）"
        ),
        // endregion
        // region 阿尔巴尼亚语
        "sq-AL" to TtsName(
            "sq-AL-AnilaNeural",
            "sq-AL-IlirNeural",
            "阿尔巴尼亚语（阿尔巴尼亚）"
        ),
        // endregion
        // region 塞尔维亚语
        "sr-RS" to TtsName(
            "sr-RS-SophieNeural",
            "sr-RS-NicholasNeural",
            "塞尔维亚语(西里尔文，塞尔维亚)"
        ),
        // endregion
        // region 巽他语
        "su-ID" to TtsName(
            "su-ID-TutiNeural",
            "su-ID-JajangNeural",
            "巽他语（印度尼西亚）"
        ),
        // endregion
        // region 斯瓦希里语
        "sw-KE" to TtsName(
            "sw-KE-ZuriNeural",
            "sw-KE-RafikiNeural",
            "斯瓦希里语(肯尼亚)"
        ),
        // endregion
        // region 泰米尔语
        "ta-IN" to TtsName(
            "ta-IN-PallaviNeural",
            "ta-IN-ValluvarNeural",
            "泰米尔语（印度）"
        ),
        // endregion
        // region 泰卢固语
        "te-IN" to TtsName(
            "te-IN-ShrutiNeural",
            "te-IN-MohanNeural",
            "泰卢固语（印度）"
        ),
        // endregion
        // region 泰语
        "th-TH" to TtsName(
            "th-TH-PremwadeeNeural",
            "th-TH-NiwatNeural",
            "泰语（泰国）"
        ),
        // endregion
        // region 土耳其语
        "tr-TR" to TtsName(
            "tr-TR-EmelNeural",
            "tr-TR-AhmetNeural",
            "土耳其语 (Türkiye)"
        ),
        // endregion
        // region 乌克兰语
        "uk-UA" to TtsName(
            "uk-UA-PolinaNeural",
            "uk-UA-OstapNeural",
            "乌克兰语(乌克兰)"
        ),
        // endregion
        // region 乌尔都语
        "ur-PK" to TtsName(
            "ur-PK-UzmaNeural",
            "ur-PK-AsadNeural",
            "乌尔都语（巴基斯坦）"
        ),
        // endregion
        // region 乌兹别克语
        "uz-UZ" to TtsName(
            "uz-UZ-MadinaNeural",
            "uz-UZ-SardorNeural",
            "乌兹别克语(拉丁语，乌兹别克斯坦)"
        ),
        // endregion
        // region 越南语
        "vi-VN" to TtsName(
            "vi-VN-HoaiMyNeural",
            "vi-VN-NamMinhNeural",
            "越南语(越南)"
        ),
        // endregion
        // region 祖鲁语
        "zu-ZA" to TtsName(
            "zu-ZA-ThandoNeural",
            "zu-ZA-ThembaNeural",
            "祖鲁语(南非)"
        ),
        // endregion
        // region 中文
        "zh-CN" to TtsName(
            "zh-CN-XiaoxiaoNeural",
            "zh-CN-YunxiNeural",
            "中文（普通话，简体）"
        ),
        // endregion
    )


}
