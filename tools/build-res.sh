#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX AARs that
# dependency:copy-dependencies put in target/aars, puts their classes on the class path
# (target/classes), compiles the app's resources with theirs through Debian's aapt into R.java
# and target/resources.ap_ (assets included), and tells Robolectric where to find them. The
# androidx.test AARs that Robolectric needs go onto the test class path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/assets $T/test-classes/com/android/tools

# unpack AAR $1 once, its classes into folder $2
unpack() {
    local dir=${1%.aar}
    if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; fi
        done
        # aapt v1 rejects <id name=.../>; the same declaration as an item it reads
        if [ -d "$dir/res" ]; then { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/g'; fi
    fi
}
for aar in $T/test-aars/*.aar; do unpack "$aar" $T/test-classes; done

res=(-S src/main/res -S $T/generated-res)
pkgs=()
for aar in $T/aars/*.aar; do
    unpack "$aar" $T/classes
    dir=${aar%.aar}
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

cp -r src/main/assets/. $T/generated-assets/. $T/assets/
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A $T/assets "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.calridex.qurankareem
EOF
