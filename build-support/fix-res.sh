#!/usr/bin/env bash
# Rewrites an unpacked AAR's res folder (a copy under target/) into the syntax that Debian's aapt (v1) reads.
set -u
res=$1
# <id name="x"/> -> <item type="id" name="x"/>
grep -rlE '<id ' "$res"/values* 2>/dev/null | xargs -r perl -pi -e 's/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g'
# @macro/NAME -> its value, and drop the macro definitions
if grep -rq '<macro ' "$res"/values* 2>/dev/null; then
  declare -A macro
  while IFS=$'\t' read -r k v; do macro[$k]=$v; done < <(grep -rhoE '<macro name="[^"]*">[^<]*</macro>' "$res"/values* | perl -pe 's/<macro name="([^"]*)">([^<]*)<\/macro>/$1\t$2/')
  for k in "${!macro[@]}"; do
    grep -rl "@macro/$k\b" "$res" | xargs -r perl -pi -e "s#\@macro/$k\b#${macro[$k]}#g"
  done
  grep -rl '<macro ' "$res"/values* | xargs -r perl -pi -e 's/\s*<macro name="[^"]*">[^<]*<\/macro>//g'
fi
# an android: attr re-declared with a format inside a styleable
grep -rl "name=\"android:" "$res"/values* 2>/dev/null | xargs -r perl -pi -e 's/(<attr) format="[^"]*" (name="android:[^"]*")/$1 $2/g'
grep -rl '<attr name="android:' "$res"/values* 2>/dev/null | xargs -r perl -pi -e 's/(<attr name="android:[^"]*") format="[^"]*"/$1/g'
# an id used before its @+id
ls -d "$res"/layout* >/dev/null 2>&1 && grep -rl '"@id/' "$res"/layout* | xargs -r perl -pi -e 's/"\@id\//"\@+id\//g'
# fractions declared as dimens
grep -rlE '<dimen name="[^"]*">[0-9.]+%' "$res"/values* 2>/dev/null | xargs -r perl -pi -e 's/<dimen name="([^"]*)">([0-9.]+%p?)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g'
exit 0
