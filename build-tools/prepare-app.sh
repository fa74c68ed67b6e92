#!/usr/bin/env bash
# Before the app compiles: the sources less the left-out list, R classes and the resource apk from
# Debian's aapt, Robolectric's test_config.properties, and the android-extensions compiler plugin.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
pkg=com.dalritro.pipi.wallpaper
# The other R packages that the code names all mean the app's own resources.
extra=com.wallpaper.sxbz:com.dalritro.pipi.wallpaper.textlock:dev.utils:com.qq.e:com.talratra.guang.adsource.baidusource

# 1. Sources: src/main/java and stubs/android, less app/left-out.txt (files or folders).
rm -rf "$target/src"; mkdir -p "$target/src"
cp -r "$root/src/main/java/." "$target/src/"
[ -d "$root/stubs/android" ] && cp -r "$root/stubs/android/." "$target/src/"
{ grep -v -e '^#' -e '^\s*$' "$root/app/left-out.txt" || true; } | while read -r path; do rm -rf "$target/src/$path"; done

# 2. Resources: the app's res first, then each AAR's; an R class for every package.
resargs=(-S "$root/src/main/res")
for dir in "$root"/libs/target/aar-res/*/; do
  resargs+=(-S "$dir/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  extra="$extra:$p"
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${resargs[@]}" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.apk"

# 3. Where Robolectric finds the resources.
mkdir -p "$target/generated-test-resources/com/android/tools"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$pkg
PROPS

# 4. kotlin-android-extensions, rewritten for the plain compiler.
java "$root/build-tools/RewriteJar.java" "$target/plugin/android-extensions-shaded.jar" "$target/plugin/android-extensions.jar"
