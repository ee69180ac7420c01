#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), from the project's root:
#  1. unpacks the AARs' classes into target/classes (test-only AARs into target/test-classes),
#  2. makes R (com.ljs.qsztq.R, the other R packages the code imports, the libraries' R) and
#     the resource table that Robolectric loads, with Debian's aapt,
#  3. copies src/main/java, less what build-support/left-out.txt lists, to target/build-src.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r $T/res

list() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
main_aars=$(list $T/aars-main.txt)
test_aars=$(list $T/aars-test.txt)

unpack() { # aar -> folder
  local aar=$1 dir=$T/aars/$(basename "$1" .aar)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.done"
  fi
  echo "$dir"
}
classes_into() { # folder dest
  local f
  for f in "$1/classes.jar" "$1"/libs/*.jar; do
    # the classes, and the Kotlin module files, which Kotlin needs to find a library's top-level functions
    [ -f "$f" ] && { unzip -q -o "$f" -x 'META-INF/*' -d "$2"; unzip -q -o "$f" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
  done
  return 0
}

res_args=()
packages=()
for aar in $main_aars; do
  dir=$(unpack "$aar")
  [ -f "$dir/.classes-km" ] && [ -d $T/classes/androidx ] || { classes_into "$dir" $T/classes; touch "$dir/.classes-km"; }
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$dir/.fixed" ] || { bash build-support/fix-res.sh "$dir/res"; touch "$dir/.fixed"; }
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# ARouter names support-library classes: rename them to the AndroidX ones, as Gradle's Jetifier does
[ -d $T/classes/com/alibaba/android/arouter ] && python3 build-support/jetify.py $T/classes/com/alibaba/android/arouter

for aar in $test_aars; do
  grep -qxF "$aar" <<< "$main_aars" && continue
  dir=$(unpack "$aar")
  classes_into "$dir" $T/test-classes
done

# attributes and colours newer than framework-res.apk (API 29), with their real ids, in a package "android"
extra=$T/res/android-extra.apk
if true; then
  aapt package -f -x -M build-support/android-extra/AndroidManifest.xml -S build-support/android-extra/res -F $extra
fi

# R for the app, for the other R packages the code imports, and for the libraries
own=$( { grep -rhoE '^import [a-z][a-zA-Z0-9_.]*\.R;?$' src/main/java | sed -E 's/^import (.*)\.R;?$/\1/'
  grep -rhoE '\b[a-z][a-zA-Z0-9_]*(\.[a-z][a-zA-Z0-9_]*)+\.R\.[a-z]+\.' src/main/java | sed -E 's/\.R\.[a-z]+\.$//'; } \
  | sort -u | grep -vx com.ljs.qsztq || true)
extra_pkgs=$(printf '%s\n' "${packages[@]}" $own | grep -v '^$' | sort -u | paste -sd: -)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $extra -I "$FRAMEWORK_RES" \
  --extra-packages "$extra_pkgs" \
  -J $T/generated-sources/r -F $T/res/resources.ap_

# the sources that are in the build
rm -rf $T/build-src; mkdir -p $T/build-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') \
  | awk 'NR==FNR { if ($1 !~ /^#/ && NF) { p=$1; sub(/^src\/main\/java\//, "", p); sub(/\/$/, "", p); skip[p]=1 } next }
         { f=$0; keep=1; s=f; while (1) { if (s in skip) { keep=0; break } i=match(s, /\/[^\/]*$/); if (!i) break; s=substr(s, 1, i-1) } if (keep) print f }' \
      build-support/left-out.txt - > $T/build-src.list
tar -C src/main/java -cf - -T $T/build-src.list | tar -C $T/build-src -xf -
echo "prepare: $(wc -l < $T/build-src.list) source files in the build, $(grep -cv '^#' build-support/left-out.txt || true) left-out entries"
