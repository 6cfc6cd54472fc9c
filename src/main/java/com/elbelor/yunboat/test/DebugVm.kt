/*
 * View model for DebugActivity; it adds nothing to BaseVm.
 */
package com.elbelor.yunboat.test

import com.fy.ui.BaseVm

class DebugVm : BaseVm()
