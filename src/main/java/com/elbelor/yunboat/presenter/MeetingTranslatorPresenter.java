/*
 * Specializes BaseTranslatorPresenter for MeetingTranslatorView and adds nothing of its own.
 */
package com.elbelor.yunboat.presenter;

import com.elbelor.yunboat.view.MeetingTranslatorView;

public class MeetingTranslatorPresenter extends BaseTranslatorPresenter<MeetingTranslatorView> {

}
