/*
 * Holds three lazily created executors: a bounded pool for downloads, a cached pool for other
 * background work, and a main-looper Handler for posting back to the UI thread.
 */
package com.dalritro.pipi.wallpaper.base.expand

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

private val downloadExecutors by lazy {
    // A SynchronousQueue holds no waiting tasks. A task runs on one of 5 core threads or on a new
    // thread up to 20. When all 20 are busy, the default policy rejects the next task with an
    // exception.
    ThreadPoolExecutor(
        5,
        20, // 最大线程数
        60L, // 非核心线程存活时间（秒）
        TimeUnit.SECONDS,
        SynchronousQueue(), // 同步队列，每个入队操作必须等待另一个线程的出队操作
        Executors.defaultThreadFactory()
    )
}

private val cachedExecutors by lazy {
    Executors.newCachedThreadPool()
}

private val mainExecutors by lazy {
    Handler(Looper.getMainLooper())
}

fun executeDownload(v : ()->Unit) = downloadExecutors.execute(v)

fun executeCached(v : ()->Unit) = cachedExecutors.execute(v)

/**
 * v always runs later through the main looper, never inline, even when called from the main
 * thread.
 */
fun postToMain(v : ()->Unit) {
    mainExecutors.post(v)
}
