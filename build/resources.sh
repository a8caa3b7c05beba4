#!/usr/bin/env bash
# Puts the AAR libraries' classes on the class path and links all resources with Debian's aapt:
# R for the app and each library, the resource package and the settings Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes/com/android/tools target/generated-sources/r

res_args=() packages=()
unpack() { # aar, where its jars go
    local dir="$out/$(basename "$1" .aar)"
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    [ "$2" = target/classes ] || return 0
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    if [ -d "$dir/res" ]; then
        # aapt v1 does not take some aapt2 syntax.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
    fi
}
main_aars=$(tr ':' '\n' < target/aars-main.txt)
for aar in $main_aars; do unpack "$aar" target/classes; done
for aar in $(tr ':' '\n' < target/aars-test.txt); do
    grep -qxF "$aar" <<< "$main_aars" || unpack "$aar" target/test-classes
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.welnonex.dsejapp
PROPS
