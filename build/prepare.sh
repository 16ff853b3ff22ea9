#!/bin/bash
# Copies the sources that are built (src/main/java less build/excluded.txt) to target/src-main,
# unpacks the AARs' classes into target/classes and links all resources with aapt into R.
set -e
cd "$(dirname "$0")/.."
rm -rf target/src-main; mkdir -p target/src-main target/classes target/generated-sources/r
cp -r src/main/java/. target/src-main/
grep -v '^\s*\(#\|$\)' build/excluded.txt | while read -r f; do rm -rf "target/src-main/$f"; done
res=(-S src/main/res); pkgs=(com.elradex.vapetoolpro)
for a in target/aar/*.aar; do d=${a%.aar}; [ -d "$d" ] || unzip -qo "$a" classes.jar "res/*" AndroidManifest.xml -d "$d" 2>/dev/null || true; done
for d in target/aar/*/; do d=${d%/}
  [ -f "$d/classes.jar" ] && (cd target/classes && unzip -qo "../../$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J target/generated-sources/r -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.elradex
P
