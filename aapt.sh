#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes (test-only
# AARs to target/test-aar-classes), their resources with the app's to Debian's aapt, which writes R for
# the app and every library package, and the resource apk that Robolectric reads.
set -euo pipefail
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-aar-classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res)
packages=()
for scope in main test; do
  out=$T/classes
  [ $scope = test ] && out=$T/test-aar-classes
  for aar in $T/aar/$scope/*.aar; do
    dir=$T/aar-x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d $out || [ $? = 11 ]; fi
    done
    if [ $scope = main ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
rm -rf $T/classes/META-INF $T/test-aar-classes/META-INF
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra" "${res[@]}"
echo "android_resource_apk=$(realpath $T/resources.ap_)" > $T/test-classes/com/android/tools/test_config.properties
