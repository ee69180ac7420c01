package app.sdk.core.base

import app.viewmodel.LaunchViewModel

/** The viewer page's view model: the page keeps its request and callback itself, so it adds nothing to LaunchViewModel. */
class AppHost : LaunchViewModel()
