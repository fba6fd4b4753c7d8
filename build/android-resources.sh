#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): does for this plain Maven build what the Android Gradle
# plugin does for an app that embeds the library.
# - unpacks each AAR that Maven fetched (target/aars) and puts its classes.jar into target/classes,
# - merges the manifest (${applicationId} becomes this package),
# - links src/main/res, the AARs' res and src/main/assets with Debian's aapt into target/resources.ap_,
#   which Robolectric reads, and writes an R for each AAR package. The R of com.ralbero.helper is the
#   committed src/main/java/com/ralbero/helper/R.java (ids pinned by res/values/public.xml), so aapt's
#   own is dropped.
set -euo pipefail
base=$1 target=$2 framework=$3
package=com.ralbero.helper

rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes"
res_args=() extra=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar-unpacked/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
rm -rf "$target/classes/META-INF"

sed "s/\${applicationId}/$package/g" "$base/src/main/AndroidManifest.xml" > "$target/AndroidManifest.xml"
rm -f "$target/resources.ap_"
aapt package -f -m --auto-add-overlay \
  -M "$target/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -F "$target/resources.ap_"
# aapt v1 exits 0 even when it could not write the package.
[ -f "$target/resources.ap_" ] || { echo "aapt wrote no $target/resources.ap_" >&2; exit 1; }
rm "$target/generated-sources/r/${package//.//}/R.java"
