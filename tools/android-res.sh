#!/bin/bash
# Usage: android-res.sh <target dir> <app package>
# Needs: target/aars/*.aar (by dependency:copy-dependencies -DincludeTypes=aar).
# Does:  1. unzips every AAR's classes.jar (and libs/*.jar) into target/classes
#        2. runs Debian's aapt over app + library resources, against framework-res.apk (API 29):
#           writes R.java for the app and every library package, and target/resources.ap_
#        3. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
T=$(cd "$1" && pwd); PKG=$2; BASE=$(dirname "$T")
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar-res" "$T/test-classes/com/android/tools"
RES_ARGS=(); PKGS=()
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/aars/x/$n"
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true; fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" || true
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" 2>/dev/null | head -1)
  [ -n "$p" ] && PKGS+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    rm -rf "$T/aar-res/$n"; cp -r "$d/res" "$T/aar-res/$n"
    RES_ARGS+=(-S "$T/aar-res/$n")
  fi
done
# aapt2 writes <id name="x"/> in merged values; aapt (v1) wants <item type="id" name="x"/>.
grep -rl "<id name=" "$T/aar-res" 2>/dev/null | xargs -r sed -i -E 's@<id name="([^"]*)"\s*/>@<item type="id" name="\1"/>@g'
# Framework attributes newer than API 29 are unknown to framework-res.apk: drop references to them.
grep -rlE 'android:(lStar|fontVariationSettings|ttcIndex)' "$T/aar-res" 2>/dev/null | xargs -r sed -i -E \
  -e '/<attr name="android:(lStar)"\/>/d' -e 's/ android:lStar="[^"]*"//g'
# kapt's class path: Maven's (deps.cp, by dependency:build-classpath) + the AARs' jars
{ echo "-classpath"; { cat "$T/deps.cp"; ls "$T"/aars/x/*/classes.jar "$T"/aars/x/*/libs/*.jar 2>/dev/null | sed 's/^/:/' | tr -d '\n'; }; } > "$T/kapt.args"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -vx "$PKG" | sort -u | paste -sd: -)
rm -f "$T/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
# Kotlin sees only the app's R: a library package that is also a Java source package hides that library's nested classes.
APP_R="$T/generated-sources/app-r/${PKG//.//}"; mkdir -p "$APP_R" && cp "$T/generated-sources/r/${PKG//.//}/R.java" "$APP_R/"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
