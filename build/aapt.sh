#!/bin/bash
# Compiles resources with Debian's aapt v1 (R.java + target/app-res.apk) and unpacks the AARs' classes.
# Run from the project root by maven-antrun (generate-sources); $1 = app package.
set -euo pipefail
PKG=$1
T=target; AARS=$T/aars; R=$T/generated-sources/r; APK=$T/app-res.apk
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$AARS" "$R" "$T/classes" "$T/test-classes"

# Unpack an AAR once, with the AAPT2-era resource XML made acceptable to aapt v1.
unpack() {
    local d=$AARS/$(basename "$1" .aar)
    [ -f "$d/.done" ] && return 0
    rm -rf "$d"; unzip -q -o "$1" -d "$d"
    if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
            -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
}

# Put an AAR's classes.jar (and libs/*.jar) into a classes dir.
classes() {
    local d=$AARS/$(basename "$1" .aar) j
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d "$2"
    done
    return 0
}

shopt -s nullglob
main=($T/aar-files/main/*.aar); test=($T/aar-files/test/*.aar)
for a in "${main[@]}" "${test[@]}"; do unpack "$a"; done

# Unzip the classes again only when the AAR set changed (stamp file in the classes dir).
fresh() { [ -f "$1/.aar-classes" ] && [ -z "$(find "$2" -newer "$1/.aar-classes" | head -1)" ]; }
fresh "$T/classes" "$T/aar-files/main" || { for a in "${main[@]}"; do classes "$a" "$T/classes"; done; touch "$T/classes/.aar-classes"; }
fresh "$T/test-classes" "$T/aar-files/test" || { for a in "${test[@]}"; do classes "$a" "$T/test-classes"; done; touch "$T/test-classes/.aar-classes"; }

# aapt only when the manifest, res, the AAR set or this script changed since the last run.
if [ -f "$APK" ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res "$T/aar-files" "$0" -newer "$APK" 2>/dev/null | head -1)" ]; then
    exit 0
fi

# The app's res first (first -S wins), then Material's, then the other AARs'.
res=(-S src/main/res); extra=com.kika.modulesystem:com.applovin.sdk
for a in "${main[@]}"; do
    d=$AARS/$(basename "$a" .aar)
    [ -d "$d/res" ] || continue
    case "$d" in */material-*) res=("${res[@]:0:2}" -S "$d/res" "${res[@]:2}");; *) res+=(-S "$d/res");; esac
    if [ -s "$d/R.txt" ]; then
        extra+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    fi
done
rm -rf "$R"; mkdir -p "$R"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -I "$FW" -J "$R" -F "$APK.tmp" --custom-package "$PKG" --extra-packages "$extra"
mv "$APK.tmp" "$APK"
