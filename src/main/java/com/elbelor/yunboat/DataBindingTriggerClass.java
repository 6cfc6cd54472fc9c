package com.elbelor.yunboat;

/**
 * Declares no fields or methods; only the class itself exists.
 */
public class DataBindingTriggerClass {
}
