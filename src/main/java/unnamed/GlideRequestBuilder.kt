package unnamed

/** A request of the app's image loading before it is put into a view (Glide's RequestBuilder). */
typealias GlideRequestBuilder<T> = com.bumptech.glide.RequestBuilder<T>
