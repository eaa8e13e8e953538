/*
 * A Robolectric shadow that replaces the static entry points of the GIF library's info handle:
 * class initialization does nothing, and every way of opening a GIF throws IOException.
 */
package com.android.movies;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part, not the app's: the GIF library's native decoder exists for Android only, so
 * under Robolectric its handle loads no library and opens nothing. GifImageView then falls back
 * to a plain ImageView.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

  /**
   * An empty static initializer keeps the real class's own static setup from running on the JVM.
   */
  @Implementation
  protected static void __staticInitializer__() {}

  @Implementation
  protected static long openFileDescriptor(FileDescriptor fd, long offset, boolean close) throws IOException {
    // Every open method fails the same way, so callers get the checked exception their signatures
    // already declare rather than an error from missing native code.
    throw new IOException("no GIF decoder on this host");
  }

  @Implementation
  protected static long openByteArray(byte[] bytes) throws IOException {
    throw new IOException("no GIF decoder on this host");
  }

  @Implementation
  protected static long openDirectByteBuffer(ByteBuffer buffer) throws IOException {
    throw new IOException("no GIF decoder on this host");
  }

  @Implementation
  protected static long openStream(InputStream stream) throws IOException {
    throw new IOException("no GIF decoder on this host");
  }

  @Implementation
  protected static long openFile(String path) throws IOException {
    throw new IOException("no GIF decoder on this host");
  }
}
