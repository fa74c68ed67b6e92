package unnamed

interface DescriptorProvider {
    
    public val descriptor: Descriptor
}
