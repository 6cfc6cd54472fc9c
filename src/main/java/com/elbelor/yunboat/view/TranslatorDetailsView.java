/*
 * Empty interface body, so implementers need no members at all.
 */
package com.elbelor.yunboat.view;

public interface TranslatorDetailsView {

}
