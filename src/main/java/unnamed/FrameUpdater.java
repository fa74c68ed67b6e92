/*
 * Builds a GL program from a vertex shader and a fragment shader read from raw resources. It
 * exposes the program's handle, the names of its matrix uniform and position attribute, and begin
 * to make it current. Construction and begin must run on a thread with a current GL context.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLES20;

import java.io.InputStream;
import java.util.Scanner;

/**
 * Stand-in for the GL engine's shader-program base (a renderer is not rebuilt): it compiles the two raw shaders
 * given and names the matrix uniform and the position attribute.
 */
public class FrameUpdater {
    private final int program;

    public FrameUpdater(Context context, int vertexRes, int fragmentRes) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, read(context, vertexRes)));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, read(context, fragmentRes)));
        // The link comes after both shaders are attached, because a shader attached later would
        // need another link.
        GLES20.glLinkProgram(program);
    }

    private static String read(Context context, int res) {
        // The "\\A" delimiter matches only at the start of input, so the single token is the whole
        // file; an empty resource has no token and gives "".
        try (InputStream in = context.getResources().openRawResource(res); Scanner s = new Scanner(in).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        } catch (Exception e) {
            return "";
        }
    }

    private static int compile(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public int getProgram() {
        return program;
    }

    public String getMatrixUniformName() {
        return StringDecoder.decode("");
    }

    /**
     * Returns the same name as getPositionAttributeName.
     */
    public String getAttribName() {
        return getPositionAttributeName();
    }

    public String getPositionAttributeName() {
        return StringDecoder.decode("");
    }

    /**
     * This must come before this program's uniforms are set, since GL applies uniform calls to the
     * program in use.
     */
    public void begin() {
        GLES20.glUseProgram(program);
    }
}
