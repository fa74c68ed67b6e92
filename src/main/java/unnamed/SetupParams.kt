package unnamed

/** What a LegacyInitializer sets the SDK up with. */
class SetupParams
