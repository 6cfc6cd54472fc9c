/*
 * Declares an empty singleton object with no members.
 */
package com.elbelor.selvitia

object SelviTiaOfflineManager
