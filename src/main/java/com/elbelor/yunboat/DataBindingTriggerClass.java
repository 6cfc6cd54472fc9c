/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.elbelor.yunboat;

public class DataBindingTriggerClass {
}
