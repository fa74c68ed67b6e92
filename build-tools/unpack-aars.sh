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
  for jar in "$work"/classes.jar "$work"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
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
