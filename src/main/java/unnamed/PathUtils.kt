package unnamed

fun PathHolder.toPathString(): String {
    return segments.joinToString("/")
}
