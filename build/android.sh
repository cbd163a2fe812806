#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar and puts its classes on
#     the class path, by unzipping them into target/classes (androidx.test:monitor's into
#     target/test-classes);
#  2. runs Debian's aapt over src/main/res and every AAR's res: R for the app and each library
#     package, and the resource package that Robolectric loads;
#  3. merges the app's assets (src/main/assets) and the AARs' into target/assets, which go into the resource package;
#  4. writes Robolectric's test_config.properties with paths under target/.
set -euo pipefail
framework_res=$1
cd "$(dirname "$0")/.."
target=$PWD/target
res_dirs=() packages=()
for file in "$target"/aar/*.aar; do
  name=$(basename "$file" .aar)
  aar=$target/aar/$name/
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  out=$target/classes
  [ "$name" = monitor ] && out=$target/test-classes
  mkdir -p "$out"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  rm -f "$out/module-info.class"
  [ -d "$aar"assets ] && mkdir -p "$target/assets" && cp -r "$aar"assets/. "$target/assets/"
  if [ -d "$aar"res ] && [ -n "$(ls -A "$aar"res)" ]; then
    res_dirs+=(-S "$aar"res)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
  fi
done
mkdir -p "$target/generated-sources/r" "$target/assets"
cp -r src/main/assets/. "$target/assets/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -I "$framework_res" \
  -A "$target/assets" -J "$target/generated-sources/r" -F "$target/resources.ap_"
config=$target/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$config")"
cat > "$config" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=io.evrilor.sms
PROPS
