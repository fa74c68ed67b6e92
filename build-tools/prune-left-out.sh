#!/usr/bin/env bash
# Adds back to app/left-out.txt every src/main/java file that fails to compile, until the app compiles.
# Usage: run from the checkout root. Prints what it leaves out.
set -u
for i in $(seq 1 15); do
  rm -rf app/target/classes app/target/test-classes
  mvn -B -o -pl libs,app test-compile -Dmaven.compiler.maxerrs=10000 > /tmp/prune-$$.log 2>&1 && { echo "compiles after $i rounds"; exit 0; }
  cp /tmp/prune-$$.log /tmp/prune-$$-round$i.log
  files=$(grep -E '^\[ERROR\] /' /tmp/prune-$$.log | sed -E 's|^\[ERROR\] ([^:]+\.(kt\|java)).*|\1|' | grep -o 'app/target/src/.*' | sed 's|app/target/src/||' | sort -u)
  if [ -z "$files" ]; then echo "errors not in sources:"; grep -E '^\[ERROR\]' /tmp/prune-$$.log | head -20; exit 1; fi
  for f in $files; do
    if [ -f "src/main/java/$f" ]; then grep -qxF "$f" app/left-out.txt || echo "$f" >> app/left-out.txt; echo "left out: $f"; else echo "NOT a first-commit file (fix it): $f"; fi
  done
done
