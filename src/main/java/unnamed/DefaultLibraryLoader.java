/*
 * Loads native libraries through System and reports the device ABIs: on API 21 and above it uses
 * the non-empty SUPPORTED_ABIS list, otherwise it falls back to CPU_ABI, followed by CPU_ABI2 when
 * that is non-empty.
 */
package unnamed;

import android.os.Build;

import unnamed.LibraryLinker.LibraryLoader;

public final class DefaultLibraryLoader implements LibraryLoader {
   @Override
   public void loadLibrary(String libName) {
      System.loadLibrary(libName);
   }

   @Override
   public void load(String fileName) {
      System.load(fileName);
   }

   @Override
   public String[] getSupportedAbis() {
      int sdkVersion = Build.VERSION.SDK_INT;
      if (sdkVersion >= 21) {
         String[] supportedAbis = Build.SUPPORTED_ABIS;
         if (supportedAbis.length > 0) {
            return supportedAbis;
         }
      }

      String cpuAbi2 = Build.CPU_ABI2;
      if (!TextUtils2.isEmpty(cpuAbi2)) {
         return new String[] { Build.CPU_ABI, cpuAbi2 };
      } else {
         return new String[] { Build.CPU_ABI };
      }
   }

   @Override
   public String extractLibName(String libName) {
      // Cuts three characters from each end, so "libfoo.so" becomes "foo"; a name shorter than six
      // characters makes substring throw.
      return libName.substring(3, libName.length() - 3);
   }

   @Override
   public String toLibraryFileName(String libName) {
      // A name already in lib*.so form passes through unchanged; any other name goes through
      // System.mapLibraryName, so "foo" becomes "libfoo.so".
      return libName.startsWith("lib") && libName.endsWith(".so") ? libName : System.mapLibraryName(libName);
   }
}
