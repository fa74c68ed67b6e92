package unnamed

/** A target the app's image loading delivers a loaded image to (Glide's CustomTarget). */
typealias ImageTarget<T> = com.bumptech.glide.request.target.CustomTarget<T>
