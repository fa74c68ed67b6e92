package unnamed

/** The common type of the ad sources' marker interfaces (AdMarker, NativeExpressAdSource, ScheduledExecutorHandle). */
interface AdSource2
