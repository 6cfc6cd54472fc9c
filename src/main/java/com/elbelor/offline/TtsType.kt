/*
 * Selects which ITtsService implementation the factory builds.
 */
package com.elbelor.offline

enum class TtsType {
    ALI,
    SOFTWARE
}
