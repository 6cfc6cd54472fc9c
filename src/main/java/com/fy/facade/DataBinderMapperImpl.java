package com.fy.facade;

/**
 * Mapper of the facade module, which has no bound layouts.
 */
public class DataBinderMapperImpl extends com.fy.common.DataBinderMapperImpl {
}
