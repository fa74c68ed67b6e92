package unnamed

/** The handler of integral rewards; its class name is reported with the integral settings. */
class IntegralRewardHandler
