package com.fy.business.guide.presenter;

import com.fy.business.guide.view.GuideView;
import com.fy.ui.BasePresenter;

/**
 * The guide tab builds its one image entry itself, so this only holds the view.
 */
public class GuidePresenter extends BasePresenter<GuideView> {

}
