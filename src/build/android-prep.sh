#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied the AARs to
# target/aar/main (compile+runtime scope) and target/aar/test (test-only scope).
#  1. explodes each AAR (jetify.py points old support-library references at AndroidX), and its classes.jar (+ libs/*.jar) into target/classes resp. target/test-classes,
#     which are on the javac, kotlinc and surefire class paths;
#  2. runs aapt once over the app's res + every AAR's res: R.java for the app package, the extra
#     packages and every library package, and the binary resource apk target/resources.ap_.
# usage: android-prep.sh <basedir> <builddir> <aapt -I: framework apk, jar or dir> <extra app packages a.b:c.d or "">
set -euo pipefail
BASE=$1; OUT=$2; ANDROID_JAR=$3; EXTRA=${4:-}
RES=${RES_DIR:-$BASE/src/main/res}; MANIFEST=${MANIFEST:-$BASE/src/main/AndroidManifest.xml}   # other ones: to try a change in a second build folder
for t in aapt unzip perl; do command -v $t >/dev/null || { echo "$t missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }; done

explode() { # $1 = aar dir, $2 = exploded dir, $3 = class output dir
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$2/$(basename "$aar" .aar)"
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      rm -rf "$d"/res/*-v3[0-9]   # API 30+ configurations: this aapt links against API 29
      [ -d "$d/res" ] && perl "$BASE/src/build/aapt1-compat.pl" "$d/res"   # aapt2-only syntax -> aapt1
      case "$(basename "$d")" in androidx.*) ;; *)   # libraries built on the old support library -> AndroidX
        python3 "$BASE/src/build/jetify.py" "$OUT/kotlin-plugins/jetifier-core.jar" "$d"/classes.jar "$d"/libs/*.jar 2>/dev/null || true ;; esac
    fi
    stamp="$3/META-INF/aar-unpacked/$(basename "$d")"   # skip if already in the class dir
    [ -f "$stamp" ] && [ "$stamp" -nt "$aar" ] && continue
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -q -o "$j" -d "$3" || [ $? -eq 1 ]; fi   # 1: warnings only (an empty jar)
    done
    mkdir -p "${stamp%/*}"; touch "$stamp"
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
explode "$OUT/aar/main" "$OUT/aar/exploded-main" "$OUT/classes"
explode "$OUT/aar/test" "$OUT/aar/exploded-test" "$OUT/test-classes"

GEN=$OUT/generated-sources/r
rm -rf "$GEN" "$OUT/aapt"; mkdir -p "$GEN" "$OUT/aapt"
res=(-S "$RES")   # app first: with several -S the first match wins
full=(); [ -n "$EXTRA" ] && full+=("$EXTRA")   # packages that get a full copy of the app's R
libr=()                                       # package=R.txt: R with the library's own symbols
for d in "$OUT/aar/exploded-main"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$p" ] || continue
  if [ -f "$d/R.txt" ]; then libr+=("$p=$d/R.txt"); elif [ -d "$d/res" ]; then full+=("$p"); fi
done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra=(); [ ${#full[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${full[@]}" | tr ':' '\n' | sort -u | paste -sd: -)")
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$ANDROID_JAR" "${res[@]}" "${assets[@]}" \
  -J "$GEN" "${extra[@]}" --output-text-symbols "$OUT/aapt" -F "$OUT/resources.ap_"
perl "$BASE/src/build/lib-r.pl" "$OUT/aapt/R.txt" "$GEN" $(printf '%s\n' "${libr[@]}" | sort -u)
