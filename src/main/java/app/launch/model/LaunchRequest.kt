package app.launch.model

/** One entry of the route list that the user service (app.binding.service.UserService) hands out. */
class LaunchRequest
