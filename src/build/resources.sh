#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources) after copy-dependencies has put the AARs in target/aars.
# Unpacks every AAR, puts its classes into target/classes, packages src/main/res with every AAR's
# res/ into target/resources.ap_ with Debian's aapt, writes the libraries' R classes into
# target/generated-sources/r, and tells Robolectric where the manifest and resources are.
set -euo pipefail
cd "$(dirname "$0")/../.."
target=$PWD/target
resources=()
packages=()
mkdir -p "$target/classes"
for aar in "$target"/aars/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -q "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$target/classes"
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # aapt v1 does not know aapt2's <id name="x"/> in values.
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/g' {} +
        resources+=(-S "$dir/res")
    fi
done

generated=$target/generated-sources/r
rm -rf "$generated"
mkdir -p "$generated"
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f --auto-add-overlay -m \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${resources[@]}" \
    --extra-packages "$extra" \
    -J "$generated" -F "$target/resources.ap_"
# The app's own R.java, with its pinned ids, is in src/main/java.
rm "$generated/com/welvilor/facialratio/R.java"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.welvilor.facialratio
PROPERTIES
