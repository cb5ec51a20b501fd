#!/usr/bin/env bash
# Android resource step of the Maven build (bound to generate-sources in pom.xml; also runnable by hand
# from the project directory after `mvn generate-sources` has copied the AARs).
#  1. unpack every AAR that maven-dependency-plugin copied to $AAR_FILES into $AAR_DIR/<name>/
#  2. unzip each AAR's classes.jar and libs/*.jar into $CLASSES (target/classes: on the compile and test classpath)
#  3. one aapt run over the app's res + every AAR's res => R.java for the app package and for every AAR package
#     (--extra-packages, same ids) + the binary resource apk (resources.arsc, compiled XML, assets) Robolectric loads
#  4. write com/android/tools/test_config.properties (read by Robolectric) into $TEST_CLASSES
# Needs aapt and framework-res.apk (apt-get install -y aapt android-framework-res) and unzip (or the JDK's jar).
set -euo pipefail

BASEDIR=${BASEDIR:-$(pwd)}
BUILD=${BUILD:-$BASEDIR/target}
AAR_FILES=${AAR_FILES:-$BUILD/aar-files}
AAR_DIR=${AAR_DIR:-$BUILD/aar}
CLASSES=${CLASSES:-$BUILD/classes}
TEST_CLASSES=${TEST_CLASSES:-$BUILD/test-classes}
R_DIR=${R_DIR:-$BUILD/generated-sources/r}
RES_APK=${RES_APK:-$BUILD/resources.ap_}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-$BASEDIR/src/main/res}
APP_ASSETS=${APP_ASSETS:-$BASEDIR/src/main/assets}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
UNZIP=${UNZIP:-unzip}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

extract() { # ZIP DIR
  mkdir -p "$2"
  if command -v "$UNZIP" >/dev/null; then
    "$UNZIP" -q -o "$1" -d "$2"
  else
    local zip; zip=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
    (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$zip")
  fi
}
manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

res_args=(-S "$APP_RES")   # first -S wins: the app overrides library resources
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")
packages=(${EXTRA_PACKAGES:-})   # packages of the app's own libraries (klib), from the pom
rm -rf "$AAR_DIR"
mkdir -p "$AAR_DIR" "$CLASSES"
shopt -s nullglob
for aar in "$AAR_FILES"/*.aar; do
  dir=$AAR_DIR/$(basename "$aar" .aar)
  extract "$aar" "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    extract "$jar" "$CLASSES"
  done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ] && asset_args+=(-A "$dir/assets")
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  [ -n "$pkg" ] && packages+=("$pkg")
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"
extra=$(printf '%s\n' ${packages[@]+"${packages[@]}"} | sort -u | paste -sd: -)

mkdir -p "$R_DIR" "$(dirname "$RES_APK")"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} \
  ${extra:+--extra-packages "$extra"} \
  -J "$R_DIR" \
  -F "$RES_APK"

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$(manifest_package "$MANIFEST")
PROPS
echo "android-res.sh: ${#packages[@]} AARs; R.java for $(manifest_package "$MANIFEST") and ${extra//:/, }; $RES_APK"
