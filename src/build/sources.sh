#!/usr/bin/env bash
# Copies src/main/java less the files named in leave-out.txt (one path a line, relative to src/main/java;
# '#' starts a comment) to the generated source folder that kotlinc and javac read.
# LEAVE_OUT=<file> names another list (to try a part in a second build folder).
# usage: sources.sh <basedir> <out dir>
set -euo pipefail
BASE=$1; OUT=$2; LIST=${LEAVE_OUT:-$BASE/leave-out.txt}
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | grep -v '^$' | sort -u > "$OUT.left-out" || true
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort | comm -23 - "$OUT.left-out" \
  > "$OUT.in"
tar -cf - -T "$OUT.in" | tar -xf - -C "$OUT"
echo "sources.sh: $(find "$OUT" -type f | wc -l) source files in the build, $(wc -l < "$OUT.left-out") left out"
