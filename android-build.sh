#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies left in target/aars-*
# (classes into target/classes, test-only ones into target/test-classes) and runs aapt once,
# writing the R classes and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf aar generated-sources/r
mkdir -p aar classes test-classes generated-sources/r
RES=""
PACKAGES=""
for scope in compile test; do
  out=$PWD/classes
  [ $scope = test ] && out=$PWD/test-classes
  for a in aars-$scope/*.aar; do
    [ -e "$a" ] || continue
    name=$(basename "$a" .aar)
    [ $scope = test ] && [ -e "aars-compile/$name.aar" ] && continue
    dir=$PWD/aar/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "../../$a")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$j" ] && (cd "$out" && jar xf "$j" && rm -rf META-INF)
    done
    if [ $scope = compile ] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
      RES="$RES -S $dir/res"
      PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
  done
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $RES \
  -I $FRAMEWORK -J generated-sources/r --extra-packages "${PACKAGES#:}" -F resources.ap_
