package com.fy.model;

/**
 * Mapper of the model module, which has no bound layouts.
 */
public class DataBinderMapperImpl extends com.fy.common.DataBinderMapperImpl {
}
