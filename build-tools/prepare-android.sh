#!/usr/bin/env bash
# Does what the Android Gradle plugin would before compiling: unpacks the AARs that Maven copied into
# $B/aars (classes into the class folders, Koin's Support-Library AARs jetified first), links the
# resources with Debian's aapt2, writes R for the app and for each library package, the resource apk
# and Robolectric's test_config.properties, and stages the sources.
# Usage: prepare-android.sh BUILD_DIR
set -euo pipefail
B=$1
ROOT=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.selnevel.okplay
mkdir -p "$B/classes" "$B/test-classes" "$B/aar" "$B/aapt"

unpack() { # AAR, folder for its classes
  local aar=$1 out=$2 name dir
  name=$(basename "$aar" .aar); dir=$B/aar/$name
  [ -d "$dir" ] && return 0
  case $name in koin-android-viewmodel-*|koin-android-scope-*)
    java -cp "$B/jetifier/*" "$ROOT/build-tools/Jetify.java" "$aar" "$B/aar/$name.jetified.aar"
    aar=$B/aar/$name.jetified.aar;;
  esac
  mkdir -p "$dir.tmp"; unzip -q -o "$aar" -d "$dir.tmp"
  for jar in "$dir.tmp/classes.jar" "$dir.tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out"
  done
  mv "$dir.tmp" "$dir"
}
for aar in "$B"/aars/*.aar; do unpack "$aar" "$B/classes"; done
for aar in "$B"/test-aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$B/test-classes"; done

# resources: each library's res/ compiled once, the app's every build, all linked with the app last
overlays=()
for aar in "$B"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$B/aar/$name
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$B/aapt/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$B/aapt/$name.zip"
    overlays+=(-R "$B/aapt/$name.zip")
  fi
done
rm -f "$B/aapt/app.zip"
aapt2 compile --dir "$ROOT/src/main/res" -o "$B/aapt/app.zip"
ids=(); [ -f "$B/aapt/ids.txt" ] && ids=(--stable-ids "$B/aapt/ids.txt")
rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
aapt2 link -I "$FRAMEWORK" --manifest "$ROOT/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${overlays[@]}" -R "$B/aapt/app.zip" --java "$B/generated-sources/r" --custom-package $PKG \
  "${ids[@]}" --emit-ids "$B/aapt/ids.txt.new" -o "$B/resources.ap_"
mv "$B/aapt/ids.txt.new" "$B/aapt/ids.txt"

# R: the app's nested classes made extendable; each library package gets an R whose nested classes
# extend them, so library code reading its own R finds the app's ids
APP_R=$B/generated-sources/r/${PKG//.//}/R.java
sed -i 's/public static final class/public static class/' "$APP_R"
kinds=$(grep -o 'public static class [a-z_]*' "$APP_R" | awk '{print $4}')
for aar in "$B"/aars/*.aar; do
  man=$B/aar/$(basename "$aar" .aar)/AndroidManifest.xml
  lib=$(grep -o 'package="[^"]*"' "$man" | head -1 | cut -d'"' -f2)
  [ -n "$lib" ] && [ "$lib" != $PKG ] || continue
  out=$B/generated-sources/r/${lib//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  { echo "package $lib;"; echo "public final class R {"
    for k in $kinds; do echo "  public static class $k extends $PKG.R.$k {}"; done; echo "}"; } > "$out"
done
find "$B/generated-sources/r" -name R.java > "$B/aapt/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$B/classes" @"$B/aapt/r-sources.txt"

mkdir -p "$B/test-classes/com/android/tools"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$B/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=$PKG
PROPS

# the sources: every file but those in build-tools/excluded.txt (paths below src/main/java or stubs/java)
rm -rf "$B/staged"; mkdir -p "$B/staged/main" "$B/staged/stubs"
for root in main stubs; do
  src=$ROOT/src/main/java; [ $root = stubs ] && src=$ROOT/stubs/java
  list=$(cd "$src" && find . -name '*.kt' -o -name '*.java' | sed 's|^\./||' | grep -vxF -f <(grep -v '^#' "$ROOT/build-tools/excluded.txt") || true)
  for f in $list; do [ -f "$src/$f" ] && (cd "$src" && cp --parents "$f" "$B/staged/$root/"); done
done
