package com.dorvevio.model_base.net

import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models; each reaches its server through a BaseRepository.
 */
open class BaseViewModel : ViewModel()
