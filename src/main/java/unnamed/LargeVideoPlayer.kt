package unnamed

/** The player AdapterFactory names for the large size: NoOpSurfaceRenderer, which renders nothing and refuses to be built. */
typealias LargeVideoPlayer = NoOpSurfaceRenderer
