package unnamed

interface SourceProvider {
    fun getSource(): Source?
}
