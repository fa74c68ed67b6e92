#!/usr/bin/env bash
# Unpacks each AAR in <target>/aars: its classes (classes.jar, libs/*.jar) into <target>/classes,
# its res/ and manifest into <target>/aar-res/<name>/ for aapt, with the text fixes Debian's aapt needs.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar-res"
shopt -s nullglob
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  work="$target/aar-unpacked/$name"
  rm -rf "$work"; mkdir -p "$work"
  unzip -q -o "$aar" -d "$work"
  # SmartRefreshLayout 2.x on Maven Central is built against the support library: its references get their
  # AndroidX names (what Android's jetifier does).
  if [[ $name == refresh-* ]]; then
    java "$(dirname "$0")/RewriteJar.java" "$work/classes.jar" "$work/classes-androidx.jar" \
      android/support/annotation/=androidx/annotation/ \
      android/support/v4/content/ContextCompat=androidx/core/content/ContextCompat \
      android/support/v4/view/NestedScrolling=androidx/core/view/NestedScrolling \
      android/support/v4/view/ScrollingView=androidx/core/view/ScrollingView \
      android/support/v4/view/ViewCompat=androidx/core/view/ViewCompat \
      android/support/v4/view/ViewPager=androidx/viewpager/widget/ViewPager \
      android/support/v4/widget/NestedScrollView=androidx/core/widget/NestedScrollView \
      android/support/v7/widget/RecyclerView=androidx/recyclerview/widget/RecyclerView \
      android/support/design/widget/AppBarLayout=com/google/android/material/appbar/AppBarLayout \
      android/support/design/widget/CoordinatorLayout=androidx/coordinatorlayout/widget/CoordinatorLayout \
      android/support/v4/app/Fragment=androidx/fragment/app/Fragment
    mv "$work/classes-androidx.jar" "$work/classes.jar"
  fi
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    # core-ktx's top-level functions (isVisible ...) need its Kotlin module file
    [ -f "$jar" ] && unzip -q -o "$jar" 'META-INF/core-ktx_release.kotlin_module' -d "$target/classes" 2>/dev/null || true
  done
  if [ -d "$work/res" ] && [ -n "$(ls -A "$work/res")" ]; then
    out="$target/aar-res/$name"
    rm -rf "$out"; mkdir -p "$out"
    cp -r "$work/res" "$out/res"
    cp "$work/AndroidManifest.xml" "$out/"
    find "$out/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s/(<attr name="android:[^"]*") format="[^"]*"/\1/' \
      -e '/<declare-styleable/,/<\/declare-styleable>/ s/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/' \
      -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g'
    find "$out/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's/"@id\//"@+id\//g'
  fi
done
