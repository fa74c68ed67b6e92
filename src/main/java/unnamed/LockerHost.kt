package unnamed

/** Colours and line width that the text lock's renderers share. */
data class LockerHost(
    val normalColor: Int,
    val fillColor: Int,
    val hitColor: Int,
    val errorColor: Int,
    val lineWidth: Float
)
