#!/usr/bin/env bash
# The ad core's protobuf messages (src/main/proto) as Java for the lite runtime, with the protoc that
# Maven copied for this machine into target/protoc.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$1
out="$target/generated-sources/protobuf"
chmod +x "$target/protoc/protoc.exe"
rm -rf "$out"; mkdir -p "$out"
cd "$root/src/main/proto"
"$target/protoc/protoc.exe" --java_out=lite:"$out" -I . $(find . -name '*.proto' | sort)
