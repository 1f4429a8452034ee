#!/usr/bin/env bash
# Build step run by maven-antrun-plugin (phase generate-sources), from the project root.
# 1. Unpacks each AAR that maven-dependency-plugin copied to target/aars; its classes.jar (and libs/*.jar)
#    go to target/classes, where javac and the tests see them.
# 2. Copies each AAR's res/ and fixes it up for Debian's aapt 1 (which reads resources written for aapt2
#    only after three textual fixes), then one aapt call makes R.java for the app and every library
#    package (target/generated-sources/r) and the resource apk that Robolectric reads (target/resources.ap_).
# 3. Writes com/android/tools/test_config.properties onto the test class path for Robolectric.
set -euo pipefail
T=target
AARS=$T/aars
WORK=$T/aar
GEN=$T/generated-sources/r
APK=$T/resources.ap_
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$WORK" "$T/classes" "$GEN" "$T/test-classes/com/android/tools"

packages=()
resdirs=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$WORK/$name
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir/x"
    (cd "$dir/x" && jar xf "../../../../$aar")
    for j in "$dir"/x/classes.jar "$dir"/x/libs/*.jar; do
      [ -f "$j" ] || continue
      (cd "$T/classes" && jar xf "../../$j")
    done
    rm -rf "$T/classes/META-INF"
    if [ -d "$dir/x/res" ] && [ -n "$(ls -A "$dir/x/res")" ]; then
      cp -r "$dir/x/res" "$dir/res"
      find "$dir/res" -name '*.xml' -print0 | xargs -0 perl -pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
        s/"\@id\//"\@+id\//g;'
    fi
    touch "$dir/.unpacked"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/x/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && resdirs+=(-S "$dir/res")
done

if [ ! -f "$APK" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$AARS" -newer "$APK" 2>/dev/null | head -1)" ]; then
  rm -rf "$GEN"; mkdir -p "$GEN"
  # the chat SDK part under com.qiyukf reads its resources (src/main/res/*/ysf_*) through com.qiyukf.unicorn.R
  packages+=(com.qiyukf.unicorn)
  extra=$(IFS=:; echo "${packages[*]}")
  assets=()
  [ -d src/main/assets ] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res \
    "${resdirs[@]}" "${assets[@]}" -I "$FW" --extra-packages "$extra" -F "$APK"
fi

root=$(pwd)
{
  echo "android_merged_manifest=$root/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$root/$APK"
  echo "android_custom_package=com.lanlevio.buyup"
} > "$T/test-classes/com/android/tools/test_config.properties"
