/*
 * Keeps the landing and magic scenes' element positions and issues their GL draw calls.
 * PhysicsEngine.computeVelocity moves a RigidBody's centre by its velocity on each call and then
 * damps that velocity. FrameRenderer and SceneDrawer are built on FrameUpdater with two raw
 * resources each and draw a textured quad or a point list. ParticleSystem feeds touch points into
 * a capped ParticleBuffer, whose upload passes the point count to its bound SceneDrawer.
 * ConfigStore turns an image file into a GL texture and tells videos from images by extension; its
 * GL calls, like the renderers', need a current GL context on the rendering thread.
 */
package unnamed

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import org.jbox2d.common.Vec2

/*
 * Stand-ins for the parts of the landing / magic wallpapers' GL and physics engine (a renderer and an engine are
 * not rebuilt): they keep each element's place and hand the frames to GL plainly, so that the previews and
 * wallpaper services run.
 */

/** A body of the physics scene: its centre moves by the forces applied. */
class RigidBody(x: Float, y: Float) {
    val center = Vec2(x, y)
    val velocity = Vec2()

    fun applyForce(force: Vec2, point: Vec2, wake: Boolean) {
        // A force adds a thousandth of itself to the velocity, so force (100, 0) adds (0.1, 0);
        // mul returns a new Vec2, so the caller's force is left as it was.
        velocity.addLocal(force.mul(0.001f))
    }
}

/** The physics scene: moves each body by its velocity, with the device tilt. */
class PhysicsEngine {
    /**
     * Scales every step; at 1 a body moves by one sixtieth of its velocity per computeVelocity
     * call.
     */
    private var speed = 1f
    private var tiltX = 0
    private var tiltY = 0

    fun applySpeed(speed: Float) {
        this.speed = speed
    }

    fun computeVelocity(body: RigidBody?): FloatArray? {
        body ?: return null
        // Velocity (6, 0) at speed 1 moves the centre by (0.1, 0).
        body.center.addLocal(body.velocity.mul(speed / 60f))
        // Each call removes a tenth of the velocity, so a body that gets no new force slows and
        // settles: (6, 0) becomes (5.4, 0).
        body.velocity.mulLocal(0.9f)
        // Returns a fresh array holding the new centre; a null body gives null and changes
        // nothing.
        return floatArrayOf(body.center.x, body.center.y)
    }

    /**
     * Clamps to the range -1..1: 1.7 gives 1 and -3 gives -1.
     */
    fun toWorldX(x: Float) = x.coerceIn(-1f, 1f)

    fun toWorldY(y: Float) = y.coerceIn(-1f, 1f)

    /**
     * Takes the atan2 angle of (x, y) in degrees, adds base and the X tilt, and reduces the sum
     * with %. For example, (0, 1) with base 10 and no tilt gives 100. A negative sum stays
     * negative because Kotlin's % keeps the sign: (0, -1) with base 0 gives -90.
     */
    fun computeAngle(x: Float, y: Float, base: Float) =
        (Math.toDegrees(Math.atan2(y.toDouble(), x.toDouble())).toFloat() + base + tiltX) % 360f

    fun setTiltAngles(x: Int, y: Int) {
        tiltX = x
        tiltY = y
    }

    fun halt() {}
}

/** One element of the landing scene, drawn with its texture where its body is. */
class Entity2(var x: Float, var y: Float, val textureId: Int) {
    var angle = 0f
    /**
     * The body starts at the entity's x and y; later moves of the body leave x and y as they were.
     */
    val body = RigidBody(x, y)
}

/** Draws one element with the program of its texture. */
class OverlayRenderer {
    private var entity: Entity2? = null
    private var program: TextureShaderProgram? = null

    fun setEntity(entity: Entity2) {
        this.entity = entity
    }

    fun useProgram(program: TextureShaderProgram) {
        this.program = program
    }

    fun draw() {
        // Draws nothing until both an entity and a program have been set; the quad is four
        // vertices drawn as a triangle fan.
        if (entity == null || program == null) return
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4)
    }
}

/** The background frame: a textured quad under the projection. */
class FrameRenderer(context: Context) : FrameUpdater(context, com.wallpaper.sxbz.R.raw.w, com.wallpaper.sxbz.R.raw.v) {
    private var matrix = FloatArray(16)
    private var type = 0

    fun update() = begin()

    fun setup(matrix: FloatArray, type: Int) {
        this.matrix = matrix
        this.type = type
    }

    fun render(matrix: FloatArray, textureId: Int) {
        // Takes the new matrix and keeps the type that is already set.
        setup(matrix, type)
        // The texture is bound before the draw so that the fan samples it.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4)
    }
}

/** Draws the frame's particles over the background. */
class ParticleRenderer {
    private var frame: FrameRenderer? = null

    fun setFrameRenderer(frame: FrameRenderer) {
        this.frame = frame
    }

    fun load(frame: FrameRenderer) = setFrameRenderer(frame)

    fun bind() = draw()

    fun draw() {
        if (frame == null) return
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 0)
    }
}

/** The touch scene's program and time. */
class SceneDrawer(context: Context) : FrameUpdater(context, com.wallpaper.sxbz.R.raw.h, com.wallpaper.sxbz.R.raw.i) {
    /**
     * Number of points that draw() sends; ParticleBuffer.upload sets it to the buffer's size.
     */
    var count = 0

    fun update() = begin()

    fun draw(matrix: FloatArray, elapsed: Float, type: Int) {
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, count)
    }
}

/** The particles emitted by touches, up to [capacity]. */
class ParticleBuffer(val capacity: Int) {
    val points = ArrayList<Geometry.Vector3>()
    private var drawer: SceneDrawer? = null

    fun bindTo(drawer: SceneDrawer) {
        this.drawer = drawer
    }

    fun upload() {
        // Before bindTo is called there is no drawer, and the upload has no effect.
        drawer?.count = points.size
    }
}

/** Emits a particle at each touch point. */
class ParticleSystem {
    fun updateParticles(buffer: ParticleBuffer, point: Geometry.Vector3, startTime: Long) {
        // When the buffer is full, the oldest point goes first. With capacity 3 and points A, B,
        // C, adding D leaves B, C, D.
        if (buffer.points.size >= buffer.capacity) buffer.points.removeAt(0)
        buffer.points.add(point)
    }
}

object Geometry {
    data class Vector3(val x: Float, val y: Float, val z: Float)
}

object MatrixUtil {
    /**
     * Writes the projection into m from offset 0; fovy is given in degrees.
     */
    fun perspective(m: FloatArray, fovy: Float, aspect: Float, near: Float, far: Float) =
        Matrix.perspectiveM(m, 0, fovy, aspect, near, far)

    fun setPerspective(m: FloatArray, fovy: Float, aspect: Float, near: Float, far: Float) = perspective(m, fovy, aspect, near, far)
}

/** Textures and media kinds of the landing / magic scenes. */
object ConfigStore {
    fun loadTexture(path: String?): Int {
        // A null path, or a file that BitmapFactory can't decode, returns 0; glGenTextures never
        // hands out 0 as a texture name.
        val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return 0
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        // GL's default minifying filter expects mipmaps, and a texture without them would not
        // sample, so LINEAR is set before the upload.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        // After texImage2D the pixels are held by GL, so the bitmap can be freed at once.
        bitmap.recycle()
        return ids[0]
    }

    /** 1 for a video, 0 for an image. */
    fun parseType(path: String?): Int = if (path?.endsWith(".mp4", true) == true) 1 else 0
}
