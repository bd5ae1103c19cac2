#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources) after copy-dependencies has put the AARs in
# target/aars. It unpacks each AAR, puts its classes on the class path (target/classes), makes R
# for the app and every library package with aapt, and tells Robolectric where the resources are.
# Usage: sh aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1
framework=$2
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
# The app's external storage under Robolectric lies below java.io.tmpdir (see pom.xml).
mkdir -p "$HOME/.cache/lovequotations"

res_args=""
packages=""
for aar in "$target"/aars/*.aar; do
    dir="$target/aars/$(basename "$aar" .aar)"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args="$res_args -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="${packages:+$packages:}$pkg"
    fi
done

# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    --extra-packages "$packages" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" \
    -S "$base/src/main/res" $res_args

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.zalmerix.lovequotations
EOF
