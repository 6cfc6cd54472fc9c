package com.elbelor.yunboat.presenter;

import com.fy.ui.BasePresenter;
import com.elbelor.yunboat.view.AIAgentDetailsView;

/**
 * No behaviour of its own; everything comes from BasePresenter bound to AIAgentDetailsView.
 */
public class AIAgentDetailsPresenter extends BasePresenter<AIAgentDetailsView> {

}
