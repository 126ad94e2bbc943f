#!/bin/bash
# Unpacks the AARs (classes into target/classes, res and manifests beside), links the app's res with
# every library's res by Debian's aapt, writes R for the app and each library package, the compiled
# resources (resources.ap_) and the test_config.properties through which Robolectric finds them.
# usage: res.sh TARGET_DIR
set -e
t=$1 base=$(cd "$(dirname "$0")" && pwd)
rm -rf "$t/aar" "$t/generated-sources/r" && mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
S="" P=""
for f in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$t/classes" \
    && unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || true
  [ -d "$d/res" ] || continue
  # aapt v1 does not know aapt2's <id name="x"/> shorthand
  sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$d"/res/values/values.xml 2>/dev/null || true
  # nor forward @id references in layouts, nor constraintlayout 2's barrierMargin (material's time picker)
  sed -i -E 's#"@id/#"@+id/#g; s#app:barrierMargin="[^"]*"##g' "$d"/res/layout*/*.xml 2>/dev/null || true
  S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $S --auto-add-overlay \
  -I "$t/framework.jar" -J "$t/generated-sources/r" --extra-packages "${P#:}" -F "$t/resources.ap_"
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.alvenex.sdprogtools
P
