#!/usr/bin/env bash
# Build step (Maven generate-sources): unpacks the AARs, compiles the resources with Debian's aapt2
# against framework-res.apk, keeps the ids of the checked-in R.java files, and writes the library R classes.
#   bash tools/build-res.sh JAVA BASEDIR TARGET
set -euo pipefail
JAVA=$1; BASE=$2; TARGET=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_R=$BASE/src/main/java/pt/cp/mobiapp/R.java
TOOLTIPS_R=$BASE/src/main/java/com/ryanharter/android/tooltips/R.java

if ! command -v aapt2 >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ]; then
    apt-get update -q && apt-get install -y -q aapt android-framework-res
  else
    echo "build-res.sh: needs Debian's packages aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
    exit 1
  fi
fi

# 1. AARs: res and manifests to target/aars, classes into target/classes (test-only ones into target/test-classes).
if [ -f "$TARGET/aar-classes.lst" ]; then
  (cd "$TARGET" && xargs -d '\n' rm -f < aar-classes.lst)
fi
rm -rf "$TARGET/aars" "$TARGET/aapt" "$TARGET/generated-sources/aapt"
mkdir -p "$TARGET/aars" "$TARGET/aapt/flat" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/aapt"
: > "$TARGET/aar-classes.lst"
# Library classes that a stand-in in stubs/lib/java replaces (Play services' map and fused location
# answer only through the Play services app): removed after unpacking and kept out of the list, so
# that the stand-in's class, compiled from stubs/lib/java, is the one in the build.
REPLACED=(maps/GoogleMap maps/SupportMapFragment maps/Projection maps/UiSettings maps/CameraUpdate
  maps/CameraUpdateFactory maps/model/Marker maps/model/BitmapDescriptorFactory
  location/LocationServices location/FusedLocationProviderClient)
REPLACED_RE='^com/google/android/gms/('"$(IFS='|'; echo "${REPLACED[*]}")"')(\$[^/]*)?\.class$'
unpack() { # aar, classes dir
  local name dir jar
  name=$(basename "$1" .aar); dir=$TARGET/aars/$name
  mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -Z1 "$jar" | grep -v '/$' | grep -Ev "$REPLACED_RE" | sed "s#^#$(basename "$2")/#" >> "$TARGET/aar-classes.lst"
    unzip -q -o "$jar" -d "$2"
    unzip -Z1 "$jar" | { grep -E "$REPLACED_RE" || true; } | (cd "$2" && xargs -r rm -f)
  done
}
for aar in "$TARGET"/aar-files/main/*.aar; do unpack "$aar" "$TARGET/classes"; done
for aar in "$TARGET"/aar-files/all/*.aar; do
  [ -f "$TARGET/aar-files/main/$(basename "$aar")" ] || unpack "$aar" "$TARGET/test-classes"
done

# 2. Compile each resource folder: the AARs', the stand-ins' (stubs/lib/res) and the app's.
libs=(); packages=(noman.weekcalendar com.ryanharter.android.tooltips)
for dir in "$TARGET"/aars/*; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  grep -q . "$dir/R.txt" 2>/dev/null || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$TARGET/aapt/flat/$(basename "$dir").zip"
    libs+=(-R "$TARGET/aapt/flat/$(basename "$dir").zip")
  fi
done
aapt2 compile --dir "$BASE/stubs/lib/res" -o "$TARGET/aapt/flat/stubs.zip"
aapt2 compile --dir "$BASE/src/main/res" -o "$TARGET/aapt/flat/app.zip"

# 3. Link with the ids of the checked-in R classes pinned, then check them.
"$JAVA" "$BASE/tools/ResIds.java" stable "$TARGET/aapt/stable-ids.txt" pt.cp.mobiapp "$BASE/src/main/res" "$APP_R" "$TOOLTIPS_R"
aapt2 link -o "$TARGET/app-res.ap_" -I "$FRAMEWORK" --manifest "$BASE/src/main/AndroidManifest.xml" \
  --stable-ids "$TARGET/aapt/stable-ids.txt" --auto-add-overlay --no-version-vectors \
  -A "$BASE/src/main/assets" --java "$TARGET/aapt/r" \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  "${libs[@]}" -R "$TARGET/aapt/flat/stubs.zip" -R "$TARGET/aapt/flat/app.zip"
"$JAVA" "$BASE/tools/ResIds.java" check "$APP_R" "$TARGET/aapt/r/pt/cp/mobiapp/R.java"
"$JAVA" "$BASE/tools/ResIds.java" check "$TOOLTIPS_R" "$TARGET/aapt/r/com/ryanharter/android/tooltips/R.java"

# 4. The library R classes go to the build; the app's and the tooltips' R are the checked-in ones.
rm "$TARGET/aapt/r/pt/cp/mobiapp/R.java" "$TARGET/aapt/r/com/ryanharter/android/tooltips/R.java"
cp -r "$TARGET/aapt/r/." "$TARGET/generated-sources/aapt/"
