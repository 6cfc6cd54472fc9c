package com.elbelor.yunboat.view;

/**
 * No methods yet; any addition must be implemented everywhere.
 */
public interface TranslatorDetailsView {

}
