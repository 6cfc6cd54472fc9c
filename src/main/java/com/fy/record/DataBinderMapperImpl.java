package com.fy.record;

/**
 * Mapper of the record module, which has no bound layouts.
 */
public class DataBinderMapperImpl extends com.fy.common.DataBinderMapperImpl {
}
