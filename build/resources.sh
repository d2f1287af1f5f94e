#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the AARs' classes on the class path and runs
# Debian's aapt once over the app's and the AARs' resources, making every R.java and the resource
# package that Robolectric loads (target/resources.ap_).
set -euo pipefail
target=$1
app_package=$2
# R packages the app's code imports besides its own and the AARs'.
extra=com.clean.sdk:com.drabevia.sdk.mduisdk:com.ludashi.function

mkdir -p "$target/classes" "$target/test-classes" "$target/aars" "$target/generated-sources/r"
IFS=: read -r -a main_aars <<< "$(cat "$target/aars-main.txt")"
IFS=: read -r -a test_aars <<< "$(cat "$target/aars-test.txt")"

# Unzips one AAR into target/aars/<name> and its classes (and libs/*.jar) into the given directory.
unpack() {
    local aar=$1 classes=$2 dir
    dir="$target/aars/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        # aapt v1 does not read aapt2's <id name=".."/> in values files.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    rm -rf "$classes/META-INF"
    echo "$dir"
}

res_args=()
for aar in "${main_aars[@]}"; do
    [ -n "$aar" ] || continue
    dir=$(unpack "$aar" "$target/classes")
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
for aar in "${test_aars[@]}"; do
    [ -n "$aar" ] || continue
    case ":$(cat "$target/aars-main.txt"):" in *":$aar:"*) continue ;; esac
    unpack "$aar" "$target/test-classes" > /dev/null
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
/usr/bin/aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"
