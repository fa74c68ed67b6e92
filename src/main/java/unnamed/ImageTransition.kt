package unnamed

/** The transition a loaded image comes with (Glide's Transition). */
typealias ImageTransition<R> = com.bumptech.glide.request.transition.Transition<R>
