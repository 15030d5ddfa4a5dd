#!/bin/bash
# exec-maven-plugin runs this (generate-sources, cwd = ${basedir}) after maven-dependency-plugin copied
# compile/runtime AARs to target/aar/main and test-scope AARs (androidx.test:monitor...) to target/aar/test.
set -euo pipefail; shopt -s nullglob
T=target; RES=(); PKGS=()
for a in $T/aar/main/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  if [ -d "$d/res" ]; then   # aapt v1 lacks aapt2's <id name="x"/> shorthand
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    RES+=(-S "$d/res")
  fi
  PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes; fi
done
for a in $T/aar/test/*.aar; do
  unzip -p "$a" classes.jar > "${a%.aar}.jar"; unzip -qo "${a%.aar}.jar" -d $T/test-classes
done
mkdir -p $T/generated-sources/r $T/native $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)" \
  -J $T/generated-sources/r -F $T/app.ap_
gcc -shared -fPIC -o $T/native/lib-4289679379803956202.so stubs/native.c
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.znc.skdev
EOF
