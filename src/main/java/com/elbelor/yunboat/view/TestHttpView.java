package com.elbelor.yunboat.view;

/**
 * Empty; adding methods forces changes in all implementers.
 */
public interface TestHttpView {
}
