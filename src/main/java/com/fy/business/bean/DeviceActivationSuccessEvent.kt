/*
 * Empty marker event whose arrival makes DevicePresenter re-fetch authorization information.
 */
package com.fy.business.bean

class DeviceActivationSuccessEvent
