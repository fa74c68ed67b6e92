/*
 * Holds one YUV frame: a direct buffer split into Y, U and V planes with their strides, plus an
 * optional heap copy of raw input. allocatePlanes sizes or reuses the direct buffer,
 * fillFromBuffer copies incoming data, and execute hands the frame to the listener given at
 * construction.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class YuvFrame extends Task {

  public static final int FORMAT_C = 0;

  public static final int FORMAT_B = 1;

  public static final int FORMAT_D = 2;

  public static final int FORMAT_A = 3;

  @Nullable public DecoderInput colorInfo;

  public int width;

  public int height;

  public int rotation;

  public int bitdepth;

  @Nullable public int[] strides;

  @Nullable public ByteBuffer nativeBuffer;

  @Nullable public ByteBuffer[] planes;

  private final Task.ErrorListener<YuvFrame> pool;

  @Nullable public ByteBuffer copyBuffer;

  public int cropWidth;

  public YuvFrame(Task.ErrorListener<YuvFrame> errorListener) {
    pool = errorListener;
  }

  // Both values are non-negative and their product fits in an int.
  private static boolean isNonNegativeProduct(int value1, int value2) {
    // Example: when value2 is 2, value1 may be at most 1073741822, one less than 2147483647 / 2;
    // when value2 is 0, any non-negative value1 passes.
    return value1 >= 0 && value2 >= 0 && (value2 <= 0 || value1 < Integer.MAX_VALUE / value2);
  }

  @Override
  public void execute() {
    pool.handle(this);
  }

  public void fillFromBuffer(long timestampUs, int rotation, @Nullable ByteBuffer buffer) {
    this.timestampUs = timestampUs;
    this.rotation = rotation;
    if (buffer != null && buffer.hasRemaining()) {
      ensureCapacity(268435456);
      int capacity = buffer.limit();
      ByteBuffer copyBuffer = this.copyBuffer;
      // Reuses the copy when it is large enough and otherwise allocates one at the source's limit.
      // put copies from the source position up to its limit, flip readies the copy to be read from
      // 0, and the source is then rewound to 0.
      if (copyBuffer == null || copyBuffer.capacity() < capacity) {
        this.copyBuffer = ByteBuffer.allocate(capacity);
      } else {
        this.copyBuffer.clear();
      }
      this.copyBuffer.put(buffer);
      this.copyBuffer.flip();
      buffer.position(0);
    } else {
      this.copyBuffer = null;
    }
  }

  public boolean allocatePlanes(int width, int height, int strideY, int strideUV, int bitdepth) {
    // These fields stay updated even when the size checks below return false.
    this.width = width;
    this.height = height;
    this.bitdepth = bitdepth;
    // Rounds up for odd heights, so height 5 gives 3 chroma rows; the long arithmetic keeps
    // Integer.MAX_VALUE from overflowing.
    int halfHeight = (int) (((long) height + 1) / 2);
    if (!isNonNegativeProduct(strideY, height)
            || !isNonNegativeProduct(strideUV, halfHeight)) {
      return false;
    }
    int yLength = strideY * height;
    int uvLength = strideUV * halfHeight;
    int totalLength = 2 * uvLength + yLength;
    // Checks that 2 * uvLength fits and that the sum did not wrap. Example: strideY 640, height
    // 480 and strideUV 320 give 307200 + 2 * 76800 = 460800 bytes.
    if (isNonNegativeProduct(uvLength, 2) && totalLength >= yLength) {
      ByteBuffer nativeBuffer = this.nativeBuffer;
      if (nativeBuffer == null || nativeBuffer.capacity() < totalLength) {
        this.nativeBuffer = ByteBuffer.allocateDirect(totalLength);
      } else {
        this.nativeBuffer.position(0);
        this.nativeBuffer.limit(totalLength);
      }
      if (planes == null) {
        planes = new ByteBuffer[3];
      }
      ByteBuffer base = this.nativeBuffer;
      // The slices share the direct buffer: Y covers [0, yLength), U the next uvLength bytes and V
      // the last uvLength bytes. base is left positioned at the start of V.
      planes[0] = base.slice();
      planes[0].limit(yLength);
      base.position(yLength);
      planes[1] = base.slice();
      planes[1].limit(uvLength);
      base.position(yLength + uvLength);
      planes[2] = base.slice();
      planes[2].limit(uvLength);
      if (strides == null) {
        strides = new int[3];
      }
      strides[0] = strideY;
      strides[1] = strideUV;
      strides[2] = strideUV;
      return true;
    } else {
      return false;
    }
  }

  public void setSize(int size, int size1) {
    width = size;
    height = size1;
  }

}
