/*
 * Presenter for AIAgentView that holds an AiApi service built through ApiClient.
 */
package com.elbelor.yunboat.presenter

import androidx.lifecycle.viewModelScope
import com.fx.api.AiApi
import com.fx.repository.ApiClient
import com.fy.ui.BasePresenter
import com.elbelor.yunboat.view.AIAgentView
import kotlinx.coroutines.launch

/**
 * AIAgent P
 */
class AIAgentPresenter : BasePresenter<AIAgentView>() {

    init {
        viewModelScope.launch {

        }
    }

    /**
     * Built on first access, then the same instance is reused, since lazy defaults to synchronized
     * initialization.
     */
    private val aiApi: AiApi by lazy {
        ApiClient.getClient().create(AiApi::class.java)
    }

}
