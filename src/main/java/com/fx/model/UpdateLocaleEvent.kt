package com.fx.model

/**
 * Posted when the app language changes; screens recreate themselves in the new language.
 */
class UpdateLocaleEvent
