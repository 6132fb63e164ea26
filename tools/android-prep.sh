#!/usr/bin/env bash
# Two steps of the Android build that Maven plugins cannot do:
#  unpack: every AAR that maven-dependency-plugin copied to target/aars/{main,test}/*.aar is unzipped to
#          target/aars/{main,test}/<name>/, and its classes.jar (plus libs/*.jar) into target/classes or
#          target/test-classes, where kotlinc, kapt, javac and surefire all see them.
#  aapt:   links src/main/res plus the res/ of every main-scope AAR with Debian's aapt (v1):
#   target/aapt/app.ap_            resources.arsc + compiled manifest + res files (Robolectric's android_resource_apk)
#   target/aapt/AndroidManifest.xml the "merged" manifest Robolectric reads (app manifest + test-only activities)
#   target/aapt/R.txt              all ids
#   target/generated-sources/aapt  one R.java per AAR package (the app's own R.java is hand-kept in src/main/java)
# Usage: android-prep.sh unpack <project.basedir> <project.build.directory>
#        android-prep.sh aapt   <project.basedir> <project.build.directory> <app package>
set -euo pipefail
MODE=$1
BASEDIR=$2
OUT=$3

if [ "$MODE" = unpack ]; then
  for scope in main test; do
    [ "$scope" = main ] && classes=$OUT/classes || classes=$OUT/test-classes
    mkdir -p "$classes"
    for aar in "$OUT/aars/$scope"/*.aar; do
      [ -e "$aar" ] || continue
      dir=${aar%.aar}
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -q -o "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
      done
    done
  done
  exit 0
fi

APP_PACKAGE=$4
AARS=$OUT/aars/main
WORK=$OUT/aapt
GEN=$OUT/generated-sources/aapt
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

python3 "$BASEDIR/tools/pin-resources.py" "$BASEDIR"
rm -rf "$WORK" "$GEN"
mkdir -p "$WORK/res" "$GEN"

res_args=()
packages=()
for aar in "$AARS"/*/; do
  name=$(basename "$aar")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  cp -r "$aar/res" "$WORK/res/$name"
  # aapt1 (Android 10) does not know two things that AAR values files use:
  #  <id name="x"/> (newer shorthand) -> <item type="id" name="x"/>
  #  <attr name="android:lStar"/> (API 31 attr, absent from framework-res 29) -> dropped
  find "$WORK/res/$name" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e '/<attr name="android:lStar"/d' {} +
  res_args+=(-S "$WORK/res/$name")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done

# Unit-test manifest: the app's manifest plus what ui-test-manifest contributes (createComposeRule's host).
sed 's|</application>|    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>|' \
  "$BASEDIR/src/main/AndroidManifest.xml" > "$WORK/AndroidManifest.xml"

asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

extra=$(IFS=:; echo "${packages[*]}")
# -S order: the app's res first (highest priority), then the libraries.
"$AAPT" package -f -m --auto-add-overlay --non-constant-id --no-crunch \
  -M "$WORK/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$WORK/app.ap_" \
  --output-text-symbols "$WORK"

# The app keeps its own R.java (fixed ids pinned through res/values/public.xml).
rm -f "$GEN/${APP_PACKAGE//.//}/R.java"
echo "aapt: $(find "$GEN" -name R.java | wc -l) library R.java files, $(grep -c . "$WORK/R.txt") ids"
