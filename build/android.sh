#!/usr/bin/env bash
# Android steps that Maven has no plugin for: unpacks the AARs that maven-dependency-plugin copied to
# target/aars (classes into target/classes, test AARs into target/test-classes), then runs Debian's aapt
# over src/main/res and the AARs' res: final-int R classes for the app and each library, and the
# resource package target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-x"
res_args=(-S src/main/res)
packages=com.dorronor.waimaibiz
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$OLDPWD/$aar")
  fi
  out="$T/classes"
  case "$name" in androidx.test.*|androidx.tracing.*) out="$T/test-classes" ;; esac
  for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$out" && jar xf "$OLDPWD/$j")
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 rejects a format on <attr name="android:..."> inside declare-styleable.
    find "$dir/res" -name '*.xml' -path '*values*' -exec perl -pi -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/$1/g' {} +
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$packages" -F "$T/resources.ap_"
