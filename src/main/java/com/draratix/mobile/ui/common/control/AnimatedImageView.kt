/*
 * An image view that starts and stops its drawable when it is Animatable, and can replay it
 * through one shared end-of-animation callback. The autoPlay, loop and repeatCount setters run
 * from XML in init, before any later drawable change. Replacing the drawable stops the old one
 * first, which unregisters the callback, then restarts it when autoPlay is true. With loop on,
 * each end posts a DeferredTask until the limit counted in currentRepeat is reached, and
 * startAnimation resets that count.
 */
package com.draratix.mobile.ui.common.control

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.tasks.DeferredTask
import com.draratix.mobile.R

class AnimatedImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs, 0) {
    var autoPlay: Boolean = false
        set(value) {
            field = value
            // Turning autoPlay off stops a running animation at once, not just future starts.
            if (value) startAnimation()
            else stopAnimation()
        }

    var loop: Boolean = false
        set(value) {
            field = value
            drawable?.let { drawable ->
                val cb = animationCallback
                if (value) {
                    // Unregistering first keeps the callback on the drawable at most once, so one
                    // end is never counted twice.
                    AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, cb)
                    AnimatedVectorDrawableCompat.registerAnimationCallback(drawable, cb)
                } else {
                    AnimatedVectorDrawableCompat.unregisterAnimationCallback(drawable, cb)
                }
            }
        }
    var repeatCount: Int = -1
        set(value) {
            field = value
            // The callback keeps its own copy of the limit, and only this setter writes it.
            animationCallback.maxRepeats = value
        }

    private var currentRepeat: Int = 0
    private val animationCallback = object : Animatable2Compat.AnimationCallback() {
        var maxRepeats = -1
        override fun onAnimationEnd(drawable: Drawable?) {
            // A limit of -1 short-circuits the check, so the counter is never touched. With
            // maxRepeats 2 the checks see currentRepeat 0 and 1 and post twice, then see 2 and
            // return.
            with(maxRepeats) {
                // Stop once the repeat limit is reached, otherwise post the follow-up task
                if (this != -1 && currentRepeat++ >= this)
                    return@with
                post(DeferredTask(3, drawable))
            }
        }
    }

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.AnimatedImageView, 0, 0)
                .apply {
                    autoPlay = getBoolean(1, false)
                    loop = getBoolean(2, false)
                    repeatCount = getInt(3, -1)
                }
                .recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (autoPlay) startAnimation()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        stopAnimation()
        super.setImageDrawable(drawable)
        if (autoPlay) startAnimation()
    }

    override fun setImageResource(resId: Int) {
        stopAnimation()
        super.setImageResource(resId)
        if (autoPlay) startAnimation()
    }

    fun startAnimation() {
        val drawable = drawable ?: return
        // Each start gets the full repeat budget again.
        currentRepeat = 0
        drawable.also {
            val cb = animationCallback
            if (loop) {
                AnimatedVectorDrawableCompat.unregisterAnimationCallback(it, cb)
                AnimatedVectorDrawableCompat.registerAnimationCallback(it, cb)
            } else {
                AnimatedVectorDrawableCompat.unregisterAnimationCallback(it, cb)
            }
        }
        if (drawable is Animatable)
            drawable.start()
    }

    fun stopAnimation() {
        drawable?.let { dr ->
            AnimatedVectorDrawableCompat.unregisterAnimationCallback(dr, animationCallback)
            if (dr is Animatable) dr.stop()
        }
    }
}
