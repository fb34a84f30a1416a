#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied to target/aar, compiles the
# app's resources with Debian's aapt (R for every package the code reads an R from, and for each
# AAR with resources) and writes the file by which Robolectric finds the manifest and resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Classes of a file that has since been left out must not linger: start clean each time.
rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/classes" "$T/test-classes"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # $1: folder of AARs, $2: where their classes go
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d="$T/aar-x/$(basename "$aar" .aar)"
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*'; done
    echo "$d" >> "$T/aar-x/.list-$(basename "$2")"
  done
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

# Resources of the AARs, made readable for aapt 1.
ARGS=(-S src/main/res)
PACKAGES=$(tr '\n' ':' < build/r-packages.txt | sed 's/:$//')
while read -r d; do
  [ -d "$d/res" ] || continue
  find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' \
    -e 's#android:lStar#lStar#g' {} +
  find "$d/res" -name '*.xml' -exec sed -i -E 's#android:lStar#lStar#g' {} +
  ARGS+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    PACKAGES="$PACKAGES:$p"
  fi
done < "$T/aar-x/.list-classes"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${ARGS[@]}" -J "$T/generated-sources/r" --extra-packages "$PACKAGES" -F "$T/resources.ap_"

ROOT=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$ROOT/$T/resources.ap_
android_custom_package=com.drabeza.learning.core
PROPS
