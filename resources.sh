#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the class paths, and makes R and the resource apk
# (res, assets, manifest) with Debian's aapt, for the build and for Robolectric's binary mode.
set -euo pipefail
t=target
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res) pkgs=()
for file in $t/aars/*.aar; do
  aar=${file%.aar} && rm -rf "$aar" && mkdir "$aar" && (cd "$aar" && jar xf "../$(basename "$file")")
  case "$aar" in */androidx.test*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
  [ -f "$aar/classes.jar" ] && (cd "$dest" && jar xf "$OLDPWD/$aar/classes.jar")
  [ "$dest" = $t/test-classes ] && continue
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.nortalia.boostclean
PROPS
