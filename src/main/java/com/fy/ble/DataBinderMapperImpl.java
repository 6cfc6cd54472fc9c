package com.fy.ble;

/**
 * Mapper of the ble module, which has no bound layouts.
 */
public class DataBinderMapperImpl extends com.fy.common.DataBinderMapperImpl {
}
