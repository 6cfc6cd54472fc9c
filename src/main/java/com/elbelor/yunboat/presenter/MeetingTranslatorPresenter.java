package com.elbelor.yunboat.presenter;

import com.elbelor.yunboat.view.MeetingTranslatorView;

/**
 * All behaviour is inherited from BaseTranslatorPresenter, typed here to MeetingTranslatorView.
 */
public class MeetingTranslatorPresenter extends BaseTranslatorPresenter<MeetingTranslatorView> {

}
